/*
 * Table of named int constants. Most are assigned in their declarations; eleven are blank finals
 * assigned once in the static block.
 */
package app.resources2;

public final class StringRes {
    /**
     * Fields with constant initializers are compile-time constants, so Java copies their values
     * into any class that reads them. A change here takes effect in those classes only after they
     * are recompiled.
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
    public static final int app_name = 2131951821;
    public static final int appbar_scrolling_view_behavior = 2131951822;
    /**
     * The nine base_url_domain_live fields are blank finals set in the static block. They are not
     * compile-time constants: callers read them at run time after class initialization, and they
     * cannot be used as switch case labels or annotation values.
     */
    public static final int base_url_domain_live_id;
    public static final int base_url_domain_live_ir;
    public static final int base_url_domain_live_mm;
    public static final int base_url_domain_live_my;
    public static final int base_url_domain_live_ph;
    public static final int base_url_domain_live_sg;
    public static final int base_url_domain_live_th;
    public static final int base_url_domain_live_tw;
    public static final int base_url_domain_live_vn;
    public static final int bottom_sheet_behavior = 2131951853;
    public static final int bottomsheet_action_expand_halfway = 2131951854;
    public static final int bs_more = 2131951855;
    public static final int catalyst_copy_button = 2131951926;
    public static final int catalyst_dismiss_button = 2131951935;
    public static final int catalyst_heap_capture = 2131951936;
    public static final int catalyst_loading_from_url = 2131951942;
    public static final int catalyst_perf_monitor = 2131951943;
    public static final int catalyst_reload_button = 2131951946;
    public static final int catalyst_report_button = 2131951948;
    public static final int catalyst_settings = 2131951951;
    public static final int catalyst_settings_title = 2131951952;
    public static final int character_counter_content_description = 2131951956;
    public static final int character_counter_overflowed_content_description = 2131951957;
    public static final int character_counter_pattern = 2131951958;
    public static final int chip_text = 2131951984;
    public static final int clear_text_end_icon_content_description = 2131951986;
    public static final int common_google_play_services_enable_button = 2131952037;
    public static final int common_google_play_services_enable_text = 2131952038;
    public static final int common_google_play_services_enable_title = 2131952039;
    public static final int common_google_play_services_install_button = 2131952040;
    public static final int common_google_play_services_install_text = 2131952041;
    public static final int common_google_play_services_install_title = 2131952042;
    public static final int common_google_play_services_notification_channel_name = 2131952043;
    public static final int common_google_play_services_notification_ticker = 2131952044;
    public static final int common_google_play_services_unknown_issue = 2131952045;
    public static final int common_google_play_services_unsupported_text = 2131952046;
    public static final int common_google_play_services_update_button = 2131952047;
    public static final int common_google_play_services_update_text = 2131952048;
    public static final int common_google_play_services_update_title = 2131952049;
    public static final int common_google_play_services_updating_text = 2131952050;
    public static final int common_google_play_services_wear_update_text = 2131952051;
    public static final int common_open_on_phone = 2131952053;
    public static final int common_signin_button_text = 2131952054;
    public static final int common_signin_button_text_long = 2131952055;
    public static final int default_progressbar = 2131952102;
    public static final int env_staging = 2131953563;
    public static final int env_test = 2131953564;
    public static final int env_uat = 2131953565;
    public static final int error_icon_content_description = 2131953633;
    public static final int exposed_dropdown_menu_content_description = 2131953785;
    public static final int fab_transformation_scrim_behavior = 2131953788;
    public static final int fab_transformation_sheet_behavior = 2131953789;
    public static final int feed_story_create_flow_choose_gif_sticker = 2131953814;
    /**
     * A blank final like the base_url fields, so it is read at run time and cannot be a case
     * label.
     */
    public static final int feeds_sticker_limit_tips;
    public static final int header_description = 2131953888;
    public static final int hide_bottom_view_on_scroll_behavior = 2131953891;
    public static final int hud_login_error_other_device = 2131953896;
    public static final int icon_content_description = 2131953897;
    public static final int ig_token_prefs_file_key = 2131953898;
    public static final int image_description = 2131953899;
    public static final int item_view_role_description = 2131953936;
    public static final int label_lang_burmese = 2131953949;
    public static final int link_description = 2131953970;
    public static final int location_separator = 2131953973;
    public static final int material_clock_display_divider = 2131953978;
    public static final int material_clock_toggle_content_description = 2131953979;
    public static final int material_hour_selection = 2131953980;
    public static final int material_hour_suffix = 2131953981;
    public static final int material_minute_selection = 2131953982;
    public static final int material_minute_suffix = 2131953983;
    public static final int material_motion_easing_accelerated = 2131953984;
    public static final int material_motion_easing_decelerated = 2131953985;
    public static final int material_motion_easing_emphasized = 2131953986;
    public static final int material_motion_easing_linear = 2131953987;
    public static final int material_motion_easing_standard = 2131953988;
    public static final int material_slider_range_end = 2131953989;
    public static final int material_slider_range_start = 2131953990;
    public static final int material_timepicker_am = 2131953991;
    public static final int material_timepicker_clock_mode_description = 2131953992;
    public static final int material_timepicker_hour = 2131953993;
    public static final int material_timepicker_minute = 2131953994;
    public static final int material_timepicker_pm = 2131953995;
    public static final int material_timepicker_select_time = 2131953996;
    public static final int material_timepicker_text_input_mode_description = 2131953997;
    public static final int md_back_label = 2131954000;
    public static final int md_cancel_label = 2131954001;
    public static final int md_done_label = 2131954002;
    public static final int media_sdk_btn_retry = 2131954070;
    public static final int media_sdk_magic_loading_failed = 2131954109;
    /**
     * Also assigned in the static block, with the same limits on switch and annotation use.
     */
    public static final int media_sdk_toast_network_error;
    public static final int mtrl_badge_numberless_content_description = 2131954264;
    public static final int mtrl_chip_close_icon_content_description = 2131954265;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131954266;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131954267;
    public static final int mtrl_picker_a11y_next_month = 2131954268;
    public static final int mtrl_picker_a11y_prev_month = 2131954269;
    public static final int mtrl_picker_announce_current_selection = 2131954270;
    public static final int mtrl_picker_cancel = 2131954271;
    public static final int mtrl_picker_confirm = 2131954272;
    public static final int mtrl_picker_date_header_selected = 2131954273;
    public static final int mtrl_picker_date_header_title = 2131954274;
    public static final int mtrl_picker_date_header_unselected = 2131954275;
    public static final int mtrl_picker_day_of_week_column_header = 2131954276;
    public static final int mtrl_picker_invalid_format = 2131954277;
    public static final int mtrl_picker_invalid_format_example = 2131954278;
    public static final int mtrl_picker_invalid_format_use = 2131954279;
    public static final int mtrl_picker_invalid_range = 2131954280;
    public static final int mtrl_picker_navigate_to_year_description = 2131954281;
    public static final int mtrl_picker_out_of_range = 2131954282;
    public static final int mtrl_picker_range_header_only_end_selected = 2131954283;
    public static final int mtrl_picker_range_header_only_start_selected = 2131954284;
    public static final int mtrl_picker_range_header_selected = 2131954285;
    public static final int mtrl_picker_range_header_title = 2131954286;
    public static final int mtrl_picker_range_header_unselected = 2131954287;
    public static final int mtrl_picker_save = 2131954288;
    public static final int mtrl_picker_text_input_date_hint = 2131954289;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131954290;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131954291;
    public static final int mtrl_picker_text_input_day_abbr = 2131954292;
    public static final int mtrl_picker_text_input_month_abbr = 2131954293;
    public static final int mtrl_picker_text_input_year_abbr = 2131954294;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131954295;
    public static final int mtrl_picker_toggle_to_day_selection = 2131954296;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131954297;
    public static final int mtrl_picker_toggle_to_year_selection = 2131954298;
    public static final int notification_max_plus = 2131954311;
    public static final int password_toggle_content_description = 2131954424;
    public static final int path_password_eye = 2131954425;
    public static final int path_password_eye_mask_strike_through = 2131954426;
    public static final int path_password_eye_mask_visible = 2131954427;
    public static final int path_password_strike_through = 2131954428;
    public static final int places_autocomplete_clear_button = 2131954455;
    public static final int places_autocomplete_label = 2131954456;
    public static final int places_autocomplete_no_results_for_query = 2131954457;
    public static final int places_autocomplete_search_hint = 2131954458;
    public static final int places_cancel = 2131954459;
    public static final int places_powered_by_google = 2131954460;
    public static final int places_search_error = 2131954461;
    public static final int places_try_again = 2131954462;
    public static final int search_description = 2131954600;
    public static final int search_menu_title = 2131954601;
    public static final int sp_label_today = 2131954686;
    public static final int sp_label_tomorrow = 2131954687;
    public static final int sp_label_yesterday = 2131954692;
    public static final int status_bar_notification_info_overflow = 2131954749;
    public static final int time_just_now = 2131955025;
    public static final int time_x_day = 2131955026;
    public static final int time_x_hour = 2131955027;
    public static final int time_x_minutes = 2131955028;
    public static final int time_x_week = 2131955029;

    static {
        // Each blank final must be assigned exactly once here, or the class fails to compile. The
        // values are fixed once class initialization finishes.
        base_url_domain_live_id = 2131951842;
        base_url_domain_live_ir = 2131951843;
        base_url_domain_live_mm = 2131951844;
        base_url_domain_live_my = 2131951845;
        base_url_domain_live_ph = 2131951846;
        base_url_domain_live_sg = 2131951847;
        base_url_domain_live_th = 2131951848;
        base_url_domain_live_tw = 2131951849;
        base_url_domain_live_vn = 2131951850;
        feeds_sticker_limit_tips = 2131953815;
        media_sdk_toast_network_error = 2131954175;
    }
}
