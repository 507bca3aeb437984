/*
 * Holds named int constants in one final class, sorted by name, with values rising strictly down
 * the table so that no two names share a value. Every field but bg_white_border_radius_5 has a
 * constant initializer and is a compile-time constant, which javac copies into each class that
 * reads it, so changing such a value needs those readers recompiled. bg_white_border_radius_5 is a
 * blank final set in the static block at the end, so it is read at run time and cannot serve as a
 * switch case label.
 */
package app.common;

public final class DrawableIds {
    /**
     * The abc_ run fills every value from 2131230729 to 2131230807 with no gap, 79 names in all,
     * so each entry equals 2131230729 plus its zero-based position in the run; for example
     * abc_btn_check_material, fourth in the run, is 2131230729 + 3 = 2131230732.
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

    public static final int abc_star_black_48dp = 2131230792;

    public static final int abc_star_half_black_48dp = 2131230793;

    public static final int abc_switch_thumb_material = 2131230794;

    public static final int abc_switch_track_mtrl_alpha = 2131230795;

    public static final int abc_tab_indicator_material = 2131230796;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;

    public static final int abc_text_cursor_material = 2131230798;

    public static final int abc_text_select_handle_left_mtrl = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl = 2131230800;

    public static final int abc_text_select_handle_right_mtrl = 2131230801;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230802;

    public static final int abc_textfield_default_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_material = 2131230806;

    public static final int abc_vector_test = 2131230807;

    /**
     * After abc_vector_test the values jump by 671, from 2131230807 to 2131231478, and from here
     * on single values are skipped (2131231480 sits unused between avd_show_password and
     * below_shadow), so neighbouring names can't be assumed one apart.
     */
    public static final int avd_hide_password = 2131231478;

    public static final int avd_show_password = 2131231479;

    public static final int below_shadow = 2131231481;

    /**
     * The bg_ names run from 2131231482 to 2131231538 here, plus 2131231539 for
     * bg_white_border_radius_5 from the static block; there are gaps inside, such as 2131231488
     * after the 16_9 placeholder and 2131231502 to 2131231510 before bg_gray_e6e6e6_radius_3.
     */
    public static final int bg_0099cb_border_radius_3 = 2131231482;

    public static final int bg_3b589c_border_radius_3 = 2131231483;

    public static final int bg_banner_placeholder = 2131231484;

    public static final int bg_banner_placeholder_16_3 = 2131231485;

    public static final int bg_banner_placeholder_16_5 = 2131231486;

    public static final int bg_banner_placeholder_16_9 = 2131231487;

    public static final int bg_blue_border_radius_corner_90 = 2131231489;

    public static final int bg_border_bottom = 2131231490;

    public static final int bg_border_box = 2131231491;

    public static final int bg_btn_round_bluey_grey_10 = 2131231493;

    public static final int bg_btn_round_red = 2131231494;

    public static final int bg_circle_red = 2131231497;

    public static final int bg_cover_tran = 2131231498;

    public static final int bg_drop_down_checked = 2131231499;

    public static final int bg_f1f1f1_border_radius_3 = 2131231500;

    public static final int bg_ff036cdc_border_radius_5 = 2131231501;

    public static final int bg_gray_e6e6e6_radius_3 = 2131231511;

    public static final int bg_header_dialog_round_top = 2131231513;

    public static final int bg_header_dialog_round_top_border_bottom = 2131231514;

    public static final int bg_light_gray_border_radius_3 = 2131231515;

    public static final int bg_progress_bar = 2131231516;

    public static final int bg_progress_bar_white_1 = 2131231518;

    public static final int bg_tabbar_view_border_left_radius_2 = 2131231530;

    public static final int bg_tabbar_view_border_radius_2 = 2131231531;

    public static final int bg_tabbar_view_border_right_radius_2 = 2131231532;

    public static final int bg_toolbar_border_bottom = 2131231533;

    public static final int bg_transparent = 2131231534;

    public static final int bg_white_border = 2131231537;

    public static final int bg_white_border_radius_3 = 2131231538;

    /**
     * Blank final with no initializer, so the compiler requires the static block to assign it
     * exactly once; the value it gets, 2131231539, falls between bg_white_border_radius_3 at
     * 2131231538 and border at 2131231545, keeping the table ascending.
     */
    public static final int bg_white_border_radius_5;

    public static final int border = 2131231545;

    public static final int border_bottom = 2131231546;

    /**
     * The btn_checkbox_ entries are contiguous from 2131231555 to 2131231558 and the btn_radio_
     * entries from 2131231563 to 2131231566, with btn_ic_select_red alone at 2131231560 between
     * them.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231555;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231556;

    public static final int btn_checkbox_unchecked_mtrl = 2131231557;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231558;

    public static final int btn_ic_select_red = 2131231560;

    public static final int btn_radio_off_mtrl = 2131231563;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231564;

    public static final int btn_radio_on_mtrl = 2131231565;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231566;

    /**
     * The com_facebook_ names take every value from 2131231581 to 2131231603, 23 in a row; they
     * sort before common_ because the fourth character '_' (code 95) comes before 'm' (code 109).
     */
    public static final int com_facebook_auth_dialog_background = 2131231581;

