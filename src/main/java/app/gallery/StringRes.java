/*
 * Maps string names to fixed int identifiers written in decimal, one public static final constant
 * per name, with no methods. As compile-time constants, the values are copied into each class that
 * reads them, so a changed value reaches callers only after they are recompiled. Entries sit in
 * blocks by name prefix. The first two blocks are declared ahead of blocks with smaller values, so
 * declaration order does not follow numeric order.
 */
package app.gallery;

public final class StringRes {
    /**
     * Three consecutive values, 2131954447 to 2131954449, one for each of the video limit names.
     */
    public static final int photo_picker_video_too_large = 2131954447; 
    public static final int photo_picker_video_too_long = 2131954448; 
    public static final int photo_picker_video_too_short = 2131954449; 
    /**
     * The txt_gallery_ block holds nine consecutive values, 2131955177 to 2131955185, the largest
     * values in the class.
     */
    public static final int txt_gallery_all_photo = 2131955177; 
    public static final int txt_gallery_cancel = 2131955178; 
    public static final int txt_gallery_cancel_btn_label = 2131955179; 
    public static final int txt_gallery_default_category_label = 2131955180; 
    public static final int txt_gallery_done = 2131955181; 
    public static final int txt_gallery_msg_error_select_too_many_images = 2131955182; 
    public static final int txt_gallery_msg_warning_quit_gallery = 2131955183; 
    public static final int txt_gallery_ok = 2131955184; 
    public static final int txt_gallery_quit_btn_label = 2131955185; 
    /**
     * The abc_ block runs without gaps from 2131951731 to 2131951757, one value per line in
     * declaration order.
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
     * From here to the end, values rise in declaration order but with gaps between entries, so no
     * id can be derived from its neighbour by adding one.
     */
    public static final int appbar_scrolling_view_behavior = 2131951822; 
    public static final int bottom_sheet_behavior = 2131951853; 
    public static final int character_counter_content_description = 2131951956; 
    /**
     * The value 2131951957 is skipped between the two character_counter_ entries, so these two
     * names sit two apart.
     */
    public static final int character_counter_pattern = 2131951958; 
    public static final int fab_transformation_scrim_behavior = 2131953788; 
    public static final int fab_transformation_sheet_behavior = 2131953789; 
    public static final int hide_bottom_view_on_scroll_behavior = 2131953891; 
    public static final int mtrl_chip_close_icon_content_description = 2131954265; 
    public static final int nav_app_bar_navigate_up_description = 2131954299; 
    public static final int nav_app_bar_open_drawer_description = 2131954300; 
    /**
     * Five consecutive values, 2131954424 to 2131954428, cover the password toggle description and
     * the four path_password_ names.
     */
    public static final int password_toggle_content_description = 2131954424; 
    public static final int path_password_eye = 2131954425; 
    public static final int path_password_eye_mask_strike_through = 2131954426; 
    public static final int path_password_eye_mask_visible = 2131954427; 
    public static final int path_password_strike_through = 2131954428; 
    public static final int search_menu_title = 2131954601; 
    public static final int status_bar_notification_info_overflow = 2131954749; 
}
