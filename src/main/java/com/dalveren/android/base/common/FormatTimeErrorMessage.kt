/*
 * Returns a ParseException's message, or the text "null" when it has none.
 */
package com.dalveren.android.base.common

import java.text.ParseException

internal class FormatTimeErrorMessage(private val e: ParseException) : () -> String {
    override fun invoke(): String {
        return e.message.toString()
    }
}
