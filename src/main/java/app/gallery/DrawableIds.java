/*
 * Maps drawable names to fixed int identifiers, one public static final constant per name, with no
 * methods or state beyond these values. Callers read the constants directly by name. Each constant
 * is set from a literal, so Java treats it as a compile-time constant and copies the value into
 * every class that uses it; an edited value reaches callers only after they are recompiled. Values
 * are written in hexadecimal, no two names share a value, and entries are grouped by name prefix.
 * Values rise in declaration order everywhere except at the first entry.
 */
package app.gallery;

public final class DrawableIds {
    /**
     * This is the only entry out of numeric order: 0x7f0804a6 falls between
     * ic_mtrl_chip_close_circle (0x7f080460) and mtrl_tabs_default_indicator (0x7f08056f). The
     * table therefore cannot be treated as sorted from its first line, and code that needs ordered
     * values must sort by value, not by position.
     */
    public static final int item_gallery_divider = 0x7f0804a6; 
    /**
     * The abc_ run covers 0x7f080009 to 0x7f080057 but skips some values, such as 0x7f080048,
     * 0x7f080049 and 0x7f08004f to 0x7f080051. Neighbouring names are therefore not always one
     * apart, and no id can be found by adding an offset to the one before it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009; 
    public static final int abc_action_bar_item_background_material = 0x7f08000a; 
    public static final int abc_btn_borderless_material = 0x7f08000b; 
    public static final int abc_btn_check_material = 0x7f08000c; 
    public static final int abc_btn_check_material_anim = 0x7f08000d; 
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e; 
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f; 
    public static final int abc_btn_colored_material = 0x7f080010; 
    public static final int abc_btn_default_mtrl_shape = 0x7f080011; 
    public static final int abc_btn_radio_material = 0x7f080012; 
    public static final int abc_btn_radio_material_anim = 0x7f080013; 
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014; 
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015; 
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016; 
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017; 
    public static final int abc_cab_background_internal_bg = 0x7f080018; 
    public static final int abc_cab_background_top_material = 0x7f080019; 
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a; 
    public static final int abc_control_background_material = 0x7f08001b; 
    public static final int abc_dialog_material_background = 0x7f08001c; 
    public static final int abc_edit_text_material = 0x7f08001d; 
    public static final int abc_ic_ab_back_material = 0x7f08001e; 
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f; 
    public static final int abc_ic_clear_material = 0x7f080020; 
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021; 
    public static final int abc_ic_go_search_api_material = 0x7f080022; 
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023; 
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024; 
    public static final int abc_ic_menu_overflow_material = 0x7f080025; 
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026; 
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027; 
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028; 
    public static final int abc_ic_search_api_material = 0x7f080029; 
    public static final int abc_ic_voice_search_api_material = 0x7f08002a; 
    public static final int abc_item_background_holo_dark = 0x7f08002b; 
    public static final int abc_item_background_holo_light = 0x7f08002c; 
    public static final int abc_list_divider_material = 0x7f08002d; 
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002e; 
    public static final int abc_list_focused_holo = 0x7f08002f; 
    public static final int abc_list_longpressed_holo = 0x7f080030; 
    public static final int abc_list_pressed_holo_dark = 0x7f080031; 
    public static final int abc_list_pressed_holo_light = 0x7f080032; 
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033; 
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080034; 
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080035; 
    public static final int abc_list_selector_disabled_holo_light = 0x7f080036; 
    public static final int abc_list_selector_holo_dark = 0x7f080037; 
    public static final int abc_list_selector_holo_light = 0x7f080038; 
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039; 
    public static final int abc_popup_background_mtrl_mult = 0x7f08003a; 
    public static final int abc_ratingbar_indicator_material = 0x7f08003b; 
    public static final int abc_ratingbar_material = 0x7f08003c; 
    public static final int abc_ratingbar_small_material = 0x7f08003d; 
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e; 
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f; 
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040; 
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041; 
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042; 
    public static final int abc_seekbar_thumb_material = 0x7f080043; 
    public static final int abc_seekbar_tick_mark_material = 0x7f080044; 
    public static final int abc_seekbar_track_material = 0x7f080045; 
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080046; 
    public static final int abc_spinner_textfield_background_material = 0x7f080047; 
    public static final int abc_switch_thumb_material = 0x7f08004a; 
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004b; 
    public static final int abc_tab_indicator_material = 0x7f08004c; 
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d; 
    public static final int abc_text_cursor_material = 0x7f08004e; 
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052; 
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080053; 
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054; 
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055; 
    public static final int abc_textfield_search_material = 0x7f080056; 
    public static final int abc_vector_test = 0x7f080057; 
    /**
     * These two adjacent values, 0x7f0802f6 and 0x7f0802f7, sit far above the abc_ run, so no
     * group can be located by counting on from another.
     */
    public static final int avd_hide_password = 0x7f0802f6; 
    public static final int avd_show_password = 0x7f0802f7; 
    /**
     * The bg_gallery_ entries are six consecutive values, 0x7f080310 through 0x7f080315, one per
     * name in declaration order.
     */
    public static final int bg_gallery_button_round_corner = 0x7f080310; 
    public static final int bg_gallery_gray_round_corner = 0x7f080311; 
    public static final int bg_gallery_gray_top_border = 0x7f080312; 
    public static final int bg_gallery_gray_top_left_border = 0x7f080313; 
    public static final int bg_gallery_image_selector = 0x7f080314; 
    public static final int bg_gallery_oval_red = 0x7f080315; 
    /**
     * The btn_ entries form two runs of four, 0x7f080343 to 0x7f080346 and 0x7f08034b to
     * 0x7f08034e; the values between the two runs are not declared here.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080343; 
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080344; 
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080345; 
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080346; 
    public static final int btn_radio_off_mtrl = 0x7f08034b; 
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08034c; 
    public static final int btn_radio_on_mtrl = 0x7f08034d; 
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08034e; 
    /**
     * The design_ entries run from 0x7f08039e to 0x7f0803a2 with no gaps.
     */
    public static final int design_fab_background = 0x7f08039e; 
    public static final int design_ic_visibility = 0x7f08039f; 
    public static final int design_ic_visibility_off = 0x7f0803a0; 
    public static final int design_password_eye = 0x7f0803a1; 
    public static final int design_snackbar_background = 0x7f0803a2; 
    /**
     * The ic_gallery_ values 0x7f08044d to 0x7f080452 are consecutive, and the ic_mtrl_chip_ run
     * that follows resumes at 0x7f08045e.
     */
    public static final int ic_gallery_arrow_down = 0x7f08044d; 
    public static final int ic_gallery_arrow_right = 0x7f08044e; 
    public static final int ic_gallery_close_black = 0x7f08044f; 
    public static final int ic_gallery_nav_back_white = 0x7f080450; 
    public static final int ic_gallery_oval_check_normal = 0x7f080451; 
    public static final int ic_gallery_white_close = 0x7f080452; 
    public static final int ic_mtrl_chip_checked_black = 0x7f08045e; 
    public static final int ic_mtrl_chip_checked_circle = 0x7f08045f; 
    public static final int ic_mtrl_chip_close_circle = 0x7f080460; 
    /**
     * These two values, 0x7f08056f and 0x7f080570, are adjacent even though the names share no
     * prefix.
     */
    public static final int mtrl_tabs_default_indicator = 0x7f08056f; 
    public static final int navigation_empty_icon = 0x7f080570; 
    /**
     * The notification_ and notify_ entries form one unbroken run of twelve values, 0x7f080e0b to
     * 0x7f080e16.
     */
    public static final int notification_action_background = 0x7f080e0b; 
    public static final int notification_bg = 0x7f080e0c; 
    public static final int notification_bg_low = 0x7f080e0d; 
    public static final int notification_bg_low_normal = 0x7f080e0e; 
    public static final int notification_bg_low_pressed = 0x7f080e0f; 
    public static final int notification_bg_normal = 0x7f080e10; 
    public static final int notification_bg_normal_pressed = 0x7f080e11; 
    public static final int notification_icon_background = 0x7f080e12; 
    public static final int notification_template_icon_bg = 0x7f080e13; 
    public static final int notification_template_icon_low_bg = 0x7f080e14; 
    public static final int notification_tile_bg = 0x7f080e15; 
    public static final int notify_panel_notification_icon_bg = 0x7f080e16; 
    public static final int selection_band_overlay = 0x7f080e2e; 
    /**
     * The last two values, 0x7f080e87 and 0x7f080e88, are the largest in the class.
     */
    public static final int tooltip_frame_dark = 0x7f080e87; 
    public static final int tooltip_frame_light = 0x7f080e88; 
}
