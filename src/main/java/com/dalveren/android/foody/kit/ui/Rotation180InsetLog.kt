/*
 * Message supplier that reports the top of CutoutInsets.leftRect, or null when that rect is unset.
 */
package com.dalveren.android.foody.kit.ui

internal object Rotation180InsetLog : () -> String {
    override fun invoke() = "get3rdSafeInsetRect() >>> sRotation180SafeInset.top:${CutoutInsets.leftRect?.top}"
}
