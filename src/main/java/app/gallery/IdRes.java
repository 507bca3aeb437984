package app.gallery;

import foody.vn.deliverynow.R;

/**
 * View ids of the gallery's warning dialog.
 */
public final class IdRes {
    private IdRes() {
    }

    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_ok = R.id.btn_ok;
    public static final int tv_msg = R.id.tv_msg;
    public static final int tv_title = R.id.tv_title;
}
