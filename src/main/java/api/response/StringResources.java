/*
 * Holds named int constants in one final class, grouped under short headings for messages,
 * weekdays, months and assorted labels, with no methods or state. Each is a compile-time constant,
 * so Java copies its value into every class that reads it; after changing a value, recompile those
 * classes too, or they keep the old number.
 */
package api.response;

/**
 * Final, so it cannot be subclassed; it still has the default public constructor, though nothing
 * here needs an instance.
 */
public final class StringResources {

    /**
     * message
     */
    public static final int MSG_SOMETHING_WRONG = 2131951666;
    /**
     * These are plain ints, so the compiler checks only the type and will accept one constant
     * where another was meant.
     */
    public static final int TEXT_EMPTY = 2131951688;
    public static final int TEXT_ERROR = 2131951689;
    public static final int error_network = 2131953650;
    public static final int error_server = 2131953698;

    public static final int L_TITLE_UPDATE_NEW_VERSION = 2131951658;
    public static final int MSG_CONNECTION_LOST = 2131951661;
    public static final int SUBMSG_CONNECTION_LOST = 2131951679;
    public static final int MSG_ERROR_UPDATE_NEW_VERSION = 2131951663;
    public static final int MSG_SOMETHING_WRONG_RETRY_LATER = 2131951667;

    /**
     * date of week in string.
     */
    public static final int TEXT_FRIDAY = 2131951691;
    public static final int TEXT_MONDAY = 2131951699;
    public static final int TEXT_SATTURDAY = 2131951706;
    public static final int TEXT_SUNDAY = 2131951711;
    public static final int TEXT_THURSDAY = 2131951713;
    public static final int TEXT_TUESDAY = 2131951714;
    public static final int TEXT_WEDNESDAY = 2131951716;

    /**
     * month in string.
     */
    public static final int TEXT_APRIL = 2131951681;
    public static final int TEXT_AUGUST = 2131951682;
    public static final int TEXT_DECEMBER = 2131951684;
    public static final int TEXT_FEBRUARY = 2131951690;
    public static final int TEXT_JANUARY = 2131951692;
    public static final int TEXT_JULY = 2131951693;
    public static final int TEXT_JUNE = 2131951694;
    public static final int TEXT_MARCH = 2131951697;
    public static final int TEXT_MAY = 2131951698;
    public static final int TEXT_NOVEMBER = 2131951702;
    public static final int TEXT_OCTOBER = 2131951703;
    public static final int TEXT_SEPTEMBER = 2131951708;

    public static final int SERVER_NOT_RESPONSE = 2131951677;
    public static final int SERVERERROR = 2131951676;
    public static final int title_payment = 2131955055;
    public static final int error_server_msg_502 = 2131953699;
    public static final int error_server_msg_502_th = 2131953700;
    public static final int title_api_message = 2131955037;
    public static final int error_title = 2131953708;

    public static final int dn_txt_now_referral_share_content = 2131953234;

    public static final int dn_text_send_intent_no_suppport = 2131952805;
    public static final int home_master_search_hint = 2131953895;
    public static final int vietnam = 2131955360;
    public static final int tphcm = 2131955074;



    public static final int service_by_now = 2131954612;

    public static final int require_login_to_continue = 2131954582;


    public static final int search_menu_title = 2131954601;

    public static final int status_bar_notification_info_overflow = 2131954749;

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

    public static final int error_icon_content_description = 2131953633;

    public static final int character_counter_content_description = 2131951956;

    public static final int character_counter_pattern = 2131951958;

    public static final int character_counter_overflowed_content_description = 2131951957;

    public static final int clear_text_end_icon_content_description = 2131951986;

    public static final int password_toggle_content_description = 2131954424;

    public static final int icon_content_description = 2131953897;

    public static final int exposed_dropdown_menu_content_description = 2131953785;

    public static final int material_slider_range_start = 2131953990;

    public static final int material_slider_range_end = 2131953989;

    public static final int path_password_eye = 2131954425;

    public static final int path_password_strike_through = 2131954428;

    public static final int path_password_eye_mask_strike_through = 2131954426;

    public static final int path_password_eye_mask_visible = 2131954427;

    public static final int bottom_sheet_behavior = 2131951853;

    public static final int chip_text = 2131951984;

    public static final int fab_transformation_scrim_behavior = 2131953788;

    public static final int fab_transformation_sheet_behavior = 2131953789;

    public static final int hide_bottom_view_on_scroll_behavior = 2131953891;

    public static final int item_view_role_description = 2131953936;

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

    public static final int appbar_scrolling_view_behavior = 2131951822;

    public static final int app_name = 2131951821;


}
