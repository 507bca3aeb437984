package app.resource;

import foody.vn.deliverynow.R;

/**
 * Styleable attribute sets of the media editor's views; each is the one the app's resources give
 * that name.
 */
public final class ResStyleable {

    private ResStyleable() {
    }

    public static final int[] BGMVoiceCutView = R.styleable.BGMVoiceCutView;
    public static final int BGMVoiceCutView_is_solid_background = R.styleable.BGMVoiceCutView_is_solid_background;
}
