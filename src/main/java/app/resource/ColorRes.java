package app.resource;

import foody.vn.deliverynow.R;

/**
 * Color ids of the media picker and editor; each is the id the app's resources give that name.
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int grey_700 = R.color.grey_700;
    public static final int media_sdk_42ffffff = R.color.media_sdk_42ffffff;
    public static final int media_sdk_8affffff = R.color.media_sdk_8affffff;
    public static final int media_sdk_A6FFFFFF = R.color.media_sdk_A6FFFFFF;
    public static final int media_sdk_EE4D2D = R.color.media_sdk_EE4D2D;
    public static final int media_sdk_black_25 = R.color.media_sdk_black_25;
    public static final int media_sdk_camera_unselected = R.color.media_sdk_camera_unselected;
    public static final int media_sdk_ee722d = R.color.media_sdk_ee722d;
    public static final int media_sdk_pick_main_color = R.color.media_sdk_pick_main_color;
    public static final int tab_text_color = R.color.tab_text_color;
    public static final int white = R.color.white;
}
