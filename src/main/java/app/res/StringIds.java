/*
 * Holds a flat table of int identifiers for text entries, one public static final field per entry,
 * with no methods, state or logic of its own. Each field is a compile-time constant, so javac
 * copies the literal value into every class that reads it, and a changed value here reaches those
 * classes only after they are recompiled. In this listing every value is distinct and larger than
 * the one above it. The fields also appear in ASCII order of their names, with names that start in
 * uppercase before those that start in lowercase, so a value's position follows from its name
 * alone.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed. All members are static, so callers read the constants
 * through the class name and have no use for an instance.
 */
public final class StringIds {
    /**
     * BAHASHA holds the smallest value, 2131951616, and wallet_buy_button_place_holder at the end
     * holds the largest, 2131955369. The 461 fields are therefore spread over a span of 3753 above
     * the first value, leaving many integers in that span unassigned here.
     */
    public static final int BAHASHA = 2131951616;
    /**
     * CALL_CONFIRM and CALL_TITLE sit one apart, at 2131951617 and 2131951618, but IENGLISH then
     * jumps by 12. Arithmetic on a neighbour's value can't be relied on to reach another entry, so
     * each entry must be named directly.
     */
    public static final int CALL_CONFIRM = 2131951617;
    public static final int CALL_TITLE = 2131951618;
    /**
     * IENGLISH (2131951630) and VENGLISH (2131951729) are separate entries 99 apart. Swapping one
     * name for the other silently yields a different valid id, not an error.
     */
    public static final int IENGLISH = 2131951630;
    /**
     * The LABEL_ fields sort ahead of the L_ACTION_ fields because 'A' (0x41) comes before '_'
     * (0x5F) in ASCII. That is why LABEL_TAP_TO_RETRY at 2131951634 sits just below
     * L_ACTION_ACCEPT at 2131951635.
     */
    public static final int LABEL_PASSWORD = 2131951632;
    public static final int LABEL_PLUS_ADDNEWPLACE = 2131951633;
    public static final int LABEL_TAP_TO_RETRY = 2131951634;
    /**
     * The L_ACTION_ run covers 2131951635 to 2131951655 but skips 636, 640, 643, 649 and 651 at
     * the low end. A loop from the first to the last value would hit integers that no field here
     * names.
     */
    public static final int L_ACTION_ACCEPT = 2131951635;
    /**
     * L_ACTION_CANCEL is one of four cancel entries, alongside mdtp_cancel, mtrl_picker_cancel and
     * places_cancel. All four hold different values, so a lookup with one never returns the text
     * stored under another.
     */
    public static final int L_ACTION_CANCEL = 2131951637;
    public static final int L_ACTION_CLOSE = 2131951638;
    public static final int L_ACTION_COMPLETE = 2131951639;
    public static final int L_ACTION_CONTINUE = 2131951641;
    public static final int L_ACTION_DONE = 2131951642;
    public static final int L_ACTION_INSTALL = 2131951644;
    public static final int L_ACTION_LATER = 2131951645;
    public static final int L_ACTION_NO = 2131951646;
    /**
     * L_ACTION_OK (2131951647) and mdtp_ok (2131954021) are separate entries. The same holds for
     * L_ACTION_DONE against mdtp_done_label.
     */
    public static final int L_ACTION_OK = 2131951647;
    public static final int L_ACTION_RETRY = 2131951648;
    public static final int L_ACTION_SEND = 2131951650;
    public static final int L_ACTION_UPDATE = 2131951652;
    /**
     * L_ACTION_YES, L_ACTION_YES_CANCEL and L_ACTION_YES_TRY_AGAIN take 2131951653 to 2131951655
     * in that order. A name that is a prefix of another always sorts first, so the shorter name
     * gets the smaller value.
     */
    public static final int L_ACTION_YES = 2131951653;
    public static final int L_ACTION_YES_CANCEL = 2131951654;
    public static final int L_ACTION_YES_TRY_AGAIN = 2131951655;
    /**
     * L_ERROR, TEXT_ERROR, error_title and SERVERERROR are four distinct values (2131951656,
     * 2131951689, 2131953708, 2131951676). Code that compares an id against one of them will not
     * match the others.
     */
    public static final int L_ERROR = 2131951656;
    public static final int L_OPEN_APP_STORE = 2131951657;
    public static final int L_TITLE_UPDATE_NEW_VERSION = 2131951658;
    /**
     * MESSAGE_JUST_NOW (2131951659) and time_just_now (2131955025) are different entries 3366
     * apart, though their names are alike.
     */
    public static final int MESSAGE_JUST_NOW = 2131951659;
    public static final int MICROSCREENACTIVITY_NETWORKERROR = 2131951660;
    /**
     * MSG_CONNECTION_LOST (2131951661) and SUBMSG_CONNECTION_LOST (2131951679) are separate ids.
     * Showing both means referencing each one.
     */
    public static final int MSG_CONNECTION_LOST = 2131951661;
    public static final int MSG_DIALOG_LOCATION_SERVICES_DISABLED = 2131951662;
    public static final int MSG_ERROR_UPDATE_NEW_VERSION = 2131951663;
    public static final int MSG_REQUIRE_PERMISSION = 2131951665;
    /**
     * MSG_SOMETHING_WRONG and MSG_SOMETHING_WRONG_RETRY_LATER are consecutive, at 2131951666 and
     * 2131951667, and are still two independent entries.
     */
    public static final int MSG_SOMETHING_WRONG = 2131951666;
    public static final int MSG_SOMETHING_WRONG_RETRY_LATER = 2131951667;
    public static final int NEARMEACTIVITY_WARNING = 2131951670;
    /**
     * SERVERERROR comes before SERVER_NOT_RESPONSE because 'E' (0x45) precedes '_' (0x5F). Their
     * values, 2131951676 and 2131951677, follow the same order.
     */
    public static final int SERVERERROR = 2131951676;
    public static final int SERVER_NOT_RESPONSE = 2131951677;
    public static final int SUBMSG_CONNECTION_LOST = 2131951679;
    /**
     * Month and weekday fields are ordered by spelling, not by the calendar. TEXT_JANUARY is
     * 2131951692 and TEXT_FEBRUARY is 2131951690, so TEXT_JANUARY + 1 gives 2131951693, which is
     * TEXT_JULY. A month index needs an explicit table or switch to reach its constant.
     */
    public static final int TEXT_APRIL = 2131951681;
    public static final int TEXT_AUGUST = 2131951682;
    public static final int TEXT_COPY = 2131951683;
    public static final int TEXT_DECEMBER = 2131951684;
    public static final int TEXT_DELETE = 2131951685;
    public static final int TEXT_EDIT = 2131951686;
    public static final int TEXT_EMAIL = 2131951687;
    public static final int TEXT_EMPTY = 2131951688;
    public static final int TEXT_ERROR = 2131951689;
    public static final int TEXT_FEBRUARY = 2131951690;
    /**
     * TEXT_FRIDAY 2131951691, TEXT_MONDAY 2131951699 and TEXT_SUNDAY 2131951711 show the weekdays
     * scattered among unrelated names. TEXT_TUESDAY + 1 is 2131951715, which is TEXT_UPDATE, not
     * TEXT_WEDNESDAY at 2131951716.
     */
    public static final int TEXT_FRIDAY = 2131951691;
    public static final int TEXT_JANUARY = 2131951692;
    public static final int TEXT_JULY = 2131951693;
    public static final int TEXT_JUNE = 2131951694;
    /**
     * TEXT_LOADING (2131951695), sp_label_loading (2131954674) and com_facebook_loading
     * (2131952019) are three separate loading entries.
     */
    public static final int TEXT_LOADING = 2131951695;
    public static final int TEXT_LOGIN_TOKEN_EXPIRED = 2131951696;
    public static final int TEXT_MARCH = 2131951697;
    public static final int TEXT_MAY = 2131951698;
    public static final int TEXT_MONDAY = 2131951699;
    public static final int TEXT_MORE = 2131951700;
    public static final int TEXT_NOTICE = 2131951701;
    public static final int TEXT_NOVEMBER = 2131951702;
    public static final int TEXT_OCTOBER = 2131951703;
    /**
     * 2131951705 has no field between TEXT_REQUIRE_LOGIN (2131951704) and TEXT_SATTURDAY
     * (2131951706). TEXT_REQUIRE_LOGIN and require_login_to_continue (2131954582) are themselves
     * distinct ids.
     */
    public static final int TEXT_REQUIRE_LOGIN = 2131951704;
    public static final int TEXT_SATTURDAY = 2131951706;
    public static final int TEXT_SEARCH = 2131951707;
    public static final int TEXT_SEPTEMBER = 2131951708;
    public static final int TEXT_SETTING = 2131951709;
    public static final int TEXT_SUNDAY = 2131951711;
    public static final int TEXT_THURSDAY = 2131951713;
    public static final int TEXT_TUESDAY = 2131951714;
    public static final int TEXT_UPDATE = 2131951715;
    public static final int TEXT_WEDNESDAY = 2131951716;
    /**
     * THAILAND, VENGLISH and VIETNAM close the uppercase section. Every uppercase-led name
     * precedes every lowercase-led one because 'Z' (0x5A) and '_' (0x5F) both sort below 'a'
     * (0x61).
     */
    public static final int THAILAND = 2131951717;
    public static final int VENGLISH = 2131951729;
    public static final int VIETNAM = 2131951730;
    /**
     * The abc_ fields take 27 consecutive values, 2131951731 through 2131951757, with no gaps.
     * This is one of the few dense runs in the table.
     */
    public static final int abc_action_bar_home_description = 2131951731;
    public static final int abc_action_bar_up_description = 2131951732;
    public static final int abc_action_menu_overflow_description = 2131951733;
    public static final int abc_action_mode_done = 2131951734;
    public static final int abc_activity_chooser_view_see_all = 2131951735;
    /**
     * abc_activity_chooser_view_see_all sorts before abc_activitychooserview_choose_application
     * because '_' (0x5F) precedes 'c' (0x63). So 2131951735 comes before 2131951736.
     */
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
    /**
     * abc_search_hint is one of five search-hint fields, with home_master_search_hint,
     * place_autocomplete_search_hint, places_autocomplete_search_hint and txt_search_hint. Each
     * holds its own value.
     */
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
     * The values jump from 2131951757 to 2131951810 here, a gap of 53 with no field in between.
     */
    public static final int alert_description = 2131951810;
    public static final int app_name = 2131951821;
    public static final int appbar_scrolling_view_behavior = 2131951822;
    public static final int bottom_sheet_behavior = 2131951853;
    public static final int bottomsheet_action_expand_halfway = 2131951854;
    public static final int bs_more = 2131951855;
    public static final int button_description = 2131951861;
    /**
     * The cameraview_ fields take 23 consecutive values from 2131951871 to 2131951893.
     * cameraview_filter_none lands at 2131951886, mid-run, only because of its name's sort
     * position; nothing here makes it a first or default entry.
     */
    public static final int cameraview_default_autofocus_marker = 2131951871;
    public static final int cameraview_filter_autofix = 2131951872;
    public static final int cameraview_filter_black_and_white = 2131951873;
    public static final int cameraview_filter_brightness = 2131951874;
    public static final int cameraview_filter_contrast = 2131951875;
    public static final int cameraview_filter_cross_process = 2131951876;
    public static final int cameraview_filter_documentary = 2131951877;
    public static final int cameraview_filter_duotone = 2131951878;
    public static final int cameraview_filter_fill_light = 2131951879;
    public static final int cameraview_filter_gamma = 2131951880;
    public static final int cameraview_filter_grain = 2131951881;
    public static final int cameraview_filter_grayscale = 2131951882;
    public static final int cameraview_filter_hue = 2131951883;
    public static final int cameraview_filter_invert_colors = 2131951884;
    public static final int cameraview_filter_lomoish = 2131951885;
    public static final int cameraview_filter_none = 2131951886;
    public static final int cameraview_filter_posterize = 2131951887;
    public static final int cameraview_filter_saturation = 2131951888;
    public static final int cameraview_filter_sepia = 2131951889;
    public static final int cameraview_filter_sharpness = 2131951890;
    public static final int cameraview_filter_temperature = 2131951891;
    public static final int cameraview_filter_tint = 2131951892;
    public static final int cameraview_filter_vignette = 2131951893;
    /**
     * The catalyst_ fields form a dense run of 28 values, 2131951925 through 2131951952. A debug
     * entry and its stop counterpart, such as catalyst_debug_chrome and
     * catalyst_debug_chrome_stop, are adjacent only because their names share a prefix.
     */
    public static final int catalyst_change_bundle_location = 2131951925;
    public static final int catalyst_copy_button = 2131951926;
    public static final int catalyst_debug = 2131951927;
    public static final int catalyst_debug_chrome = 2131951928;
    public static final int catalyst_debug_chrome_stop = 2131951929;
    public static final int catalyst_debug_connecting = 2131951930;
    public static final int catalyst_debug_error = 2131951931;
    public static final int catalyst_debug_nuclide = 2131951932;
    public static final int catalyst_debug_nuclide_error = 2131951933;
    public static final int catalyst_debug_stop = 2131951934;
    public static final int catalyst_dismiss_button = 2131951935;
    public static final int catalyst_heap_capture = 2131951936;
    public static final int catalyst_hot_reloading = 2131951937;
    public static final int catalyst_hot_reloading_auto_disable = 2131951938;
    public static final int catalyst_hot_reloading_auto_enable = 2131951939;
    public static final int catalyst_hot_reloading_stop = 2131951940;
    public static final int catalyst_inspector = 2131951941;
    public static final int catalyst_loading_from_url = 2131951942;
    public static final int catalyst_perf_monitor = 2131951943;
    public static final int catalyst_perf_monitor_stop = 2131951944;
    public static final int catalyst_reload = 2131951945;
    public static final int catalyst_reload_button = 2131951946;
    public static final int catalyst_reload_error = 2131951947;
    public static final int catalyst_report_button = 2131951948;
    public static final int catalyst_sample_profiler_disable = 2131951949;
    public static final int catalyst_sample_profiler_enable = 2131951950;
    public static final int catalyst_settings = 2131951951;
    public static final int catalyst_settings_title = 2131951952;
    /**
     * After the three character_counter_ fields end at 2131951958, chip_text jumps to 2131951984,
     * a gap of 26.
     */
    public static final int character_counter_content_description = 2131951956;
    public static final int character_counter_overflowed_content_description = 2131951957;
    public static final int character_counter_pattern = 2131951958;
    public static final int chip_text = 2131951984;
    public static final int clear_text_end_icon_content_description = 2131951986;
    /**
     * The com_ prefixed run starting here takes 23 consecutive values, 2131952013 to 2131952035.
     * combobox_description follows at 2131952036 because '_' (0x5F) sorts before 'b' (0x62).
     */
    public static final int com_facebook_device_auth_instructions = 2131952013;
    public static final int com_facebook_image_download_unknown_error = 2131952014;
    public static final int com_facebook_internet_permission_error_message = 2131952015;
    public static final int com_facebook_internet_permission_error_title = 2131952016;
    public static final int com_facebook_like_button_liked = 2131952017;
    public static final int com_facebook_like_button_not_liked = 2131952018;
    public static final int com_facebook_loading = 2131952019;
    public static final int com_facebook_loginview_cancel_action = 2131952020;
    public static final int com_facebook_loginview_log_in_button = 2131952021;
    public static final int com_facebook_loginview_log_in_button_continue = 2131952022;
    public static final int com_facebook_loginview_log_in_button_long = 2131952023;
    public static final int com_facebook_loginview_log_out_action = 2131952024;
    public static final int com_facebook_loginview_log_out_button = 2131952025;
    public static final int com_facebook_loginview_logged_in_as = 2131952026;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131952027;
    public static final int com_facebook_send_button_text = 2131952028;
    public static final int com_facebook_share_button_text = 2131952029;
    public static final int com_facebook_smart_device_instructions = 2131952030;
    public static final int com_facebook_smart_device_instructions_or = 2131952031;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131952032;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131952033;
    public static final int com_facebook_smart_login_confirmation_title = 2131952034;
    public static final int com_facebook_tooltip_default = 2131952035;
    public static final int combobox_description = 2131952036;
    /**
     * The common_ run is consecutive from 2131952037 to 2131952051. 2131952052 has no field before
     * common_open_on_phone at 2131952053.
     */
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
    public static final int define_roundedimageview = 2131952104;
    /**
     * The dn_ fields are widely spaced, at 2131952226, 2131952331, 2131952491, 2131952805,
     * 2131953157 and beyond. Gaps of hundreds separate them, so no range check on dn_ values would
     * be meaningful here.
     */
    public static final int dn_L_ALERT_ERROR_METADATA_UPDATE = 2131952226;
    public static final int dn_error_no_sms_client = 2131952331;
    public static final int dn_msg_no_internet = 2131952491;
    public static final int dn_text_send_intent_no_suppport = 2131952805;
    public static final int dn_txt_migrate_app_message = 2131953157;
    public static final int dn_txt_migrate_app_title = 2131953158;
    public static final int dn_txt_now_referral_share_content = 2131953234;
    public static final int dn_txt_update_app_message = 2131953472;
    public static final int dn_txt_update_app_title = 2131953473;
    /**
     * The error_ validation fields, such as error_email_address_not_valid at 2131953616 and
     * error_phone_not_valid at 2131953687, are independent ids. Each validation message needs its
     * own reference.
     */
    public static final int error_creditcard_number_not_valid = 2131953608;
    public static final int error_date_not_valid = 2131953609;
    public static final int error_domain_not_valid = 2131953615;
    public static final int error_email_address_not_valid = 2131953616;
    public static final int error_field_must_not_be_empty = 2131953624;
    public static final int error_icon_content_description = 2131953633;
    public static final int error_ip_not_valid = 2131953644;
    public static final int error_network = 2131953650;
    public static final int error_notvalid_personfullname = 2131953659;
    public static final int error_notvalid_personname = 2131953660;
    public static final int error_only_numeric_digits_allowed = 2131953663;
    public static final int error_only_numeric_digits_range_allowed = 2131953664;
    public static final int error_only_standard_letters_are_allowed = 2131953665;
    public static final int error_phone_not_valid = 2131953687;
    public static final int error_server = 2131953698;
    /**
     * error_server_msg_502 (2131953699) and error_server_msg_502_th (2131953700) are consecutive.
     * The suffixed name sorts directly after its prefix.
     */
    public static final int error_server_msg_502 = 2131953699;
    public static final int error_server_msg_502_th = 2131953700;
    public static final int error_this_field_cannot_contain_special_character = 2131953707;
    public static final int error_title = 2131953708;
    public static final int error_url_not_valid = 2131953717;
    public static final int exposed_dropdown_menu_content_description = 2131953785;
    public static final int fab_transformation_scrim_behavior = 2131953788;
    public static final int fab_transformation_sheet_behavior = 2131953789;
    /**
     * fan_high, fan_low, fan_medium and fan_off run from 2131953795 to 2131953798 in spelling
     * order. Comparing these ints with < or > reflects only that ordering, nothing else.
     */
    public static final int fan_high = 2131953795;
    public static final int fan_low = 2131953796;
    public static final int fan_medium = 2131953797;
    public static final int fan_off = 2131953798;
    public static final int fd_redirect_web_server_error = 2131953806;
    public static final int fd_require_notification_permission_content = 2131953807;
    public static final int header_description = 2131953888;
    public static final int hide_bottom_view_on_scroll_behavior = 2131953891;
    /**
     * home_master_search_hint (2131953895) and hud_login_error_other_device (2131953896) are
     * adjacent only by name order.
     */
    public static final int home_master_search_hint = 2131953895;
    public static final int hud_login_error_other_device = 2131953896;
    public static final int icon_content_description = 2131953897;
    public static final int image_description = 2131953899;
    public static final int imagebutton_description = 2131953900;
    public static final int item_view_role_description = 2131953936;
    public static final int label_lang_burmese = 2131953949;
    /**
     * The nine library_roundedimageview_ fields take consecutive values 2131953956 to 2131953964.
     * define_roundedimageview, at 2131952104, is unrelated to them by value.
     */
    public static final int library_roundedimageview_author = 2131953956;
    public static final int library_roundedimageview_authorWebsite = 2131953957;
    public static final int library_roundedimageview_isOpenSource = 2131953958;
    public static final int library_roundedimageview_libraryDescription = 2131953959;
    public static final int library_roundedimageview_libraryName = 2131953960;
    public static final int library_roundedimageview_libraryVersion = 2131953961;
    public static final int library_roundedimageview_libraryWebsite = 2131953962;
    public static final int library_roundedimageview_licenseId = 2131953963;
    public static final int library_roundedimageview_repositoryLink = 2131953964;
    public static final int link_description = 2131953970;
    public static final int location_separator = 2131953973;
    /**
     * The material_ fields take 20 consecutive values, 2131953978 through 2131953997.
     * material_timepicker_am and material_timepicker_pm are not adjacent, since hour and minute
     * fields sort between them.
     */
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
    /**
     * The mdtp_ fields take 36 consecutive values from 2131954003 to 2131954038.
     * mdtp_circle_radius_multiplier_24HourMode follows mdtp_circle_radius_multiplier directly
     * because the longer name extends the shorter.
     */
    public static final int mdtp_am = 2131954003;
    public static final int mdtp_ampm_circle_radius_multiplier = 2131954004;
    public static final int mdtp_cancel = 2131954005;
    public static final int mdtp_circle_radius_multiplier = 2131954006;
    public static final int mdtp_circle_radius_multiplier_24HourMode = 2131954007;
    public static final int mdtp_date = 2131954008;
    public static final int mdtp_date_v1_monthyear = 2131954009;
    public static final int mdtp_date_v2_daymonthyear = 2131954010;
    public static final int mdtp_day_of_week_label_typeface = 2131954011;
    public static final int mdtp_day_picker_description = 2131954012;
    public static final int mdtp_deleted_key = 2131954013;
    public static final int mdtp_done_label = 2131954014;
    public static final int mdtp_hour_picker_description = 2131954015;
    public static final int mdtp_item_is_selected = 2131954016;
    public static final int mdtp_minute_picker_description = 2131954017;
    public static final int mdtp_numbers_radius_multiplier_inner = 2131954018;
    public static final int mdtp_numbers_radius_multiplier_normal = 2131954019;
    public static final int mdtp_numbers_radius_multiplier_outer = 2131954020;
    public static final int mdtp_ok = 2131954021;
    public static final int mdtp_pm = 2131954022;
    public static final int mdtp_radial_numbers_typeface = 2131954023;
    public static final int mdtp_sans_serif = 2131954024;
    public static final int mdtp_second_picker_description = 2131954025;
    public static final int mdtp_select_day = 2131954026;
    public static final int mdtp_select_hours = 2131954027;
    public static final int mdtp_select_minutes = 2131954028;
    public static final int mdtp_select_seconds = 2131954029;
    public static final int mdtp_select_year = 2131954030;
    public static final int mdtp_selection_radius_multiplier = 2131954031;
    public static final int mdtp_text_size_multiplier_inner = 2131954032;
    public static final int mdtp_text_size_multiplier_normal = 2131954033;
    public static final int mdtp_text_size_multiplier_outer = 2131954034;
    public static final int mdtp_time = 2131954035;
    public static final int mdtp_time_placeholder = 2131954036;
    public static final int mdtp_time_separator = 2131954037;
    public static final int mdtp_year_picker_description = 2131954038;
    /**
     * Three fields start with menu: menu_description at 2131954216, then menubar_description and
     * menuitem_description at 2131954222 and 2131954223. The gap of five after the first has no
     * field.
     */
    public static final int menu_description = 2131954216;
    public static final int menubar_description = 2131954222;
    public static final int menuitem_description = 2131954223;
    public static final int messenger_send_button_text = 2131954229;
    /**
     * The mtrl_ fields take 35 consecutive values, 2131954264 to 2131954298. mtrl_picker_cancel,
     * mtrl_picker_confirm and mtrl_picker_save are separate from the L_ACTION_ and mdtp_ buttons.
     */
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
    /**
     * number_1_1k_plus (2131954349) sorts before number_1k_plus (2131954350) because '_' (0x5F)
     * precedes 'k' (0x6B). number_99plus follows at 2131954351 because '9' sorts after '1'.
     */
    public static final int number_1_1k_plus = 2131954349;
    public static final int number_1k_plus = 2131954350;
    public static final int number_99plus = 2131954351;
    /**
     * password_toggle_content_description and the four path_password_ fields fill 2131954424 to
     * 2131954428 without gaps.
     */
    public static final int password_toggle_content_description = 2131954424;
    public static final int path_password_eye = 2131954425;
    public static final int path_password_eye_mask_strike_through = 2131954426;
    public static final int path_password_eye_mask_visible = 2131954427;
    public static final int path_password_strike_through = 2131954428;
    /**
     * The perm fields take 2131954439 to 2131954444. permgroupdesc_ precedes permgrouplab_ because
     * 'd' sorts before 'l'.
     */
    public static final int permdesc_camera = 2131954439;
    public static final int permgroupdesc_camera = 2131954440;
    public static final int permgroupdesc_location = 2131954441;
    public static final int permgroupdesc_storage = 2131954442;
    public static final int permgrouplab_camera = 2131954443;
    public static final int permlab_camera = 2131954444;
    /**
     * place_autocomplete_clear_button (2131954453) and places_autocomplete_clear_button
     * (2131954455) differ by one letter but are different entries. place_ sorts first because '_'
     * (0x5F) precedes 's' (0x73).
     */
    public static final int place_autocomplete_clear_button = 2131954453;
    public static final int place_autocomplete_search_hint = 2131954454;
    public static final int places_autocomplete_clear_button = 2131954455;
    public static final int places_autocomplete_label = 2131954456;
    public static final int places_autocomplete_no_results_for_query = 2131954457;
    public static final int places_autocomplete_search_hint = 2131954458;
    public static final int places_cancel = 2131954459;
    public static final int places_powered_by_google = 2131954460;
    public static final int places_search_error = 2131954461;
    public static final int places_try_again = 2131954462;
    public static final int progressbar_description = 2131954489;
    public static final int radiogroup_description = 2131954556;
    public static final int require_login_to_continue = 2131954582;
    public static final int rn_tab_description = 2131954590;
    public static final int scrollbar_description = 2131954597;
    public static final int search_description = 2131954600;
    public static final int search_menu_title = 2131954601;
    public static final int service_by_now = 2131954612;
    /**
     * The sp_ fields skip values, for example 2131954662 and 2131954663 between sp_label_buzz and
     * sp_label_copy. The sp_ block is not a contiguous range.
     */
    public static final int sp_label_beetalk = 2131954660;
    public static final int sp_label_buzz = 2131954661;
    /**
     * sp_label_copy (2131954664) and TEXT_COPY (2131951683) are distinct. So are sp_label_email
     * and TEXT_EMAIL.
     */
    public static final int sp_label_copy = 2131954664;
    public static final int sp_label_email = 2131954665;
    public static final int sp_label_facebook = 2131954667;
    public static final int sp_label_info = 2131954669;
    public static final int sp_label_instagram = 2131954670;
    public static final int sp_label_instagram_feed = 2131954671;
    public static final int sp_label_instagram_story = 2131954672;
    public static final int sp_label_line = 2131954673;
    public static final int sp_label_loading = 2131954674;
    public static final int sp_label_pinterest = 2131954679;
    public static final int sp_label_sms = 2131954684;
    /**
     * sp_label_today, sp_label_tomorrow and sp_label_yesterday hold 2131954686, 2131954687 and
     * 2131954692. Their order is by spelling, so yesterday is not one below today.
     */
    public static final int sp_label_today = 2131954686;
    public static final int sp_label_tomorrow = 2131954687;
    public static final int sp_label_twitter = 2131954688;
    public static final int sp_label_viber = 2131954690;
    public static final int sp_label_whatsapp = 2131954691;
    public static final int sp_label_yesterday = 2131954692;
    public static final int sp_loading_dot = 2131954693;
    public static final int sp_messenger = 2131954698;
    public static final int sp_share_more = 2131954707;
    public static final int sp_sharing_app_not_installed = 2131954708;
    public static final int sp_telegram = 2131954710;
    public static final int sp_zalo_message = 2131954730;
    public static final int sp_zalo_timeline = 2131954731;
    public static final int spinbutton_description = 2131954734;
    /**
     * The state_ description fields take 2131954743 to 2131954748.
     * status_bar_notification_info_overflow follows at 2131954749 because "stat" plus 'e' sorts
     * before "stat" plus 'u'.
     */
    public static final int state_busy_description = 2131954743;
    public static final int state_collapsed_description = 2131954744;
    public static final int state_expanded_description = 2131954745;
    public static final int state_mixed_description = 2131954746;
    public static final int state_off_description = 2131954747;
    public static final int state_on_description = 2131954748;
    public static final int status_bar_notification_info_overflow = 2131954749;
    public static final int summary_description = 2131954762;
    public static final int tablist_description = 2131954794;
    /**
     * The lowercase text_ fields are distinct from the uppercase TEXT_ ones. text_no_internet
     * (2131954909) is also distinct from dn_msg_no_internet (2131952491) and from error_network
     * (2131953650).
     */
    public static final int text_account_banned = 2131954797;
    public static final int text_log_in = 2131954896;
    public static final int text_no_internet = 2131954909;
    public static final int text_share = 2131954980;
    public static final int text_share_with_friends_and_family = 2131954982;
    /**
     * time_just_now and the four time_x_ fields take 2131955025 to 2131955029. timer_description
     * comes next at 2131955030 because '_' (0x5F) sorts before 'r'.
     */
    public static final int time_just_now = 2131955025;
    public static final int time_x_day = 2131955026;
    public static final int time_x_hour = 2131955027;
    public static final int time_x_minutes = 2131955028;
    public static final int time_x_week = 2131955029;
    public static final int timer_description = 2131955030;
    public static final int title_api_message = 2131955037;
    public static final int title_payment = 2131955055;
    public static final int toolbar_description = 2131955070;
    public static final int tphcm = 2131955074;
    /**
     * The txt_ fields are spaced out, from 2131955104 to 2131955323, with gaps between most
     * entries. Each must be referenced by its own name.
     */
    public static final int txt_cancel_action_warning = 2131955104;
    public static final int txt_cant_load_data = 2131955109;
    public static final int txt_change_language = 2131955116;
    public static final int txt_copied = 2131955141;
    public static final int txt_empty_search_add_new_place = 2131955163;
    public static final int txt_enter_now_account_password = 2131955166;
    public static final int txt_forgot_your_password = 2131955173;
    public static final int txt_location_not_found = 2131955203;
    public static final int txt_notification = 2131955223;
    public static final int txt_open_website = 2131955226;
    public static final int txt_search_hint = 2131955277;
    public static final int txt_title_confirm_password_dialog = 2131955301;
    public static final int txt_warning = 2131955323;
    /**
     * vietnam (2131955360) and VIETNAM (2131951730) are two fields that differ only in letter
     * case. Java identifiers are case-sensitive, so each names its own value.
     */
    public static final int vietnam = 2131955360;
    public static final int vn_currency = 2131955361;
    /**
     * Holds 2131955369, the largest value in the table. A field added after it in name order would
     * need a larger value to keep values rising down the listing.
     */
    public static final int wallet_buy_button_place_holder = 2131955369;
}
