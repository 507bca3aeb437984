/*
 * Maps string names to int ids in the same way as the drawable id holder. Most fields are inlined
 * compile-time constants, while six drc_ fields are blank finals filled in the static block and
 * read at run time.
 */
package com.dalveren.sz.drc;

public final class DrcStringIds {

    /**
     * The abc_ ids are consecutive, 2131951731 through 2131951757, one per field in declaration
     * order.
     */
    public static final int abc_action_bar_home_description = 2131951731;
    public static final int abc_action_bar_up_description = 2131951732;
    public static final int abc_action_menu_overflow_description = 2131951733;
    public static final int abc_action_mode_done = 2131951734;
    public static final int abc_activity_chooser_view_see_all = 2131951735;
    public static final int abc_activitychooserview_choose_application = 2131951736;
    public static final int abc_capital_off = 2131951737;
    public static final int abc_capital_on = 2131951738;
    public static final int abc_menu_alt_shortcut_label = 2131951739;
    public static final int abc_menu_ctrl_shortcut_label = 2131951740;
    public static final int abc_menu_delete_shortcut_label = 2131951741;
    public static final int abc_menu_enter_shortcut_label = 2131951742;
    public static final int abc_menu_function_shortcut_label = 2131951743;
    public static final int abc_menu_meta_shortcut_label = 2131951744;
    public static final int abc_menu_shift_shortcut_label = 2131951745;
    public static final int abc_menu_space_shortcut_label = 2131951746;
    public static final int abc_menu_sym_shortcut_label = 2131951747;
    public static final int abc_prepend_shortcut_label = 2131951748;
    public static final int abc_search_hint = 2131951749;
    public static final int abc_searchview_description_clear = 2131951750;
    public static final int abc_searchview_description_query = 2131951751;
    public static final int abc_searchview_description_search = 2131951752;
    public static final int abc_searchview_description_submit = 2131951753;
    public static final int abc_searchview_description_voice = 2131951754;
    public static final int abc_shareactionprovider_share_with = 2131951755;
    public static final int abc_shareactionprovider_share_with_application = 2131951756;
    public static final int abc_toolbar_collapse_description = 2131951757;
    /**
     * These two sz_ ids are higher than the drc_ ids after them; order in the file does not follow
     * value.
     */
    public static final int sz_drc_picture_all_audio = 2131954786;
    public static final int sz_drc_picture_gallery = 2131954787;
    /**
     * Blank final whose value comes from the static block, so it cannot be used as a switch label
     * and cannot be assigned anywhere else.
     */
    public static final int drc_album_empty_tips;
    public static final int drc_album_title_gallery = 2131953547;
    public static final int drc_album_title_photos = 2131953548;
    public static final int drc_album_title_recents;
    public static final int drc_album_title_videos = 2131953550;
    public static final int drc_select_num_photo;
    public static final int drc_empty_select;
    public static final int drc_empty_select_1;
    public static final int drc_choose_image_limit_tips;
    public static final int search_menu_title = 2131954601;
    public static final int send = 2131954606;
    public static final int status_bar_notification_info_overflow = 2131954749;

    static {
        // The six assignments run in a different order from the declarations. That is harmless
        // because each field is set exactly once and nothing reads them inside this block.
        // Together with the gallery, photos and videos titles, they fill 2131953546 through
        // 2131953554 with no gaps.
        drc_album_empty_tips = 2131953546;
        drc_album_title_recents = 2131953549;
        drc_choose_image_limit_tips = 2131953551;
        drc_empty_select = 2131953552;
        drc_empty_select_1 = 2131953553;
        drc_select_num_photo = 2131953554;
    }
}
