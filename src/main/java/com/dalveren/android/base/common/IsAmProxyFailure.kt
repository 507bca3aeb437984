/*
 * Lazily builds the log message for a failed isAmProxy() call.
 */
package com.dalveren.android.base.common

internal class IsAmProxyFailure(private val e: Exception) : Function0<String> {
    override fun invoke(): String {
        return "isAmProxy() >>> failed: ${e.message}"
    }
}
