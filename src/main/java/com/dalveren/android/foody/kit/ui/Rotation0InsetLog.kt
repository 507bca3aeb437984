/*
 * Message supplier that reports the top of CutoutInsets.topRect, or null when that rect is unset.
 */
package com.dalveren.android.foody.kit.ui

internal object Rotation0InsetLog : () -> String {
    override fun invoke() = "get3rdSafeInsetRect() >>> sRotation0SafeInset.top:${CutoutInsets.topRect?.top}"
}
