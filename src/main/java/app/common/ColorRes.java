package app.common;

import foody.vn.deliverynow.R;

/**
 * Color ids of the base dialogs.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int transparent = R.color.transparent;
}
