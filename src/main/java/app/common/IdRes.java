package app.common;

import foody.vn.deliverynow.R;

/**
 * View ids of the base dialog frames.
 */
public final class IdRes {
    private IdRes() {
    }

    public static final int llMainDialog = R.id.llMainDialog;
}
