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
    public static final int media_sdk_item_magic_effect = R.layout.media_sdk_item_magic_effect;
    public static final int media_sdk_fragment_magic_effect_list = R.layout.media_sdk_fragment_magic_effect_list;
    public static final int media_sdk_layout_magic_select = R.layout.media_sdk_layout_magic_select;
    public static final int media_sdk_item_music_panel = R.layout.media_sdk_item_music_panel;
    public static final int media_sdk_layout_music_panel_lib = R.layout.media_sdk_layout_music_panel_lib;
    public static final int media_sdk_layout_music_panel = R.layout.media_sdk_layout_music_panel;
    public static final int media_sdk_activity_magic_effect_edit = R.layout.media_sdk_activity_magic_effect_edit;
    public static final int media_sdk_fragment_base_album = R.layout.media_sdk_fragment_base_album;
    public static final int media_sdk_fragment_album = R.layout.media_sdk_fragment_album;
}