    public static final int com_facebook_auth_dialog_cancel_background = 2131231582;

    public static final int com_facebook_auth_dialog_header_background = 2131231583;

    public static final int com_facebook_button_background = 2131231584;

    public static final int com_facebook_button_icon = 2131231585;

    public static final int com_facebook_button_like_background = 2131231586;

    public static final int com_facebook_button_like_icon_selected = 2131231587;

    public static final int com_facebook_button_send_background = 2131231588;

    public static final int com_facebook_button_send_icon_blue = 2131231589;

    public static final int com_facebook_button_send_icon_white = 2131231590;

    public static final int com_facebook_close = 2131231591;

    public static final int com_facebook_favicon_blue = 2131231592;

    public static final int com_facebook_profile_picture_blank_portrait = 2131231593;

    public static final int com_facebook_profile_picture_blank_square = 2131231594;

    public static final int com_facebook_send_button_icon = 2131231595;

    public static final int com_facebook_tooltip_black_background = 2131231596;

    public static final int com_facebook_tooltip_black_bottomnub = 2131231597;

    public static final int com_facebook_tooltip_black_topnub = 2131231598;

    public static final int com_facebook_tooltip_black_xout = 2131231599;

    public static final int com_facebook_tooltip_blue_background = 2131231600;

    public static final int com_facebook_tooltip_blue_bottomnub = 2131231601;

    public static final int com_facebook_tooltip_blue_topnub = 2131231602;

    public static final int com_facebook_tooltip_blue_xout = 2131231603;

    /**
     * common_full_open_on_phone takes 2131231624 and the common_google_signin_ names follow
     * without a gap through 2131231642, 18 of them.
     */
    public static final int common_full_open_on_phone = 2131231624;

    public static final int common_google_signin_btn_icon_dark = 2131231625;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231626;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231627;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231628;

    public static final int common_google_signin_btn_icon_disabled = 2131231629;

    public static final int common_google_signin_btn_icon_light = 2131231630;

    public static final int common_google_signin_btn_icon_light_focused = 2131231631;

    public static final int common_google_signin_btn_icon_light_normal = 2131231632;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231633;

    public static final int common_google_signin_btn_text_dark = 2131231634;

    public static final int common_google_signin_btn_text_dark_focused = 2131231635;

    public static final int common_google_signin_btn_text_dark_normal = 2131231636;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231637;

    public static final int common_google_signin_btn_text_disabled = 2131231638;

    public static final int common_google_signin_btn_text_light = 2131231639;

    public static final int common_google_signin_btn_text_light_focused = 2131231640;

    public static final int common_google_signin_btn_text_light_normal = 2131231641;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231642;

    /**
     * cursor_color sits at 2131231644, and the design_ names after it run contiguously from
     * 2131231646 to 2131231650, leaving 2131231645 unused here.
     */
    public static final int cursor_color = 2131231644;

    public static final int design_fab_background = 2131231646;

    public static final int design_ic_visibility = 2131231647;

    public static final int design_ic_visibility_off = 2131231648;

    public static final int design_password_eye = 2131231649;

    public static final int design_snackbar_background = 2131231650;

    /**
     * The googleg_ pair at 2131231784 and 2131231785 follows a jump of 134 values after
     * design_snackbar_background.
     */
    public static final int googleg_disabled_color_18 = 2131231784;

    public static final int googleg_standard_color_18 = 2131231785;

    /**
     * The ic_ names span 2131231792 to 2131231888 but are sparse; the only run longer than two is
     * the four ic_mtrl_ names from 2131231837 to 2131231840.
     */
    public static final int ic_arrow_gray = 2131231792;

    public static final int ic_arrow_right = 2131231793;

    public static final int ic_arrow_right_black_rotate_down = 2131231795;

    public static final int ic_avatar_viewholder = 2131231797;

    public static final int ic_call_white = 2131231798;

    public static final int ic_clock_black_24dp = 2131231811;

    public static final int ic_close_dark = 2131231813;

    public static final int ic_keyboard_black_24dp = 2131231829;

    public static final int ic_mtrl_checked_circle = 2131231837;

    public static final int ic_mtrl_chip_checked_black = 2131231838;

    public static final int ic_mtrl_chip_checked_circle = 2131231839;

    public static final int ic_mtrl_chip_close_circle = 2131231840;

    public static final int ic_nav_more_dark = 2131231843;

    public static final int ic_notify = 2131231848;

    public static final int ic_require_login = 2131231858;

    public static final int ic_require_login_gray_bg = 2131231859;

    public static final int ic_retry_gray = 2131231861;

    public static final int ic_topping_empty = 2131231882;

    public static final int ic_topping_select_selected = 2131231883;

    public static final int ic_verified = 2131231886;

    public static final int ic_view_error = 2131231888;

    /**
     * From line_divider through the last material_ name the values are contiguous, 14 names from
     * 2131231911 to 2131231924, so material_ic_menu_arrow_up_black_24dp is 2131231911 + 13.
     */
    public static final int line_divider = 2131231911;

