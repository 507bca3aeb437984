/*
 * Holds named int ids for drawables as public static final fields, so code can refer to a drawable
 * by field name instead of a raw number. Most fields are compile-time constants that javac copies
 * into each calling class, so changing a value here means callers must be recompiled.
 * drc_ic_arrow_down is the exception: it is set in the static block and read from this class at
 * run time. The class has no methods and no instance state.
 */
package com.dalveren.sz.drc;

/**
 * Final, with only static fields; nothing here needs an instance.
 */
public final class DrcDrawableIds {

    /**
     * The abc_ values climb by one per field, from 2131230729 here to 2131230807 at
     * abc_vector_test, except where the gaps noted below skip numbers.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
    public static final int abc_action_bar_item_background_material = 2131230730;
    public static final int abc_btn_borderless_material = 2131230731;
    public static final int abc_btn_check_material = 2131230732;
    public static final int abc_btn_check_material_anim = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
    public static final int abc_btn_colored_material = 2131230736;
    public static final int abc_btn_default_mtrl_shape = 2131230737;
    public static final int abc_btn_radio_material = 2131230738;
    public static final int abc_btn_radio_material_anim = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
    public static final int abc_cab_background_internal_bg = 2131230744;
    public static final int abc_cab_background_top_material = 2131230745;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230746;
    public static final int abc_control_background_material = 2131230747;
    public static final int abc_dialog_material_background = 2131230748;
    public static final int abc_edit_text_material = 2131230749;
    public static final int abc_ic_ab_back_material = 2131230750;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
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
    /**
     * Skips 2131230792 and 2131230793, since the previous field is 2131230791, so code must not
     * assume these ids are contiguous or compute one from another.
     */
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    /**
     * Another gap: abc_text_cursor_material above is 2131230798 and this is 2131230802, so three
     * values are skipped.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_material = 2131230806;
    public static final int abc_vector_test = 2131230807;
    /**
     * Checked field by field, no two fields in this class share a value, so a value maps back to
     * at most one field name.
     */
    public static final int camera_icon = 2131231572;
    public static final int drc_album_bg = 2131231687;
    public static final int drc_gif_tag = 2131231691;
    public static final int drc_image_placeholder = 2131231697;
    /**
     * The btn_ ids, starting at 2131231555, are lower than camera_icon's 2131231572 and the drc_
     * values above them, so declaration order does not follow numeric order.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231555;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231556;
    public static final int btn_checkbox_unchecked_mtrl = 2131231557;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231558;
    public static final int btn_radio_off_mtrl = 2131231563;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231564;
    public static final int btn_radio_on_mtrl = 2131231565;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231566;
    /**
     * The drc_ ids run from 2131231687 to 2131231698 but are declared out of order; for example
     * drc_ic_close_gray (2131231693) comes after drc_picture_checkbox_selector (2131231698).
     */
    public static final int drc_ic_multi_select = 2131231694;
    public static final int drc_ic_multi_selected = 2131231695;
    public static final int drc_ic_video = 2131231696;
    public static final int drc_picture_checkbox_selector = 2131231698;
    public static final int drc_ic_close_gray = 2131231693;
    /**
     * Blank final with no initializer, so it is not a constant expression. It cannot serve as a
     * switch case label or an annotation value, and callers read it through this class, which
     * triggers class initialization.
     */
    public static final int drc_ic_arrow_down;
    public static final int drc_bg_photo_popup_item = 2131231690;
    public static final int drc_bg_color_gray_rect = 2131231689;
    public static final int drc_bg_bottom_bar_btn = 2131231688;
    /**
     * shape_circle's 2131234356 is higher than the notification ids that follow it, so position in
     * the file says nothing about value.
     */
    public static final int shape_circle = 2131234356;
    /**
     * The notification ids are consecutive, 2131234315 through 2131234326, one per field in
     * declaration order.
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
    /**
     * The two tooltip frames are consecutive and hold the highest values in the class.
     */
    public static final int tooltip_frame_dark = 2131234439;
    public static final int tooltip_frame_light = 2131234440;

    static {
        // Runs once when the class initializes. The compiler requires this to be the one and only
        // assignment of drc_ic_arrow_down, so removing it or assigning the field twice fails
        // compilation.
        drc_ic_arrow_down = 2131231692;
    }
}
