/*
 * Holds int identifiers for drawables as public static final fields, one per name, with no
 * methods. Code reads the values only through field access. Most fields are compile-time
 * constants, so javac copies their values into every class that reads them, and changing one here
 * means recompiling those classes. The three fields assigned in the static block are not constant
 * variables. Reads of them go through this class at run time and trigger its initialization.
 */
package app.res2;

/**
 * final prevents subclassing. No constructor is declared, so the implicit public one still permits
 * instances, which carry no state.
 */
public final class DrawableIds {

    /**
     * Values in this first group ascend from 2131230730 to 2131234440. The groups as a whole are
     * not sorted, though: the next group starts lower, at 2131230729, so code must not assume
     * field order matches value order.
     */
    public static final int abc_action_bar_item_background_material = 2131230730;
    public static final int abc_btn_colored_material = 2131230736;
    public static final int abc_cab_background_internal_bg = 2131230744;
    public static final int abc_edit_text_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_textfield_search_material = 2131230806;
    public static final int avd_hide_password = 2131231478;
    public static final int avd_show_password = 2131231479;
    public static final int bg_snackbar_action = 2131231523;
    public static final int btn_checkbox_checked_mtrl = 2131231555;
    public static final int btn_checkbox_unchecked_mtrl = 2131231557;
    public static final int btn_radio_off_mtrl = 2131231563;
    public static final int btn_radio_on_mtrl = 2131231565;
    /**
     * The design_ fields form one consecutive run, 2131231646 through 2131231650.
     */
    public static final int design_fab_background = 2131231646;
    public static final int design_ic_visibility = 2131231647;
    public static final int design_ic_visibility_off = 2131231648;
    public static final int design_password_eye = 2131231649;
    public static final int design_snackbar_background = 2131231650;
    public static final int ic_clock_black_24dp = 2131231811;
    public static final int ic_close_icon = 2131231814;
    public static final int ic_keyboard_black_24dp = 2131231829;
    public static final int ic_lead_icon = 2131231831;
    public static final int ic_mtrl_checked_circle = 2131231837;
    public static final int ic_mtrl_chip_checked_black = 2131231838;
    public static final int ic_mtrl_chip_checked_circle = 2131231839;
    public static final int ic_mtrl_chip_close_circle = 2131231840;
    /**
     * The material_ fields also run with no gaps, from 2131231915 to 2131231924.
     */
    public static final int material_cursor_drawable = 2131231915;
    public static final int material_ic_calendar_black_24dp = 2131231916;
    public static final int material_ic_clear_black_24dp = 2131231917;
    public static final int material_ic_edit_black_24dp = 2131231918;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231919;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231920;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231921;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231922;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231923;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231924;
    public static final int met_ic_clear = 2131232096;
    /**
     * The mtrl_ fields run from 2131232102 to 2131232111 but skip 2131232108, which no field here
     * uses. navigation_empty_icon continues the run at 2131232112.
     */
    public static final int mtrl_dialog_background = 2131232102;
    public static final int mtrl_dropdown_arrow = 2131232103;
    public static final int mtrl_ic_arrow_drop_down = 2131232104;
    public static final int mtrl_ic_arrow_drop_up = 2131232105;
    public static final int mtrl_ic_cancel = 2131232106;
    public static final int mtrl_ic_error = 2131232107;
    public static final int mtrl_popupmenu_background = 2131232109;
    public static final int mtrl_popupmenu_background_dark = 2131232110;
    public static final int mtrl_tabs_default_indicator = 2131232111;
    public static final int navigation_empty_icon = 2131232112;
    /**
     * The notification fields are consecutive from 2131234315 to 2131234326, and
     * notify_panel_notification_icon_bg ends the run.
     */
    public static final int notification_action_background = 2131234315;
    public static final int notification_bg = 2131234316;
    public static final int notification_bg_low = 2131234317;
    public static final int notification_bg_low_normal = 2131234318;
    public static final int notification_bg_low_pressed = 2131234319;
    public static final int notification_bg_normal = 2131234320;
    public static final int notification_bg_normal_pressed = 2131234321;
    public static final int notification_icon_background = 2131234322;
    public static final int notification_template_icon_bg = 2131234323;
    public static final int notification_template_icon_low_bg = 2131234324;
    public static final int notification_tile_bg = 2131234325;
    public static final int notify_panel_notification_icon_bg = 2131234326;
    public static final int test_custom_background = 2131234438;
    public static final int tooltip_frame_dark = 2131234439;
    public static final int tooltip_frame_light = 2131234440;

