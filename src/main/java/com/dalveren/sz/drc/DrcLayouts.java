package com.dalveren.sz.drc;

import foody.vn.deliverynow.R;

/**
 * Layouts of the media selector screen and its parts.
 */
public final class DrcLayouts {
    public static final int drc_activity_choose_photo = R.layout.drc_activity_choose_photo;
    public static final int drc_choose_photo_layout_gallery = R.layout.drc_choose_photo_layout_gallery;
    public static final int drc_layout_select_media_bottombar = R.layout.drc_layout_select_media_bottombar;
    public static final int drc_picture_image_grid_item = R.layout.drc_picture_image_grid_item;
    public static final int drc_layout_folder_popup = R.layout.drc_layout_folder_popup;
    public static final int drc_layout_folder_item = R.layout.drc_layout_folder_item;
}
