package app.trim.ui;

import foody.vn.deliverynow.R;

/**
 * Layout ids of the trimmer's views; each is the id the app's resources give that name.
 */
public final class LayoutResources {
    public static final int media_sdk_loading_view = R.layout.media_sdk_loading_view;
    public static final int media_sdk_view_trimer_top = R.layout.media_sdk_view_trimer_top;
    public static final int video_thumb_item_layout = R.layout.video_thumb_item_layout;
    public static final int video_thumb_add_layout = R.layout.video_thumb_add_layout;
    public static final int video_thumb_edge_layout = R.layout.video_thumb_edge_layout;
}
