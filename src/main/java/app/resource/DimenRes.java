package app.resource;

import foody.vn.deliverynow.R;

/**
 * Dimension ids of the media picker; each is the id the app's resources give that name.
 */
public final class DimenRes {

    private DimenRes() {
    }

    public static final int dp5 = R.dimen.dp5;
    public static final int dp6 = R.dimen.dp6;
    public static final int dp24 = R.dimen.dp24;
    public static final int media_sdk_pick_cvb_border_width = R.dimen.media_sdk_pick_cvb_border_width;
}
