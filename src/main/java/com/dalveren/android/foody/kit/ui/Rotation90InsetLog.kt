/*
 * Message supplier that reports the top of CutoutInsets.bottomRect, or null when that rect is
 * unset.
 */
package com.dalveren.android.foody.kit.ui

internal object Rotation90InsetLog : () -> String {
    override fun invoke() = "get3rdSafeInsetRect() >>> sRotation90SafeInset.top:${CutoutInsets.bottomRect?.top}"
}
