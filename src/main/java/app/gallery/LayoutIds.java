package app.gallery;

import foody.vn.deliverynow.R;

/**
 * Layouts of the photo gallery: the activity frame, the photo preview frame and the warning dialog.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int activity_gallery = R.layout.activity_gallery;
    public static final int activity_photo_preview = R.layout.activity_photo_preview;
    public static final int layout_warning_dialog = R.layout.layout_warning_dialog;
}
