/*
 * Message supplier that reports the top of CutoutInsets.rightRect, or null when that rect is
 * unset.
 */
package com.dalveren.android.foody.kit.ui

internal object Rotation270InsetLog : () -> String {
    override fun invoke() = "get3rdSafeInsetRect() >>> sRotation270SafeInset.top:${CutoutInsets.rightRect?.top}"
}
