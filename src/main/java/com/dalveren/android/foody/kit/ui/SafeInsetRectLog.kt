/*
 * Message supplier that reports the top edge of the Rect it was given.
 */
package com.dalveren.android.foody.kit.ui

import android.graphics.Rect

internal class SafeInsetRectLog(private val rect: Rect) : () -> String {
    override fun invoke() = "getSafeInsetRect() >>> rect.top:${rect.top}"
}
