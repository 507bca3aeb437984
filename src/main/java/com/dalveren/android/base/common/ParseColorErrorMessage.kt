/*
 * Lazy log message lambda naming the color string that failed parsing.
 */
package com.dalveren.android.base.common

private class ParseColorErrorMessage(private val color: String) : () -> String {

    override fun invoke(): String {
        return "invalidate color format. color = $color"
    }
}
