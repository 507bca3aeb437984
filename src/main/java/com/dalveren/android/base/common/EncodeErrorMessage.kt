/*
 * Builds a log message: a fixed encode() prefix followed by the WriterException's string form.
 */
package com.dalveren.android.base.common

import com.google.zxing.WriterException

internal class EncodeErrorMessage(private val e: WriterException) : () -> String {
    override fun invoke(): String {
        return "encode() >>> WriterException while encoding:$e"
    }
}
