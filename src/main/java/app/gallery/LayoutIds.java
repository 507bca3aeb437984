package app.gallery;

import foody.vn.deliverynow.R;

/**
 * Layouts of the photo gallery: the activity frame, the photo preview frame, the warning dialog, the
 * gallery's screens and their rows.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int activity_gallery = R.layout.activity_gallery;
    public static final int activity_photo_preview = R.layout.activity_photo_preview;
    public static final int layout_warning_dialog = R.layout.layout_warning_dialog;
    public static final int fragment_grid_photo_picker = R.layout.fragment_grid_photo_picker;
    public static final int fragment_page_photo_picker = R.layout.fragment_page_photo_picker;
    public static final int fragment_photo_preview = R.layout.fragment_photo_preview;
    public static final int fragment_select_album = R.layout.fragment_select_album;
    public static final int category_item = R.layout.category_item;
    public static final int thumbnail_item = R.layout.thumbnail_item;
}
