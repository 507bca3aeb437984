package app.common;

import foody.vn.deliverynow.R;

/**
 * Style ids of the base dialogs: the dialog theme and the window's slide-up/down animation.
 */
public final class FrameItem {
    private FrameItem() {
    }

    public static final int BaseDialogTheme = R.style.BaseDialogTheme;
    public static final int AnimationWindowSlideUpDown = R.style.AnimationWindowSlideUpDown;
}
