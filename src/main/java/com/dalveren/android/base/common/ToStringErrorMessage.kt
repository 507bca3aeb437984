/*
 * Lazy log message lambda for a failed double-to-string conversion, with its cause.
 */
package com.dalveren.android.base.common

private class ToStringErrorMessage(private val e: Exception) : () -> String {

    override fun invoke(): String {
        return "convert double to string error. ${e.message}"
    }
}
