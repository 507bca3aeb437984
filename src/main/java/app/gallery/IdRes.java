package app.gallery;

import foody.vn.deliverynow.R;

/**
 * View ids of the gallery's warning dialog, its screens and their rows.
 */
public final class IdRes {
    private IdRes() {
    }

    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_ok = R.id.btn_ok;
    public static final int tv_msg = R.id.tv_msg;
    public static final int tv_title = R.id.tv_title;
    public static final int img_slider = R.id.img_slider;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_category_thumbnail = R.id.iv_category_thumbnail;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_thumbnail = R.id.iv_thumbnail;
    public static final int ll_bottom = R.id.ll_bottom;
    public static final int ll_top = R.id.ll_top;
    public static final int rv_album = R.id.rv_album;
    public static final int rv_media = R.id.rv_media;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_category_name = R.id.tv_category_name;
    public static final int tv_done = R.id.tv_done;
    public static final int tv_media_count = R.id.tv_media_count;
    public static final int tv_ok = R.id.tv_ok;
    public static final int tv_ordinal = R.id.tv_ordinal;
}
