package app.trim.ui;

import foody.vn.deliverynow.R;

/**
 * View ids of the trimmer's views; each is the id the app's resources give that name.
 */
public final class ViewIds {
    public static final int tv_loading_tip = R.id.tv_loading_tip;
    public static final int iv_loading_one = R.id.iv_loading_one;
    public static final int iv_loading_two = R.id.iv_loading_two;
    public static final int iv_loading_three = R.id.iv_loading_three;
    public static final int tv_next = R.id.tv_next;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_done = R.id.iv_done;
    public static final int tv_title = R.id.tv_title;
    public static final int thumb = R.id.thumb;
    public static final int add_thumb = R.id.add_thumb;
    public static final int edge_thumb = R.id.edge_thumb;
}
