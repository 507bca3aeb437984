/*
 * Builds a log message for a failed matrix-to-bitmap conversion, ending with the exception's
 * message or "null".
 */
package com.dalveren.android.base.common

internal class MatrixToBitmapErrorMessage(private val e: IllegalArgumentException) : () -> String {
    override fun invoke(): String {
        return "convert matrix to bitmap error. ${e.message}"
    }
}
