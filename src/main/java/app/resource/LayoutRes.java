package app.resource;

import foody.vn.deliverynow.R;

/**
 * Layout ids of the media picker and editor; each is the id the app's resources give that name.
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    public static final int media_sdk_layout_edit_tools = R.layout.media_sdk_layout_edit_tools;
    public static final int media_sdk_view_line = R.layout.media_sdk_view_line;
    public static final int media_sdk_layout_toast = R.layout.media_sdk_layout_toast;
    public static final int media_sdk_layout_bottom_menu = R.layout.media_sdk_layout_bottom_menu;
    public static final int media_sdk_layout_voice_cut_diagram = R.layout.media_sdk_layout_voice_cut_diagram;
    public static final int media_sdk_layout_edit_media_bottombar = R.layout.media_sdk_layout_edit_media_bottombar;
    public static final int media_sdk_layout_music_panel_volume = R.layout.media_sdk_layout_music_panel_volume;
    public static final int media_sdk_layout = R.layout.media_sdk_layout;
    public static final int media_sdk_fragment_camera = R.layout.media_sdk_fragment_camera;
    public static final int media_sdk_layout_select_media_bottombar = R.layout.media_sdk_layout_select_media_bottombar;
    public static final int media_sdk_layout_media_preview = R.layout.media_sdk_layout_media_preview;
    public static final int media_sdk_activity_fixed_edit_media = R.layout.media_sdk_activity_fixed_edit_media;
    public static final int media_sdk_progress_dialog = R.layout.media_sdk_progress_dialog;
    public static final int media_sdk_loading_layout = R.layout.media_sdk_loading_layout;
    public static final int media_sdk_dialog_discard = R.layout.media_sdk_dialog_discard;
    public static final int media_sdk_layout_media_edit_view = R.layout.media_sdk_layout_media_edit_view;
    public static final int media_sdk_layout_edit_view = R.layout.media_sdk_layout_edit_view;
    public static final int media_sdk_template_video_play = R.layout.media_sdk_template_video_play;
    public static final int media_sdk_fragment_template_play = R.layout.media_sdk_fragment_template_play;
    public static final int sysalia_layout_pick_top_bar = R.layout.sysalia_layout_pick_top_bar;
    public static final int meida_sticker_layout_photo_editor_sticker_image_item_view = R.layout.meida_sticker_layout_photo_editor_sticker_image_item_view;
    public static final int meida_sticker_layout_photo_editor_sticker_choose_item = R.layout.meida_sticker_layout_photo_editor_sticker_choose_item;
    public static final int meida_sticker_layout_photo_editor_add_sticker_dialog = R.layout.meida_sticker_layout_photo_editor_add_sticker_dialog;
    public static final int media_sdk_layout_editor_base_layer = R.layout.media_sdk_layout_editor_base_layer;
    public static final int media_sdk_fragment_editpage = R.layout.media_sdk_fragment_editpage;
    public static final int media_sdk_layout_gif_sticker = R.layout.media_sdk_layout_gif_sticker;
    public static final int media_sdk_item_magic_effect = R.layout.media_sdk_item_magic_effect;
    public static final int media_sdk_fragment_magic_effect_list = R.layout.media_sdk_fragment_magic_effect_list;
    public static final int media_sdk_layout_magic_select = R.layout.media_sdk_layout_magic_select;
    public static final int media_sdk_item_music_panel = R.layout.media_sdk_item_music_panel;
    public static final int media_sdk_layout_music_panel_lib = R.layout.media_sdk_layout_music_panel_lib;
    public static final int media_sdk_layout_music_panel = R.layout.media_sdk_layout_music_panel;
    public static final int media_sdk_activity_magic_effect_edit = R.layout.media_sdk_activity_magic_effect_edit;
    public static final int media_sdk_fragment_base_album = R.layout.media_sdk_fragment_base_album;
    public static final int media_sdk_fragment_album = R.layout.media_sdk_fragment_album;
    public static final int media_sdk_layout_template_preview_media_bottombar = R.layout.media_sdk_layout_template_preview_media_bottombar;
    public static final int media_sdk_template_preview_grid_item = R.layout.media_sdk_template_preview_grid_item;
    public static final int media_sdk_layout_template_top_bar = R.layout.media_sdk_layout_template_top_bar;
}
