/*
 * Lazy log message lambda carrying the message of a failed query-parameter lookup.
 */
package com.dalveren.android.base.common

private class QueryParameterErrorMessage(private val e: UnsupportedOperationException) : () -> String {

    override fun invoke(): String {
        return "get query parameter error. ${e.message}"
    }
}