    public static final int line_divider_transparent = 2131231912;

    public static final int list_item_normal_white_selector = 2131231913;

    public static final int list_item_selector = 2131231914;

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

    /**
     * The four mdtp_ names are contiguous from 2131231940 to 2131231943.
     */
    public static final int mdtp_done_background_color = 2131231940;

    public static final int mdtp_done_background_color_dark = 2131231941;

    public static final int mdtp_material_button_background = 2131231942;

    public static final int mdtp_material_button_selected = 2131231943;

    /**
     * The nine messenger_ names are contiguous from 2131232087 to 2131232095, after a jump of 144
     * values from the mdtp_ run.
     */
    public static final int messenger_bubble_large_blue = 2131232087;

    public static final int messenger_bubble_large_white = 2131232088;

    public static final int messenger_bubble_small_blue = 2131232089;

    public static final int messenger_bubble_small_white = 2131232090;

    public static final int messenger_button_blue_bg_round = 2131232091;

    public static final int messenger_button_blue_bg_selector = 2131232092;

    public static final int messenger_button_send_round_shadow = 2131232093;

    public static final int messenger_button_white_bg_round = 2131232094;

    public static final int messenger_button_white_bg_selector = 2131232095;

    /**
     * The ten mtrl_ names run from 2131232102 to 2131232111, and navigation_empty_icon continues
     * the run at 2131232112.
     */
    public static final int mtrl_dialog_background = 2131232102;

    public static final int mtrl_dropdown_arrow = 2131232103;

    public static final int mtrl_ic_arrow_drop_down = 2131232104;

    public static final int mtrl_ic_arrow_drop_up = 2131232105;

    public static final int mtrl_ic_cancel = 2131232106;

    public static final int mtrl_ic_error = 2131232107;

    public static final int mtrl_navigation_bar_item_background = 2131232108;

    public static final int mtrl_popupmenu_background = 2131232109;

    public static final int mtrl_popupmenu_background_dark = 2131232110;

    public static final int mtrl_tabs_default_indicator = 2131232111;

    public static final int navigation_empty_icon = 2131232112;

    /**
     * The values jump by 2203 here, from 2131232112 to 2131234315, the largest gap in the table;
     * the notification_ and notify_ names then run without a gap to 2131234326, and
     * perm_group_camera takes the next value, 2131234327.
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

    public static final int perm_group_camera = 2131234327;

    /**
     * From here the pairs places_ic_, powered_by_google_ and radio_ each hold two adjacent values,
     * with gaps between the pairs (2131234331 to 2131234334, 2131234337 to 2131234341).
     */
    public static final int places_ic_clear = 2131234329;

    public static final int places_ic_search = 2131234330;

    public static final int powered_by_google_dark = 2131234335;

    public static final int powered_by_google_light = 2131234336;

    public static final int radio_checked = 2131234342;

    public static final int radio_unchecked = 2131234343;

    public static final int round_white = 2131234346;

    public static final int selector_drop_down_spinner = 2131234354;

    /**
     * test_custom_background at 2131234438 starts a contiguous run that the tooltip_frame_ pair
     * and the first vc_arrow_ names continue.
     */
    public static final int test_custom_background = 2131234438;

    public static final int tooltip_frame_dark = 2131234439;

    public static final int tooltip_frame_light = 2131234440;

    /**
     * The vc_ names start at 2131234441 and run without a gap through vc_arrow_right_black at
     * 2131234447; after that single values are skipped, for example 2131234448 before vc_checked
     * and 2131234473 before vc_video_player.
     */
    public static final int vc_arrow_back_24dp = 2131234441;

    public static final int vc_arrow_back_white_24dp = 2131234442;

    public static final int vc_arrow_expandable_down = 2131234443;

    public static final int vc_arrow_expandable_right = 2131234444;

    public static final int vc_arrow_left_24dp = 2131234445;

    public static final int vc_arrow_right = 2131234446;

    public static final int vc_arrow_right_black = 2131234447;

    public static final int vc_checked = 2131234449;

    public static final int vc_close_gray = 2131234450;

    public static final int vc_close_white = 2131234451;

    public static final int vc_info = 2131234457;

    public static final int vc_info_gray = 2131234458;

    public static final int vc_more = 2131234463;

    public static final int vc_notify = 2131234464;

    public static final int vc_notify_selected = 2131234465;

    public static final int vc_picture_thumnail = 2131234466;

    public static final int vc_search = 2131234467;

    public static final int vc_search_white = 2131234468;

    public static final int vc_spinner_1 = 2131234470;

    public static final int vc_spinner_white_1 = 2131234471;

    public static final int vc_verified = 2131234472;

    public static final int vc_video_player = 2131234474;

    /**
     * white_radius closes the table with the largest value, 2131234487, 13 above vc_video_player.
     */
    public static final int white_radius = 2131234487;

    static {
        // Runs once during class initialization, before any other class can read the field; as its
        // only assignment it meets the definite-assignment rule for a blank static final.
        bg_white_border_radius_5 = 2131231539;
    }
}
