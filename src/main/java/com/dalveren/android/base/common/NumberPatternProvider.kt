/*
 * Compiles, on each call, a regex for numbers like 42 or -3.5.
 */
package com.dalveren.android.base.common

import java.util.regex.Pattern

private object NumberPatternProvider : () -> Pattern {
    override fun invoke(): Pattern {
        return Pattern.compile("-?[0-9]+(\\.[0-9]+)?")
    }
}