    /**
     * This second group fills gaps left by the first. 2131230729 sits just below
     * abc_action_bar_item_background_material (2131230730). 2131230731 to 2131230733 follow it,
     * before abc_btn_colored_material at 2131230736.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
    public static final int abc_btn_borderless_material = 2131230731;
    public static final int abc_btn_check_material = 2131230732;
    public static final int abc_btn_check_material_anim = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230737;
    public static final int abc_btn_radio_material = 2131230738;
    public static final int abc_btn_radio_material_anim = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
    public static final int abc_cab_background_top_material = 2131230745;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230746;
    public static final int abc_control_background_material = 2131230747;
    public static final int abc_dialog_material_background = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230750;
    public static final int abc_ic_clear_material = 2131230752;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;
    public static final int abc_ic_go_search_api_material = 2131230754;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;
    public static final int abc_ic_menu_overflow_material = 2131230757;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;
    public static final int abc_ic_search_api_material = 2131230761;
    public static final int abc_ic_voice_search_api_material = 2131230762;
    public static final int abc_item_background_holo_dark = 2131230763;
    public static final int abc_item_background_holo_light = 2131230764;
    public static final int abc_list_divider_material = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;
    public static final int abc_vector_test = 2131230807;
    /**
     * These four interleave with the first group's ids. 2131231556 lies between
     * btn_checkbox_checked_mtrl (2131231555) and btn_checkbox_unchecked_mtrl (2131231557), and
     * 2131231564 and 2131231566 sit around the radio ids in the same way.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231556;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231558;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231564;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231566;
    /**
     * These four break the ascending order of this group, since 2131230734 is below the preceding
     * 2131231566. They fill the gaps 2131230734 to 2131230735 and 2131230740 to 2131230741 left
     * above.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;

    /**
     * The sp_ fields use values from 2131234379 to 2131234403, above the notification run ending
     * at 2131234326 and below test_custom_background at 2131234438.
     */
    public static final int sp_ic_shopee_logo = 2131234401;

    public static final int sp_btn_primary = 2131234380;
    public static final int sp_rounded_white_4dp = 2131234403;

    public static final int sp_design_common_bg_toast = 2131234381;

    /**
     * A blank static final must be assigned exactly once, in the static initializer below, or the
     * class does not compile. Because of that it is not a constant variable and cannot serve as a
     * switch case label.
     */
    public static final int sp_action_bar_button_background;
    public static final int sp_ic_loading_anim;
    /**
     * frame01 to frame13 take consecutive values, 2131234386 to 2131234398. They start one above
     * sp_ic_loading_anim (2131234385), so frame n equals 2131234385 + n. For example, frame05 is
     * 2131234390.
     */
    public static final int sp_ic_loading_anim_frame01 = 2131234386;
    public static final int sp_ic_loading_anim_frame02 = 2131234387;
    public static final int sp_ic_loading_anim_frame03 = 2131234388;
    public static final int sp_ic_loading_anim_frame04 = 2131234389;
    public static final int sp_ic_loading_anim_frame05 = 2131234390;
    public static final int sp_ic_loading_anim_frame06 = 2131234391;
    public static final int sp_ic_loading_anim_frame07 = 2131234392;
    public static final int sp_ic_loading_anim_frame08 = 2131234393;
    public static final int sp_ic_loading_anim_frame09 = 2131234394;
    public static final int sp_ic_loading_anim_frame10 = 2131234395;
    public static final int sp_ic_loading_anim_frame11 = 2131234396;
    public static final int sp_ic_loading_anim_frame12 = 2131234397;
    public static final int sp_ic_loading_anim_frame13 = 2131234398;

    /**
     * Like the two blank finals above, this field gets its value only from the static block.
     */
    public static final int sp_ic_back;

    static {
        // Each blank final receives its single assignment here, and the order among them does not
        // matter. Callers read these three at run time, so a change here takes effect without
        // recompiling them.
        sp_action_bar_button_background = 2131234379;
        sp_ic_back = 2131234382;
        sp_ic_loading_anim = 2131234385;
    }
}
