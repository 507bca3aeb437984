/*
 * Gives each name a fixed int through public static final fields, so other code can refer to an
 * entry by name rather than by a bare number. Most fields get their value in the declaration. That
 * makes them compile-time constants, which the Java compiler copies into every class that reads
 * them. Seven fields are declared without a value and are assigned in the static block at the end,
 * when the class is first initialized. Entries are sorted by name in character-code order, and
 * their values climb along with that order, skipping ahead in places.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed, and it has no instance state or methods; reading a field is
 * all it offers. Uppercase letters have lower character codes than lowercase ones, so the
 * uppercase-led names from BAHASHA to VIETNAM come first. Values start at 2131951616 and reach
 * 2131955378 at your_profile_is_not_completed, far below Integer.MAX_VALUE (2147483647), so any of
 * them fits in an int.
 */
public final class StringResourceIds {
    /**
     * Initialized in the declaration, so this is a compile-time constant. A class that reads
     * BAHASHA gets 2131951616 compiled into itself, and a new value written here reaches that
     * class only after it is also recompiled. The same holds for every field here that has an
     * initializer.
     */
    public static final int BAHASHA = 2131951616;
    public static final int CALL_CONFIRM = 2131951617;
    public static final int CALL_TITLE = 2131951618;
    /**
     * ClientType_1 to ClientType_5 take five consecutive values, 2131951619 to 2131951623. So
     * ClientType_n equals 2131951618 + n for n from 1 to 5: for example, ClientType_3 is
     * 2131951618 + 3 = 2131951621, the value on its line.
     */
    public static final int ClientType_1 = 2131951619;
    public static final int ClientType_2 = 2131951620;
    public static final int ClientType_3 = 2131951621;
    public static final int ClientType_4 = 2131951622;
    public static final int ClientType_5 = 2131951623;
    public static final int DEVICE_SETTING = 2131951624;
    public static final int DISH_OUT_OF_STOCK_TODDAY = 2131951625;
    public static final int DeliveryNow_AppAPI_Confirm_Method_Call = 2131951626;
    public static final int DeliveryNow_AppAPI_Confirm_Method_Push = 2131951627;
    public static final int DeliveryNow_AppAPI_Confirm_Method_Sms = 2131951628;
    public static final int Error_exception_upload_photo = 2131951629;
    public static final int IENGLISH = 2131951630;
    public static final int LABEL_NOTIFICATION = 2131951631;
    public static final int LABEL_PASSWORD = 2131951632;
    public static final int LABEL_PLUS_ADDNEWPLACE = 2131951633;
    public static final int LABEL_TAP_TO_RETRY = 2131951634;
    public static final int L_ACTION_ACCEPT = 2131951635;
    public static final int L_ACTION_ACCEPT_TO_WAIT = 2131951636;
    public static final int L_ACTION_CANCEL = 2131951637;
    public static final int L_ACTION_CLOSE = 2131951638;
    public static final int L_ACTION_COMPLETE = 2131951639;
    public static final int L_ACTION_CONFIRM = 2131951640;
    public static final int L_ACTION_CONTINUE = 2131951641;
    public static final int L_ACTION_DONE = 2131951642;
    public static final int L_ACTION_GOT_IT = 2131951643;
    public static final int L_ACTION_INSTALL = 2131951644;
    public static final int L_ACTION_LATER = 2131951645;
    public static final int L_ACTION_NO = 2131951646;
    /**
     * Names that look alike carry different numbers. L_ACTION_OK is 2131951647, while
     * dn_L_ACTION_OK is 2131952222, ok is 2131954354 and dn_txt_ok is 2131953243. Using one in
     * place of another picks a different entry.
     */
    public static final int L_ACTION_OK = 2131951647;
    public static final int L_ACTION_RETRY = 2131951648;
    public static final int L_ACTION_SELECT_AGAIN = 2131951649;
    public static final int L_ACTION_SEND = 2131951650;
    public static final int L_ACTION_SUBMIT_NOW = 2131951651;
    public static final int L_ACTION_UPDATE = 2131951652;
    public static final int L_ACTION_YES = 2131951653;
    public static final int L_ACTION_YES_CANCEL = 2131951654;
    public static final int L_ACTION_YES_TRY_AGAIN = 2131951655;
    public static final int L_ERROR = 2131951656;
    public static final int L_OPEN_APP_STORE = 2131951657;
    public static final int L_TITLE_UPDATE_NEW_VERSION = 2131951658;
    /**
     * MESSAGE_JUST_NOW (2131951659), dn_MESSAGE_JUST_NOW (2131952231) and time_just_now
     * (2131955025) are three separate values despite their similar names.
     */
    public static final int MESSAGE_JUST_NOW = 2131951659;
    public static final int MICROSCREENACTIVITY_NETWORKERROR = 2131951660;
    public static final int MSG_CONNECTION_LOST = 2131951661;
    public static final int MSG_DIALOG_LOCATION_SERVICES_DISABLED = 2131951662;
    public static final int MSG_ERROR_UPDATE_NEW_VERSION = 2131951663;
    public static final int MSG_REQUIRE_NOTIFICATION_PERMISSION = 2131951664;
    public static final int MSG_REQUIRE_PERMISSION = 2131951665;
    public static final int MSG_SOMETHING_WRONG = 2131951666;
    public static final int MSG_SOMETHING_WRONG_RETRY_LATER = 2131951667;
    public static final int MSG_TURN_OF_NOTIFICATION_CONFIRM = 2131951668;
    public static final int MSG_TURN_ON_NOTIFICATION_CONFIRM = 2131951669;
    public static final int NEARMEACTIVITY_WARNING = 2131951670;
    public static final int PHONE_NOT_MATCH = 2131951671;
    public static final int RATING = 2131951672;
    public static final int RECHECK = 2131951673;
    public static final int REMANING_DISH_NUMBER_LEFT = 2131951674;
    public static final int REMANING_DISH_NUMBER_LEFT_today = 2131951675;
    /**
     * SERVERERROR (2131951676), error_server (2131953698) and server_error (2131954611) are
     * distinct constants; the position of the word and the underscore change which value is read.
     */
    public static final int SERVERERROR = 2131951676;
    public static final int SERVER_NOT_RESPONSE = 2131951677;
    public static final int SHIPPER = 2131951678;
    public static final int SUBMSG_CONNECTION_LOST = 2131951679;
    public static final int TEXT_AND = 2131951680;
    /**
     * Month names follow the name sort, not calendar order. TEXT_APRIL is 2131951681, but
     * TEXT_JANUARY is 2131951692, so stepping through values does not walk January to December.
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
     * Weekday names are also sorted by name: TEXT_FRIDAY is 2131951691 and TEXT_MONDAY is
     * 2131951699. Value order therefore does not match the order of days in a week.
     */
    public static final int TEXT_FRIDAY = 2131951691;
    public static final int TEXT_JANUARY = 2131951692;
    public static final int TEXT_JULY = 2131951693;
    public static final int TEXT_JUNE = 2131951694;
    public static final int TEXT_LOADING = 2131951695;
    public static final int TEXT_LOGIN_TOKEN_EXPIRED = 2131951696;
    public static final int TEXT_MARCH = 2131951697;
    public static final int TEXT_MAY = 2131951698;
    public static final int TEXT_MONDAY = 2131951699;
    public static final int TEXT_MORE = 2131951700;
    public static final int TEXT_NOTICE = 2131951701;
    public static final int TEXT_NOVEMBER = 2131951702;
    public static final int TEXT_OCTOBER = 2131951703;
    public static final int TEXT_REQUIRE_LOGIN = 2131951704;
    public static final int TEXT_RESET_DEFAULT = 2131951705;
    public static final int TEXT_SATTURDAY = 2131951706;
    public static final int TEXT_SEARCH = 2131951707;
    public static final int TEXT_SEPTEMBER = 2131951708;
    public static final int TEXT_SETTING = 2131951709;
    public static final int TEXT_SHARE = 2131951710;
    public static final int TEXT_SUNDAY = 2131951711;
    public static final int TEXT_SYSTEM_APP_SETTING = 2131951712;
    public static final int TEXT_THURSDAY = 2131951713;
    public static final int TEXT_TUESDAY = 2131951714;
    public static final int TEXT_UPDATE = 2131951715;
    public static final int TEXT_WEDNESDAY = 2131951716;
    /**
     * THAILAND and VIETNAM sort among the uppercase-led names. The lowercase vietnam further down
     * is a separate field holding 2131955360, because Java identifiers are case-sensitive.
     */
    public static final int THAILAND = 2131951717;
    public static final int TITLE_BLOG_DETAIL = 2131951718;
    public static final int TITLE_BLOG_VIEW = 2131951719;
    public static final int TITLE_COLLECTION_DETAIL = 2131951720;
    /**
     * The value jumps by two here, from 2131951720 on TITLE_COLLECTION_DETAIL to 2131951722, so no
     * field in this stretch holds 2131951721.
     */
    public static final int TITLE_ENABLE_NOTIFICATION_NONE = 2131951722;
    public static final int TITLE_FILTER = 2131951723;
    public static final int TITLE_LOCATION = 2131951724;
    public static final int TITLE_TURN_OF_NOTIFICATION_CONFIRM = 2131951725;
    public static final int TITLE_TURN_ON_NOTIFICATION_CONFIRM = 2131951726;
    public static final int USER_NAME = 2131951727;
    public static final int VAT = 2131951728;
    public static final int VENGLISH = 2131951729;
    /**
     * Last of the uppercase-led names; the next line starts the lowercase-led ones and continues
     * the count at 2131951731.
     */
    public static final int VIETNAM = 2131951730;
    /**
     * First lowercase-led name. It follows VIETNAM in both name order and value order, since "a"
     * has a higher character code than any uppercase letter.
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
    public static final int account_deletion_first_paragraph = 2131951758;
    public static final int account_deletion_fourth_paragraph = 2131951759;
    public static final int account_deletion_second_paragraph = 2131951760;
    public static final int account_deletion_subtitle = 2131951761;
    public static final int account_deletion_third_paragraph = 2131951762;
    public static final int account_deletion_title = 2131951763;
    public static final int account_kit_verify_another_phone = 2131951764;
    public static final int add_item = 2131951765;
    public static final int add_new = 2131951766;
    public static final int admin_push_merchant_auto_confirm_msg = 2131951767;
    public static final int airpay_action_bar_title_txt = 2131951768;
    public static final int airpay_available_cash = 2131951769;
    public static final int airpay_balance_not_enough = 2131951770;
    public static final int airpay_campaign_over_use_limit = 2131951771;
    public static final int airpay_description_webview_network_unavailable = 2131951772;
    public static final int airpay_discount_amount = 2131951773;
    public static final int airpay_error_otp_limit_exceeded = 2131951774;
    public static final int airpay_error_unknow = 2131951775;
    public static final int airpay_fee_amount = 2131951776;
    public static final int airpay_free_shipping = 2131951777;
    public static final int airpay_get_free_shiping_next_time = 2131951778;
    public static final int airpay_havenot_install = 2131951779;
    public static final int airpay_install_tooltip = 2131951780;
    public static final int airpay_install_tooltip_th = 2131951781;
    public static final int airpay_label_bank_opt = 2131951782;
    /**
     * Steps from 2131951782 on airpay_label_bank_opt to 2131951784, skipping one value.
     */
    public static final int airpay_label_bank_opt_hint = 2131951784;
    public static final int airpay_label_bank_passcode_description = 2131951785;
    public static final int airpay_label_cancel = 2131951786;
    public static final int airpay_label_change_payment_option = 2131951787;
    public static final int airpay_label_change_payment_option_description = 2131951788;
    public static final int airpay_label_done = 2131951789;
    public static final int airpay_label_enter_passcode = 2131951790;
    public static final int airpay_label_loading = 2131951791;
    public static final int airpay_label_payment_password_verify_fail_title = 2131951792;
    public static final int airpay_label_setting = 2131951793;
    public static final int airpay_label_success = 2131951794;
    public static final int airpay_msg_error_title = 2131951795;
    public static final int airpay_must_pay_amount = 2131951796;
    public static final int airpay_native_amount_invalid = 2131951797;
    public static final int airpay_network_unavailable = 2131951798;
    public static final int airpay_new_user_browsing_title = 2131951799;
    public static final int airpay_new_user_discount_promotion = 2131951800;
    public static final int airpay_new_user_promotion = 2131951801;
    public static final int airpay_new_user_submit_page_title = 2131951802;
    public static final int airpay_order_amount = 2131951803;
    public static final int airpay_payment_unavailable = 2131951804;
    public static final int airpay_rebate = 2131951805;
    public static final int airpay_source_bank = 2131951806;
    public static final int airpay_source_credit_card = 2131951807;
    public static final int airpay_source_wallet = 2131951808;
    public static final int airpay_text_string = 2131951809;
    public static final int alert_description = 2131951810;
    public static final int alert_register_please_enter_your_username = 2131951811;
    public static final int alert_register_success = 2131951812;
    public static final int alert_title_register_success = 2131951813;
    public static final int all_mate_paid = 2131951814;
    public static final int all_merchant_text = 2131951815;
    public static final int allow_push_promotion = 2131951816;
    /**
     * Steps from 2131951816 on allow_push_promotion to 2131951818, skipping one value.
     */
    public static final int anonymous_user_name = 2131951818;
    public static final int api_delivery_cannotpay_title = 2131951819;
    public static final int api_service_exception = 2131951820;
    public static final int app_name = 2131951821;
    public static final int appbar_scrolling_view_behavior = 2131951822;
    public static final int arriving_soon_order = 2131951823;
    public static final int asap = 2131951824;
    public static final int asap_order_eta_text = 2131951825;
    public static final int assignee_defaultname = 2131951826;
    public static final int average_review = 2131951827;
    public static final int avg_price_format = 2131951828;
    public static final int avg_price_maximum_format = 2131951829;
    public static final int avg_price_minimum_format = 2131951830;
    public static final int back_later_booking = 2131951831;
    public static final int back_later_delivery = 2131951832;
    public static final int back_today_booking = 2131951833;
    public static final int back_tomorrow_booking = 2131951834;
    public static final int back_tomorrow_delivery = 2131951835;
    public static final int bad_review = 2131951836;
    public static final int bad_weather_message = 2131951837;
    public static final int bad_weather_title = 2131951838;
    public static final int bank_maximum_payable_amount = 2131951839;
    public static final int bank_minimum_payable_amount = 2131951840;
    public static final int banned_submit_by_cod = 2131951841;
    /**
     * A larger jump, from 2131951841 on banned_submit_by_cod to 2131951851, so nine values in
     * between belong to no field in this stretch. The mixed-case name still sorts by character
     * codes: "be" follows "ba".
     */
    public static final int beautyServiceName = 2131951851;
    public static final int below_minimum_order_amount = 2131951852;
    public static final int bottom_sheet_behavior = 2131951853;
    public static final int bottomsheet_action_expand_halfway = 2131951854;
    public static final int bs_more = 2131951855;
    public static final int bt_call = 2131951856;
    public static final int btn_not_18 = 2131951857;
    public static final int btn_over_18 = 2131951858;
    public static final int bundle_list_title = 2131951859;
    public static final int business_list_title = 2131951860;
    public static final int button_description = 2131951861;
    /**
     * Steps from 2131951861 on button_description to 2131951863.
     */
    public static final int call = 2131951863;
    /**
     * Steps from 2131951863 on call to 2131951866, skipping two values.
     */
    public static final int call_is_not_available_now = 2131951866;
    /**
     * Steps from 2131951866 to 2131951871, skipping four values.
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
    public static final int campaign_discount_airpay_freeship_title = 2131951894;
    public static final int campaign_discount_firstorder_title = 2131951895;
    public static final int campaign_discount_freeship_title = 2131951896;
    public static final int campaign_discount_group_title = 2131951897;
    public static final int campaign_discount_new_user_airpay_title = 2131951898;
    public static final int campaign_discount_title = 2131951899;
    public static final int campaign_discount_title_short = 2131951900;
    public static final int campaign_frame_discount_collapse = 2131951901;
    public static final int campaign_frame_discount_collapse_312 = 2131951902;
    public static final int campaign_frame_discount_expand = 2131951903;
    public static final int campaign_frame_discount_expand_312 = 2131951904;
    public static final int campaign_frame_discount_expired = 2131951905;
    public static final int campaign_frame_discount_info = 2131951906;
    public static final int campaign_frame_discount_time_expand = 2131951907;
    public static final int campaign_frame_discount_title = 2131951908;
    public static final int campaign_frame_discount_tool_tip = 2131951909;
    public static final int campaign_no_remaining_usage = 2131951910;
    public static final int campaign_over_use_limit = 2131951911;
    /**
     * cancel (2131951912), L_ACTION_CANCEL (2131951637), dn_L_ACTION_CANCEL (2131952217) and
     * dn_txt_cancel (2131952902) are separate entries with the same core word.
     */
    public static final int cancel = 2131951912;
    public static final int cancel_order_message = 2131951913;
    public static final int cancel_order_not_accept = 2131951914;
    public static final int cancelled_call = 2131951915;
    public static final int cannot_pay_message = 2131951916;
    public static final int cannot_pay_title = 2131951917;
    public static final int cannot_submit_order = 2131951918;
    public static final int card_suffix_number_feed_back = 2131951919;
    public static final int cart_changed = 2131951920;
    public static final int cart_price_changed = 2131951921;
    public static final int cart_title_message = 2131951922;
    public static final int cash_back_promotion = 2131951923;
    public static final int cash_back_submit_page_title = 2131951924;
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
    public static final int change_password_login_again_warning_msg = 2131951953;
    public static final int change_password_successfully_msg = 2131951954;
    public static final int change_primary_phone_dialog_title = 2131951955;
    public static final int character_counter_content_description = 2131951956;
    public static final int character_counter_overflowed_content_description = 2131951957;
    public static final int character_counter_pattern = 2131951958;
    /**
     * Jumps from 2131951958 on character_counter_pattern to 2131951965, skipping six values.
     */
    public static final int chat_copy_text_toast = 2131951965;
    public static final int chat_hide_chat_box_read_only_tip = 2131951966;
    public static final int chat_image_notification_message = 2131951967;
    public static final int chat_incoming_call_time = 2131951968;
    public static final int chat_message_placeholder = 2131951969;
    public static final int chat_msg_notify_title = 2131951970;
    public static final int chat_new_image_msg = 2131951971;
    public static final int chat_outgoing_call_time = 2131951972;
    public static final int chat_start = 2131951973;
    public static final int chat_start_a_voice_call = 2131951974;
    public static final int chat_sys_notification_msg_order_cancel = 2131951975;
    public static final int chat_sys_notification_msg_order_completed = 2131951976;
    public static final int chat_sys_notification_msg_order_delivered = 2131951977;
    public static final int chat_system_message = 2131951978;
    public static final int chat_with_driver = 2131951979;
    public static final int chat_with_driver_end = 2131951980;
    public static final int check_update_accept_change_message = 2131951981;
    public static final int check_update_invalid_vat = 2131951982;
    public static final int check_update_remove_item_message = 2131951983;
    public static final int chip_text = 2131951984;
    public static final int choose_photo = 2131951985;
    public static final int clear_text_end_icon_content_description = 2131951986;
    /**
     * close (2131951987) is separate from L_ACTION_CLOSE (2131951638) and dn_L_ACTION_CLOSE
     * (2131952218).
     */
    public static final int close = 2131951987;
    public static final int closed = 2131951988;
    public static final int cn_txt_cancel_msg = 2131951989;
    public static final int coin_cashback_shopee_link_not_existed = 2131951990;
    public static final int coin_cashback_voucher_apply_error = 2131951991;
    public static final int coin_cashback_voucher_text = 2131951992;
    public static final int coin_error_can_not_redeem_coin = 2131951993;
    public static final int coin_error_foody_frozen_user_coin = 2131951994;
    public static final int coin_error_insufficient_coin_balance = 2131951995;
    public static final int coin_error_shopee_blocked_user_coin = 2131951996;
    public static final int coin_incentive_rating_content = 2131951997;
    public static final int coin_incentive_rating_criteria_1 = 2131951998;
    public static final int coin_incentive_rating_criteria_3 = 2131951999;
    public static final int coin_incentive_rating_criteria_4 = 2131952000;
    public static final int coin_incentive_rating_criteria_limit_time = 2131952001;
    public static final int coin_incentive_rating_title = 2131952002;
    public static final int coin_prevent_redeem_coin = 2131952003;
    public static final int coin_redeem = 2131952004;
    public static final int coin_redeem_description = 2131952005;
    public static final int coin_reward_description = 2131952006;
    public static final int coin_unit = 2131952007;
    public static final int collection_detail_filter_top_discount = 2131952008;
    public static final int collection_detail_nearby = 2131952009;
    public static final int collection_detail_picks = 2131952010;
    public static final int collection_detail_top_order = 2131952011;
    /**
     * Steps from 2131952011 on collection_detail_top_order to 2131952013, skipping one value.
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

    public static final int common_message = 2131952052;

    public static final int common_open_on_phone = 2131952053;

    public static final int common_signin_button_text = 2131952054;

    public static final int common_signin_button_text_long = 2131952055;

    /**
     * Steps from 2131952055 to 2131952057. confirm here is 2131952057, while txt_confirm further
     * down is 2131955128.
     */
    public static final int confirm = 2131952057;

    public static final int confirm_channel_call = 2131952058;

    public static final int confirm_channel_push = 2131952059;

    public static final int confirm_channel_sms = 2131952060;

    public static final int confirm_fee = 2131952061;

    public static final int confirm_me_via = 2131952062;

    public static final int confirm_order_negative = 2131952063;

    public static final int confirm_order_positive = 2131952064;

    public static final int confirm_speed = 2131952065;

    public static final int confirm_speed_default = 2131952066;

    public static final int confirm_speed_default_description = 2131952067;

    public static final int confirm_speed_instantly = 2131952068;

    public static final int confirm_speed_instantly_description = 2131952069;

    public static final int confirm_speed_quickly = 2131952070;

    public static final int confirm_speed_quickly_description = 2131952071;

    public static final int confirm_speed_slowly = 2131952072;

    public static final int confirm_speed_slowly_description = 2131952073;

    public static final int confirming_with_restaurant = 2131952074;

    public static final int contact_try_now_pos = 2131952075;

    public static final int contract_type_full_time = 2131952076;

    public static final int contract_type_part_time = 2131952077;

    public static final int conversation_title = 2131952078;

    /**
     * Steps from 2131952078 on conversation_title to 2131952080, skipping one value.
     */
    public static final int copy_and_share = 2131952080;

    public static final int copy_group_code = 2131952081;

    public static final int copy_group_link = 2131952082;

    public static final int copy_toast_msg = 2131952083;

    public static final int coupon_error_discount_dish_price = 2131952084;

    public static final int coupon_inapplicable_text = 2131952085;

    public static final int coupon_promo_value = 2131952086;

    public static final int create_transaction_note = 2131952087;

    public static final int credit_card_invalid = 2131952088;

    public static final int currency_unit = 2131952089;

    public static final int customer_address_home_label = 2131952090;

    public static final int customer_address_work_label = 2131952091;

    public static final int customer_in_blocked_zone = 2131952092;

    public static final int customer_shipping_fee = 2131952093;

    public static final int cybersource_log_order_fail = 2131952094;

    public static final int day_name_format = 2131952095;

    public static final int debt_paid_note = 2131952096;

    public static final int debt_pending_note = 2131952097;

    public static final int declined_call = 2131952098;

    public static final int decrease_shipping_fee = 2131952099;

    public static final int default_filedownloader_notification_content = 2131952100;

    public static final int default_filedownloader_notification_title = 2131952101;

    public static final int default_progressbar = 2131952102;

    public static final int default_web_client_id = 2131952103;

    public static final int define_roundedimageview = 2131952104;

    public static final int deleted_user_name = 2131952105;

    public static final int deletion_error_cs_ticket = 2131952106;

    public static final int deletion_error_merchant_account = 2131952107;

    public static final int deletion_error_ongoing_order = 2131952108;

    public static final int deletion_error_unknow_reason = 2131952109;

    public static final int deletion_notice = 2131952110;

    public static final int deletion_notice_1 = 2131952111;

    public static final int deletion_notice_2 = 2131952112;

    public static final int deletion_notice_3 = 2131952113;

    public static final int deletion_notice_4 = 2131952114;

    public static final int deletion_notice_5 = 2131952115;

    public static final int delivery_alert_message_busy = 2131952116;

    public static final int delivery_alert_message_closed = 2131952117;

    public static final int delivery_alert_title_busy = 2131952118;

    public static final int delivery_alert_title_closed = 2131952119;

    public static final int delivery_announcement_text = 2131952120;

    public static final int delivery_cannot_pay_message = 2131952121;

    public static final int delivery_cannot_pay_title = 2131952122;

    public static final int delivery_chat_cc_role_name = 2131952123;

    public static final int delivery_chat_push_message = 2131952124;

    public static final int delivery_chat_shipper_role_name = 2131952125;

    public static final int delivery_collection_invalid = 2131952126;

    public static final int delivery_collection_rewrite_url = 2131952127;

    public static final int delivery_discount_campaign_first_order_min_title = 2131952128;

    public static final int delivery_discount_campaign_first_order_title = 2131952129;

    public static final int delivery_discount_campaign_frame_title = 2131952130;

    public static final int delivery_guess_display_name = 2131952131;

    public static final int delivery_latest_order = 2131952132;

    public static final int delivery_manual_address_msg = 2131952133;

    public static final int delivery_minimum_required = 2131952134;

    public static final int delivery_note = 2131952135;

    public static final int delivery_order_cancel_reason = 2131952136;

    public static final int delivery_order_dish_cannot_pick = 2131952137;

    public static final int delivery_order_dish_limit_quantity_per_order = 2131952138;

    public static final int delivery_order_dish_remaining_quantity = 2131952139;

    public static final int delivery_order_dish_remaining_quantity_over = 2131952140;

    public static final int delivery_order_join_group_message = 2131952141;

    public static final int delivery_order_member_uncompleted = 2131952142;

    public static final int delivery_order_message_delivered = 2131952143;

    public static final int delivery_order_message_later = 2131952144;

    public static final int delivery_order_message_pickup = 2131952145;

    public static final int delivery_order_message_refund = 2131952146;

    public static final int delivery_order_minimum = 2131952147;

    public static final int delivery_order_submitted = 2131952148;

    public static final int delivery_order_user_add_item = 2131952149;

    public static final int delivery_order_user_done_cart = 2131952150;

    public static final int delivery_order_user_reset_item = 2131952151;

    public static final int delivery_packing_feen_note = 2131952152;

    public static final int delivery_promotion_simple_title = 2131952153;

    public static final int delivery_promotion_title = 2131952154;

    public static final int delivery_promotion_title_short = 2131952155;

    public static final int delivery_restaurant_busy = 2131952156;

    public static final int delivery_restaurant_closed = 2131952157;

    public static final int delivery_restaurant_opening = 2131952158;

    public static final int delivery_shipping_fee = 2131952159;

    public static final int delivery_time_change = 2131952160;

    public static final int delivery_user_id = 2131952161;

    public static final int delivery_vat_fee_html_note = 2131952162;

    public static final int delivery_vat_fee_note = 2131952163;

    public static final int delivery_vat_fee_text = 2131952164;

    public static final int deliverynow_appapi_deliveryorder_cancelreason_bycs = 2131952165;

    public static final int deliveryorder_cancelreason_bycs = 2131952166;

    public static final int deliveryorder_cancelreason_byuser = 2131952167;

    public static final int deny_accept_time_limit_error = 2131952168;

    public static final int deny_arrive_time_limit_error = 2131952169;

    public static final int deny_distance_limit_error = 2131952170;

    public static final int deny_drop_off_location_distance_limit_error = 2131952171;

    public static final int deny_pickup_location_distance_limit_error = 2131952172;

    public static final int deny_pickup_time_limit_error = 2131952173;

    public static final int deny_quota_limit_error = 2131952174;

    public static final int deny_time_limit_error = 2131952175;

    public static final int deny_tip_for_merchant_prepapre_long = 2131952176;

    public static final int desc_all_photos = 2131952177;

    public static final int desc_num_image = 2131952178;

    public static final int description_transaction_template = 2131952179;

    public static final int detect_account_not_exist = 2131952180;

    public static final int dialog_btn_got_it = 2131952181;

    public static final int dialog_no_network = 2131952182;

    public static final int dialog_no_network_title = 2131952183;

    public static final int dialog_poor_connection = 2131952184;

    public static final int discount = 2131952185;

    public static final int discount_code = 2131952186;

    public static final int discount_restaurant = 2131952187;

    public static final int dish_out_of_quantity_html = 2131952188;

    public static final int dish_out_of_stock = 2131952189;

    public static final int dish_remaining_quantity_html = 2131952190;

    public static final int dish_unavailable_at_delivery_time = 2131952191;

    public static final int distance_invalid = 2131952192;

    public static final int distance_invalid_custom_message = 2131952193;

    public static final int distance_invalid_custom_title = 2131952194;

    public static final int distance_invalid_peak_mode_message = 2131952195;

    public static final int distance_text = 2131952196;

    public static final int distance_title_message = 2131952197;

    public static final int dlg_notification_msg = 2131952198;

    public static final int dlg_notification_title = 2131952199;

    /**
     * The dn_ names with uppercase text after the prefix sort ahead of the lowercase ones, so
     * dn_CALL_CONFIRM (2131952200) comes well before dn_accept_merchant_msg (2131952281). It is
     * also a different value from the plain CALL_CONFIRM (2131951617).
     */
    public static final int dn_CALL_CONFIRM = 2131952200;

    public static final int dn_CALL_TITLE = 2131952201;

    public static final int dn_COPIED = 2131952202;

    public static final int dn_DELIVERY_PROMOTION_QUOTE = 2131952203;

    public static final int dn_JOINED_ON = 2131952204;

    public static final int dn_LABEL_BASIC_INFO = 2131952205;

    public static final int dn_LABEL_IMAGE_AVATAR = 2131952206;

    public static final int dn_LABEL_PASSWORD = 2131952207;

    public static final int dn_LABEL_PERSONAL_AVATAR = 2131952208;

    public static final int dn_LABEL_PERSONAL_CHANGE_AVATAR = 2131952209;

    public static final int dn_LABEL_PERSONAL_INFORMATION = 2131952210;

    public static final int dn_LABEL_PERSONAL_INFORMATION_AND_CONTACT = 2131952211;

    public static final int dn_LABEL_PROFILE_CONTACT = 2131952212;

    public static final int dn_LABEL_REGISTER_EVENT_ADDRESS = 2131952213;

    public static final int dn_LABEL_REGISTER_EVENT_PHONE = 2131952214;

    public static final int dn_LABEL_TAP_TO_RETRY = 2131952215;

    /**
     * dn_LABEL_... entries come before dn_L_ACTION_... because the third character is compared:
     * "A" (65) in LABEL is lower than "_" (95) in L_ACTION. The value order follows, with
     * dn_LABEL_TAP_TO_RETRY at 2131952215 and this at 2131952216.
     */
    public static final int dn_L_ACTION_ACCEPT = 2131952216;

    public static final int dn_L_ACTION_CANCEL = 2131952217;

    public static final int dn_L_ACTION_CLOSE = 2131952218;

    public static final int dn_L_ACTION_DELETE = 2131952219;

    public static final int dn_L_ACTION_DONE = 2131952220;

    public static final int dn_L_ACTION_NO = 2131952221;

    public static final int dn_L_ACTION_OK = 2131952222;

    public static final int dn_L_ACTION_SAVE = 2131952223;

    public static final int dn_L_ACTION_SEND = 2131952224;

    public static final int dn_L_ACTION_YES = 2131952225;

    public static final int dn_L_ALERT_ERROR_METADATA_UPDATE = 2131952226;

    public static final int dn_L_ERROR = 2131952227;

    public static final int dn_L_OPEN_APP_STORE = 2131952228;

    public static final int dn_L_TITLE_CHANGE_DEFAULT_CITY = 2131952229;

    public static final int dn_L_TITLE_UPDATE_NEW_VERSION = 2131952230;

    public static final int dn_MESSAGE_JUST_NOW = 2131952231;

    public static final int dn_MSG_CHANGE_DEFAULT_CITY = 2131952232;

    public static final int dn_MSG_CONNECTION_FAIL_RETRY = 2131952233;

    public static final int dn_MSG_CONNECTION_LOST = 2131952234;

    public static final int dn_MSG_DEVICE_NOT_SUPPORT_CALL_PHONE = 2131952235;

    public static final int dn_MSG_DIALOG_LOCATION_SERVICES_DISABLED = 2131952236;

    public static final int dn_MSG_ERROR_UPDATE_NEW_VERSION = 2131952237;

    public static final int dn_MSG_REQUIRE_PERMISSION = 2131952238;

    public static final int dn_MSG_UPDATE_PASSWORD = 2131952239;

    public static final int dn_NEW_PLACE_MORE_PHONEHINT = 2131952240;

    public static final int dn_NEW_SPLASH_COPYWRIGHT = 2131952241;

    public static final int dn_PROFILE_ACCOUNT_DATEOFBIRTH = 2131952242;

    public static final int dn_PROFILE_ACCOUNT_FIRSTNAME = 2131952243;

    public static final int dn_PROFILE_ACCOUNT_LASTNAME = 2131952244;

    public static final int dn_PROFILE_ACCOUNT_SAVE = 2131952245;

    public static final int dn_PROFILE_ACCOUNT_USERNAME = 2131952246;

    public static final int dn_SEARCH_RESULT_SCREEN_EATHINT_1 = 2131952247;

    public static final int dn_SELECT_CITY = 2131952248;

    public static final int dn_SELECT_PHONE_NUMBER = 2131952249;

    public static final int dn_SUBMSG_CONNECTION_LOST = 2131952250;

    public static final int dn_TEXT_ACCOUNT_SETTING = 2131952251;

    public static final int dn_TEXT_ALL = 2131952252;

    public static final int dn_TEXT_DELETE = 2131952253;

    public static final int dn_TEXT_EMAIL = 2131952254;

    public static final int dn_TEXT_EMPTY = 2131952255;

    public static final int dn_TEXT_FEMALE = 2131952256;

    public static final int dn_TEXT_FRIDAY = 2131952257;

    public static final int dn_TEXT_GENDER = 2131952258;

    public static final int dn_TEXT_GET_PASSWORD = 2131952259;

    public static final int dn_TEXT_MALE = 2131952260;

    public static final int dn_TEXT_MONDAY = 2131952261;

    public static final int dn_TEXT_NOT_SELECTED = 2131952262;

    public static final int dn_TEXT_PHONE_NUMBER_FEEDBACK = 2131952263;

    public static final int dn_TEXT_REGISTER_EMAIL = 2131952264;

    public static final int dn_TEXT_REGISTER_PHONE = 2131952265;

    public static final int dn_TEXT_SATTURDAY = 2131952266;

    public static final int dn_TEXT_SHARE = 2131952267;

    public static final int dn_TEXT_SUNDAY = 2131952268;

    public static final int dn_TEXT_THURSDAY = 2131952269;

    public static final int dn_TEXT_TUESDAY = 2131952270;

    public static final int dn_TEXT_UPDATE = 2131952271;

    public static final int dn_TEXT_UPDATE_USER_INFO_SUCCESS = 2131952272;

    public static final int dn_TEXT_WEDNESDAY = 2131952273;

    public static final int dn_TITLE_CITY = 2131952274;

    public static final int dn_TITLE_CURRENT_PASSWORD = 2131952275;

    public static final int dn_TITLE_NEW_PASSWORD = 2131952276;

    public static final int dn_TITLE_NOTE = 2131952277;

    public static final int dn_TITLE_RETYPE_NEW_PASSWORD = 2131952278;

    public static final int dn_TOAST_ALERT_PASSWORD = 2131952279;

    public static final int dn_TOAST_WRONG_CONFIRM_PASSWORD = 2131952280;

    /**
     * First dn_ name whose text after the prefix starts with a lowercase letter. It takes
     * 2131952281, one past dn_TOAST_WRONG_CONFIRM_PASSWORD (2131952280), the last uppercase one.
     */
    public static final int dn_accept_merchant_msg = 2131952281;

    public static final int dn_add_item_note = 2131952282;

    public static final int dn_amount_select_photos_error = 2131952283;

    public static final int dn_app_rating_btn_later = 2131952284;

    public static final int dn_app_rating_btn_rate_now = 2131952285;

    public static final int dn_app_rating_dialog_message = 2131952286;

    public static final int dn_btn_delivery_address_delete_address = 2131952287;

    public static final int dn_cart_chat_predefined_messages = 2131952288;

    public static final int dn_cart_msg_clear_all_drafts = 2131952289;

    public static final int dn_cart_title_clear_all_drafts = 2131952290;

    public static final int dn_cashback_info_canceled_status = 2131952291;

    public static final int dn_cashback_info_completed_status = 2131952292;

    public static final int dn_cashback_info_processing_status = 2131952293;

    public static final int dn_change_email = 2131952294;

    public static final int dn_change_email_address_holder = 2131952295;

    public static final int dn_change_email_instruction = 2131952296;

    public static final int dn_change_email_success_instruction = 2131952297;

    public static final int dn_change_order = 2131952298;

    public static final int dn_chat_predefined_messages = 2131952299;

    public static final int dn_choose_from_album = 2131952300;

    public static final int dn_coin = 2131952301;

    public static final int dn_coins = 2131952302;

    public static final int dn_completed = 2131952303;

    public static final int dn_confirm_new_password = 2131952304;

    public static final int dn_confirm_new_password_incorrect_error = 2131952305;

    public static final int dn_confirm_order_with_english = 2131952306;

    public static final int dn_countdown_submit_accept = 2131952307;

    public static final int dn_countdown_submit_desc = 2131952308;

    public static final int dn_countdown_submit_secs = 2131952309;

    public static final int dn_created_by = 2131952310;

    public static final int dn_cs_info_header_text = 2131952311;

    public static final int dn_cs_info_text_alert_contact = 2131952312;

    public static final int dn_cs_info_text_below_name = 2131952313;

    public static final int dn_cs_info_time = 2131952314;

    public static final int dn_currency = 2131952315;

    public static final int dn_cutlery_not_provided = 2131952316;

    public static final int dn_cutlery_provided = 2131952317;

    public static final int dn_deal_near_me = 2131952318;

    public static final int dn_delete_filter_saved_shop = 2131952319;

    public static final int dn_delivery_by_merchant = 2131952320;

    public static final int dn_delivery_limit_quote = 2131952321;

    public static final int dn_dialog_merchant_des_prefix = 2131952322;

    public static final int dn_dialog_msg_closing_page_v35 = 2131952323;

    public static final int dn_dialog_msg_delete_address_v35 = 2131952324;

    public static final int dn_dialog_title_delete_address_v35 = 2131952325;

    public static final int dn_email_address = 2131952326;

    public static final int dn_enable_now = 2131952327;

    public static final int dn_encourage_drivers = 2131952328;

    public static final int dn_english = 2131952329;

    public static final int dn_english_original = 2131952330;

    /**
     * Declared without an initializer, so it is a blank final and not a compile-time constant. Its
     * value is read at run time, reading it first makes StringResourceIds initialize, and it
     * cannot be used as a case label in a switch. It gets its value, 2131952331, in the static
     * block at the end of the class.
     */
    public static final int dn_error_no_sms_client;

    /**
     * Holds 2131952332, two past dn_english_original (2131952330). The value between them goes to
     * dn_error_no_sms_client through the static block, so value order still matches name order.
     */
    public static final int dn_expect_delivery_at = 2131952332;

    public static final int dn_feature_delivery_type_free_shipping = 2131952333;

    public static final int dn_feature_delivery_type_heavy_discount = 2131952334;

    public static final int dn_feature_delivery_type_popular_brand = 2131952335;

    public static final int dn_feature_delivery_type_preferred_merchant = 2131952336;

    public static final int dn_food_category_default_name_v35 = 2131952337;

    public static final int dn_foody_db_shared = 2131952338;

    public static final int dn_forgot_password = 2131952339;

    public static final int dn_gender_none = 2131952340;

    public static final int dn_group_order = 2131952341;

    public static final int dn_group_order_text_ordering_with_friends = 2131952342;

    public static final int dn_help_centre = 2131952343;

    public static final int dn_hint_add_note = 2131952344;

    public static final int dn_hint_address = 2131952345;

    public static final int dn_hint_delivery_address_contact_name_v35 = 2131952346;

    public static final int dn_hint_delivery_address_location_building_v35 = 2131952347;

    public static final int dn_hint_delivery_address_location_gate_v35 = 2131952348;

    public static final int dn_hint_delivery_address_location_select_address_v35 = 2131952349;

    public static final int dn_hint_delivery_address_mobile_number_v35 = 2131952350;

    public static final int dn_hint_delivery_address_note_v35 = 2131952351;

    public static final int dn_hint_enter_address = 2131952352;

    public static final int dn_hint_enter_current_password = 2131952353;

    public static final int dn_hint_enter_new_password = 2131952354;

    public static final int dn_hint_example_building_floor = 2131952355;

    public static final int dn_hint_input_full_address = 2131952356;

    public static final int dn_hint_input_your_reason = 2131952357;

    public static final int dn_hint_location_name = 2131952358;

    public static final int dn_hint_note = 2131952359;

    public static final int dn_hint_number = 2131952360;

    public static final int dn_hint_order_rating_review = 2131952361;

    public static final int dn_hint_re_enter_password = 2131952362;

    public static final int dn_hint_tip_driver = 2131952363;

    /**
     * A _v35 suffix sorts right after its base name: dn_hint_tip_driver is 2131952363 and this is
     * 2131952364. The two are separate entries, not aliases.
     */
    public static final int dn_hint_tip_driver_v35 = 2131952364;

    public static final int dn_hint_work_home = 2131952365;

    public static final int dn_history_promotion_text = 2131952366;

    public static final int dn_history_rate = 2131952367;

    public static final int dn_history_rate_v35 = 2131952368;

    public static final int dn_history_report = 2131952369;

    public static final int dn_home321_feature_delivery_type_free_shipping = 2131952370;

    public static final int dn_home321_feature_delivery_type_heavy_discount = 2131952371;

    public static final int dn_home321_feature_delivery_type_popular_brand = 2131952372;

    public static final int dn_home321_feature_delivery_type_preferred_merchant = 2131952373;

    public static final int dn_inform_process_change_payment = 2131952374;

    public static final int dn_invalid_display_name_error = 2131952375;

    public static final int dn_invite_friend_have_not_ordered_together = 2131952376;

    public static final int dn_label_delivery_address_action_save = 2131952377;

    public static final int dn_label_delivery_address_contact_info_v35 = 2131952378;

    public static final int dn_label_delivery_address_delivery_note_v35 = 2131952379;

    public static final int dn_label_delivery_address_delivery_option_v35 = 2131952380;

    public static final int dn_label_delivery_address_delivery_to_door_v35 = 2131952381;

    public static final int dn_label_delivery_address_parking_fee_v35 = 2131952382;

    public static final int dn_label_delivery_address_toolbar_title = 2131952383;

    public static final int dn_label_menu_view_more_promotion = 2131952384;

    public static final int dn_label_rating_report_driver_page_title_v35 = 2131952385;

    public static final int dn_label_rating_report_item_happy_v35 = 2131952386;

    public static final int dn_label_rating_report_item_just_ok_v35 = 2131952387;

    public static final int dn_label_rating_report_item_unhappy_v35 = 2131952388;

    public static final int dn_label_rating_report_merchant_brief_question_v35 = 2131952389;

    public static final int dn_label_rating_report_merchant_page_title_v35 = 2131952390;

    public static final int dn_label_rating_report_previous_v35 = 2131952391;

    public static final int dn_label_rating_report_shipper_brief_question_v35 = 2131952392;

    public static final int dn_language = 2131952393;

    public static final int dn_mailed_to_mail_instruction_prefix = 2131952394;

    public static final int dn_menu_condition_limit_per_card = 2131952395;

    public static final int dn_menu_discount_group = 2131952396;

    public static final int dn_menu_incoming_msg = 2131952397;

    public static final int dn_menu_incoming_order_another = 2131952398;

    public static final int dn_menu_incoming_view_order = 2131952399;

    public static final int dn_menu_info_view_branch = 2131952400;

    public static final int dn_menu_info_view_branches = 2131952401;

    public static final int dn_menu_msg_confirm_delete_group_v35 = 2131952402;

    public static final int dn_menu_msg_confirm_reset_all_items_v35 = 2131952403;

    public static final int dn_menu_msg_confirm_reset_cart_v35 = 2131952404;

    public static final int dn_menu_msg_member_confirm_reset_cart_v35 = 2131952405;

    public static final int dn_menu_msg_member_warning_edit_cart_done_v35 = 2131952406;

    public static final int dn_menu_msg_order_coming = 2131952407;

    public static final int dn_menu_msg_order_upcoming = 2131952408;

    public static final int dn_menu_msg_res_booking_temporarily_closed = 2131952409;

    public static final int dn_menu_msg_res_busy = 2131952410;

    public static final int dn_menu_msg_res_closed = 2131952411;

    public static final int dn_menu_msg_res_out_of_distance = 2131952412;

    public static final int dn_menu_msg_res_temporarily_closed_v35 = 2131952413;

    public static final int dn_menu_mypromo_available = 2131952414;

    public static final int dn_menu_mypromo_expired = 2131952415;

    public static final int dn_menu_mypromo_used = 2131952416;

    public static final int dn_menu_note_preorder_item_out_of_stock = 2131952417;

    public static final int dn_menu_restaurant_will_be_updated_info_soon_v35 = 2131952418;

    public static final int dn_menu_search_dish_hint = 2131952419;

    public static final int dn_menu_title_confirm_delete_group_v35 = 2131952420;

    public static final int dn_menu_title_confirm_reset_all_items_v35 = 2131952421;

    public static final int dn_menu_title_confirm_reset_cart_v35 = 2131952422;

    public static final int dn_menu_title_member_confirm_reset_cart_v35 = 2131952423;

    public static final int dn_menu_title_member_warning_edit_cart_done_v35 = 2131952424;

    public static final int dn_menu_title_res_busy = 2131952425;

    public static final int dn_menu_title_res_closed = 2131952426;

    public static final int dn_menu_title_res_out_of_distance = 2131952427;

    public static final int dn_menu_title_res_temporarily_closed = 2131952428;

    public static final int dn_menu_txt_no_rating_v35 = 2131952429;

    public static final int dn_menu_txt_turn_off_get_discount_notification = 2131952430;

    public static final int dn_menu_txt_turn_on_get_discount_notification = 2131952431;

    public static final int dn_merchant_code_title = 2131952432;

    public static final int dn_mininal_metadata_inform_error = 2131952433;

    public static final int dn_minute_char = 2131952434;

    public static final int dn_most_orderred_shops = 2131952435;

    public static final int dn_msg_apply_promotion_code_success = 2131952436;

    public static final int dn_msg_calculate_distance = 2131952437;

    public static final int dn_msg_can_not_cancel_after_confirm = 2131952438;

    public static final int dn_msg_cancel_all_uploading = 2131952439;

    public static final int dn_msg_cancel_order_success = 2131952440;

    /**
     * A name with a _th suffix sorts right after its base name and takes the next value.
     * dn_msg_cancel_order_success is 2131952440 and this is 2131952441. The same pattern shows for
     * other base/_th pairs such as dn_msg_do_not_show_payment_to_shipper.
     */
    public static final int dn_msg_cancel_order_success_th = 2131952441;

    public static final int dn_msg_charge_cod_fee = 2131952442;

    public static final int dn_msg_chat_edit_phone = 2131952443;

    public static final int dn_msg_close_time_warning = 2131952444;

    public static final int dn_msg_confirm_address_delivery = 2131952445;

    public static final int dn_msg_confirm_address_delivery_2 = 2131952446;

    public static final int dn_msg_confirm_booking_info = 2131952447;

    public static final int dn_msg_confirm_booking_info2 = 2131952448;

    public static final int dn_msg_confirm_cancel_order = 2131952449;

    public static final int dn_msg_confirm_close_invoice = 2131952450;

    public static final int dn_msg_confirm_close_user_info_booking = 2131952451;

    public static final int dn_msg_confirm_close_user_info_delivery = 2131952452;

    public static final int dn_msg_confirm_close_user_info_pickup = 2131952453;

    public static final int dn_msg_confirm_delete_order = 2131952454;

    public static final int dn_msg_confirm_load_draft_or_create_new_order = 2131952455;

    public static final int dn_msg_confirm_pickup_info = 2131952456;

    public static final int dn_msg_confirm_pickup_info_2 = 2131952457;

    public static final int dn_msg_confirm_remove_address = 2131952458;

    public static final int dn_msg_confirm_remove_promotion_code = 2131952459;

    public static final int dn_msg_confirm_remove_tip_driver = 2131952460;

    public static final int dn_msg_confirm_set_default_payment_method = 2131952461;

    public static final int dn_msg_delete_all_draft_order = 2131952462;

    public static final int dn_msg_delete_draft_order = 2131952463;

    public static final int dn_msg_delete_order = 2131952464;

    public static final int dn_msg_detecting_location = 2131952465;

    public static final int dn_msg_distance_limitation_merchant_dialog_v35 = 2131952466;

    public static final int dn_msg_distance_limitation_setting_dialog_v35 = 2131952467;

    public static final int dn_msg_do_not_show_payment_to_shipper = 2131952468;

    public static final int dn_msg_do_not_show_payment_to_shipper_th = 2131952469;

    public static final int dn_msg_download_app_link_copied = 2131952470;

    public static final int dn_msg_draft_order = 2131952471;

    public static final int dn_msg_empty_history_order = 2131952472;

    public static final int dn_msg_empty_quick_order = 2131952473;

    public static final int dn_msg_empty_up_coming_order = 2131952474;

    public static final int dn_msg_enable_notification = 2131952475;

    public static final int dn_msg_express_now_request_success = 2131952476;

    public static final int dn_msg_feedback_success = 2131952477;

    public static final int dn_msg_help_feedback = 2131952478;

    public static final int dn_msg_i_want_edit_order = 2131952479;

    public static final int dn_msg_info_report = 2131952480;

    public static final int dn_msg_invalid_time_deliver_express_now = 2131952481;

    public static final int dn_msg_invalid_time_order_cart = 2131952482;

    public static final int dn_msg_invalid_time_order_dish = 2131952483;

    public static final int dn_msg_invalid_time_order_dish_diff_day = 2131952484;

    public static final int dn_msg_invoice_info_confirm = 2131952485;

    public static final int dn_msg_is_day_off = 2131952486;

    public static final int dn_msg_load_menu_error = 2131952487;

    public static final int dn_msg_menu_option_change = 2131952488;

    public static final int dn_msg_minimum_packing_fee = 2131952489;

    public static final int dn_msg_minimum_shipping_fee = 2131952490;

    public static final int dn_msg_no_internet = 2131952491;

    public static final int dn_msg_not_received = 2131952492;

    public static final int dn_msg_notice_can_not_create_group_order = 2131952493;

    public static final int dn_msg_order_coming = 2131952494;

    public static final int dn_msg_order_coming_booking = 2131952495;

    public static final int dn_msg_order_coming_pick_up = 2131952496;

    public static final int dn_msg_order_has_submited = 2131952497;

    public static final int dn_msg_order_not_exist_or_deleted = 2131952498;

    public static final int dn_msg_place_not_support_delivery_service = 2131952499;

    public static final int dn_msg_please_input_phone_number = 2131952500;

    public static final int dn_msg_please_input_reason = 2131952501;

    public static final int dn_msg_please_input_recipient_name = 2131952502;

    public static final int dn_msg_recommend = 2131952503;

    public static final int dn_msg_recommend_th = 2131952504;

    public static final int dn_msg_remind_successful = 2131952505;

    public static final int dn_msg_remove_promotion_code_success = 2131952506;

    public static final int dn_msg_report_add_credit_card = 2131952507;

    public static final int dn_msg_report_success = 2131952508;

    public static final int dn_msg_turn_on_location_service = 2131952509;

    public static final int dn_msg_turn_on_location_services = 2131952510;

    public static final int dn_msg_turn_on_system_notification = 2131952511;

    public static final int dn_msg_update_order_success = 2131952512;

    public static final int dn_msg_verify_phone_number = 2131952513;

    public static final int dn_msg_want_to_update_order = 2131952514;

    public static final int dn_msg_want_to_update_order_th = 2131952515;

    public static final int dn_msg_warning_distance_delivery = 2131952516;

    public static final int dn_msg_warning_min_vat = 2131952517;

    public static final int dn_msg_warning_min_vat_with_coupon = 2131952518;

    public static final int dn_msg_warning_order_smaller_minvalue = 2131952519;

    public static final int dn_msg_warning_order_smaller_minvalue_delivery_now = 2131952520;

    public static final int dn_msg_warning_repay = 2131952521;

    public static final int dn_msg_warning_repay_no_link = 2131952522;

    public static final int dn_msg_warning_time_invalid_to_book = 2131952523;

    public static final int dn_msg_warning_time_invalid_to_order = 2131952524;

    public static final int dn_msg_were_are_booking_service_close = 2131952525;

    public static final int dn_msg_were_are_close = 2131952526;

    public static final int dn_msg_you_need_to_contact_foody_to_use_cod = 2131952527;

    public static final int dn_my_order_no_history_orders = 2131952528;

    public static final int dn_my_shopee_coins = 2131952529;

    public static final int dn_name_hint = 2131952530;

    public static final int dn_new_order_status_assigned_note = 2131952531;

    public static final int dn_new_order_status_assigned_note_pickup = 2131952532;

    public static final int dn_new_order_status_step_assigned = 2131952533;

    public static final int dn_new_order_status_step_assigned_collapse = 2131952534;

    public static final int dn_new_order_status_step_assigned_expand = 2131952535;

    public static final int dn_new_order_status_step_assigned_not_by_merchant_expand = 2131952536;

    public static final int dn_new_order_status_step_assigned_pickup = 2131952537;

    public static final int dn_new_order_status_step_assigned_pickup_collapse = 2131952538;

    public static final int dn_new_order_status_step_auto_assigned = 2131952539;

    public static final int dn_new_order_status_step_cancelled = 2131952540;

    public static final int dn_new_order_status_step_cannotconnect = 2131952541;

    public static final int dn_new_order_status_step_completed = 2131952542;

    public static final int dn_new_order_status_step_completed_booking = 2131952543;

    public static final int dn_new_order_status_step_completed_pickup = 2131952544;

    public static final int dn_new_order_status_step_confirmed = 2131952545;

    public static final int dn_new_order_status_step_confirmed_collapse = 2131952546;

    public static final int dn_new_order_status_step_confirmed_expand = 2131952547;

    public static final int dn_new_order_status_step_confirmed_not_by_merchant_collapse = 2131952548;

    public static final int dn_new_order_status_step_confirmed_not_by_merchant_expand = 2131952549;

    public static final int dn_new_order_status_step_confirmed_not_by_merchant_note = 2131952550;

    public static final int dn_new_order_status_step_confirming_collapse = 2131952551;

    public static final int dn_new_order_status_step_confirming_expand = 2131952552;

    public static final int dn_new_order_status_step_confirming_note = 2131952553;

    public static final int dn_new_order_status_step_merchant_closed = 2131952554;

    public static final int dn_new_order_status_step_merchant_note = 2131952555;

    public static final int dn_new_order_status_step_outofstock = 2131952556;

    public static final int dn_new_order_status_step_pending_for_payment = 2131952557;

    public static final int dn_new_order_status_step_picked = 2131952558;

    public static final int dn_new_order_status_step_picked_collapse = 2131952559;

    public static final int dn_new_order_status_step_picked_expand = 2131952560;

    public static final int dn_new_order_status_step_processing = 2131952561;

    public static final int dn_new_order_status_step_ship_by_merchant = 2131952562;

    public static final int dn_new_order_status_step_single_assign = 2131952563;

    public static final int dn_new_order_status_step_single_assign_expand = 2131952564;

    public static final int dn_new_order_status_step_single_assign_pickup = 2131952565;

    public static final int dn_new_order_status_step_submitted = 2131952566;

    public static final int dn_new_order_status_step_submitted_booking = 2131952567;

    public static final int dn_new_order_status_verified_note_booking = 2131952568;

    public static final int dn_new_password = 2131952569;

    public static final int dn_no_invoice = 2131952570;

    public static final int dn_no_saved_place = 2131952571;

    public static final int dn_no_upcoming_orders = 2131952572;

    public static final int dn_none = 2131952573;

    public static final int dn_note_tip_driver_min_max = 2131952574;

    public static final int dn_occupation = 2131952575;

    public static final int dn_ok_verified_preferred_dialog = 2131952576;

    public static final int dn_old_password = 2131952577;

    public static final int dn_ongoing_arriving_in_v35 = 2131952578;

    public static final int dn_ongoing_arriving_soon_v35 = 2131952579;

    public static final int dn_ongoing_booking_current_st_completed_v35 = 2131952580;

    public static final int dn_ongoing_booking_current_st_completing_v35 = 2131952581;

    public static final int dn_ongoing_booking_current_st_confirmed_v35 = 2131952582;

    public static final int dn_ongoing_booking_current_st_confirming_v35 = 2131952583;

    public static final int dn_ongoing_booking_current_st_submitted_v35 = 2131952584;

    public static final int dn_ongoing_booking_current_st_taking_care_v35 = 2131952585;

    public static final int dn_ongoing_btn_repay = 2131952586;

    public static final int dn_ongoing_btn_resubmit = 2131952587;

    public static final int dn_ongoing_coming_soon_v35 = 2131952588;

    public static final int dn_ongoing_current_st_cant_connect_v35 = 2131952589;

    public static final int dn_ongoing_current_st_cc_v35 = 2131952590;

    public static final int dn_ongoing_current_st_confirming_via_now_pos_v35 = 2131952591;

    public static final int dn_ongoing_current_st_driver_picked_v35 = 2131952592;

    public static final int dn_ongoing_current_st_driver_v35 = 2131952593;

    public static final int dn_ongoing_current_st_finding_shipper_v35 = 2131952594;

    public static final int dn_ongoing_current_st_m_closed_v35 = 2131952595;

    public static final int dn_ongoing_current_st_m_out_of_stock_v35 = 2131952596;

    public static final int dn_ongoing_current_st_merchant_preparing_v35 = 2131952597;

    public static final int dn_ongoing_current_st_on_the_way_v35 = 2131952598;

    public static final int dn_ongoing_current_st_order_sent_v35 = 2131952599;

    public static final int dn_ongoing_current_st_pending_payment_v35 = 2131952600;

    public static final int dn_ongoing_current_st_picking_up_order_v35 = 2131952601;

    public static final int dn_ongoing_current_st_preparing_the_order_v35 = 2131952602;

    public static final int dn_ongoing_current_st_ship_by_merchant_assigned_v35 = 2131952603;

    public static final int dn_ongoing_current_st_ship_by_merchant_picked_v35 = 2131952604;

    public static final int dn_ongoing_current_st_shipper_confirm_later_v35 = 2131952605;

    public static final int dn_ongoing_current_st_submitted_v35 = 2131952606;

    public static final int dn_ongoing_current_st_taking_care_v35 = 2131952607;

    public static final int dn_ongoing_current_st_waiting_confirmation_v35 = 2131952608;

    public static final int dn_ongoing_label_no_order_v35 = 2131952609;

    public static final int dn_ongoing_pickup_in_v35 = 2131952610;

    public static final int dn_ongoing_pickup_soon_v35 = 2131952611;

    /**
     * dn_ongoing_short_day_v35 (2131952612) is separate from short_day (2131954631) further down,
     * even though the names share their last words.
     */
    public static final int dn_ongoing_short_day_v35 = 2131952612;

    public static final int dn_ongoing_short_hour_v35 = 2131952613;

    public static final int dn_ongoing_short_minute_v35 = 2131952614;

    public static final int dn_ongoing_upcoming_in_v35 = 2131952615;

    public static final int dn_ongoing_warning_can_not_connect_v35 = 2131952616;

    public static final int dn_ongoing_warning_pending_payment_v35 = 2131952617;

    public static final int dn_open_delivery_now = 2131952618;

    public static final int dn_order_estimating_can_not_connect = 2131952619;

    public static final int dn_order_estimating_merchant_closed = 2131952620;

    public static final int dn_order_estimating_out_of_service = 2131952621;

    public static final int dn_order_estimating_pending_payment = 2131952622;

    public static final int dn_order_pending_for_payment = 2131952623;

    public static final int dn_order_status_assigned_pick_up_v35 = 2131952624;

    public static final int dn_order_status_assigned_pickup_v35 = 2131952625;

    public static final int dn_order_status_assigned_v35 = 2131952626;

    public static final int dn_order_status_cancelled_v35 = 2131952627;

    public static final int dn_order_status_cant_connect_v35 = 2131952628;

    public static final int dn_order_status_completed_pickup_v35 = 2131952629;

    public static final int dn_order_status_completed_v35 = 2131952630;

    public static final int dn_order_status_confirmed_v35 = 2131952631;

    public static final int dn_order_status_confirming_v35 = 2131952632;

    public static final int dn_order_status_finding_shipper_v35 = 2131952633;

    public static final int dn_order_status_m_closed_v35 = 2131952634;

    public static final int dn_order_status_m_out_of_stock_v35 = 2131952635;

    public static final int dn_order_status_merchant_prepare_order_v35 = 2131952636;

    public static final int dn_order_status_pending_payment_v35 = 2131952637;

    public static final int dn_order_status_picked_v35 = 2131952638;

    public static final int dn_order_status_picking_up_v35 = 2131952639;

    public static final int dn_order_status_ship_merchant_v35 = 2131952640;

    public static final int dn_order_status_submited_v35 = 2131952641;

    public static final int dn_order_step_2 = 2131952642;

    public static final int dn_order_step_2_cantconnect = 2131952643;

    public static final int dn_order_step_3 = 2131952644;

    public static final int dn_order_step_3_confirming = 2131952645;

    public static final int dn_order_step_3_confirming_collapse = 2131952646;

    public static final int dn_order_step_4 = 2131952647;

    public static final int dn_order_step_5_auto_assigned = 2131952648;

    public static final int dn_order_step_5_auto_assigned_collapse = 2131952649;

    public static final int dn_payment_airpay_phone = 2131952650;

    public static final int dn_payment_airpay_username = 2131952651;

    public static final int dn_payment_ccard_adding_card = 2131952652;

    public static final int dn_payment_ccard_details_pagename = 2131952653;

    public static final int dn_payment_ccard_expire_date = 2131952654;

    public static final int dn_payment_ccard_number = 2131952655;

    public static final int dn_payment_ccard_primary = 2131952656;

    public static final int dn_payment_ccard_remove = 2131952657;

    public static final int dn_payment_ccard_set_primary = 2131952658;

    public static final int dn_payment_method_make_default = 2131952659;

    public static final int dn_payment_nowcredits_learnmore = 2131952660;

    public static final int dn_payment_nowcredits_topup = 2131952661;

    public static final int dn_payment_nowcredits_trans_history = 2131952662;

    public static final int dn_payment_nowcredits_your_balance = 2131952663;

    public static final int dn_permdesc_accessCoarseLocation = 2131952664;

    public static final int dn_permdesc_accessFineLocation = 2131952665;

    public static final int dn_permdesc_accessWifiState = 2131952666;

    public static final int dn_permdesc_sdcardRead = 2131952667;

    public static final int dn_permdesc_sdcardWrite = 2131952668;

    public static final int dn_permgroupdesc_camera = 2131952669;

    public static final int dn_permgroupdesc_location = 2131952670;

    public static final int dn_permgroupdesc_network = 2131952671;

    public static final int dn_permgroupdesc_readcontact = 2131952672;

    public static final int dn_permgroupdesc_storage = 2131952673;

    public static final int dn_permgrouplab_location = 2131952674;

    public static final int dn_permgrouplab_network = 2131952675;

    public static final int dn_permgrouplab_storage = 2131952676;

    public static final int dn_permlab_accessCoarseLocation = 2131952677;

    public static final int dn_permlab_accessFineLocation = 2131952678;

    public static final int dn_permlab_accessWifiState = 2131952679;

    public static final int dn_permlab_sdcardRead = 2131952680;

    public static final int dn_permlab_sdcardWrite = 2131952681;

    public static final int dn_photo = 2131952682;

    public static final int dn_pickup_v35 = 2131952683;

    public static final int dn_place_temprarily_close_dialog = 2131952684;

    public static final int dn_plastic_cutlery = 2131952685;

    public static final int dn_preferred_merchant_des_suffix = 2131952686;

    public static final int dn_profile_phone_number = 2131952687;

    public static final int dn_promo_discount_on_type_freeship = 2131952688;
    public static final int dn_promotion_limit_daily_item_per_user = 2131952689;
    public static final int dn_promotion_limit_item_per_user = 2131952690;
    public static final int dn_promotion_limit_per_order = 2131952691;
    public static final int dn_rate_driver = 2131952692;
    public static final int dn_rating_report_order_guidance_v35 = 2131952693;
    public static final int dn_rating_share_compliment_driver = 2131952694;
    public static final int dn_rating_share_compliment_shop = 2131952695;
    public static final int dn_rating_what_improved = 2131952696;
    public static final int dn_re_book = 2131952697;
    public static final int dn_reduce_plastic_desc = 2131952698;
    public static final int dn_reduce_plastic_title = 2131952699;
    public static final int dn_refund_process_is_ongoing = 2131952700;
    public static final int dn_refunded_successfully = 2131952701;
    public static final int dn_remaining_hour = 2131952702;
    public static final int dn_remaining_hours = 2131952703;
    public static final int dn_remaining_minute = 2131952704;
    public static final int dn_remaining_minutes = 2131952705;
    public static final int dn_repay_with = 2131952706;
    public static final int dn_report_order_cancelled_report_page_title_v35 = 2131952707;
    public static final int dn_report_order_guidance_v35 = 2131952708;
    public static final int dn_report_order_hint_v35 = 2131952709;
    public static final int dn_report_order_merchant_page_title_v35 = 2131952710;
    public static final int dn_report_order_merchant_review = 2131952711;
    public static final int dn_report_order_partner_review = 2131952712;
    public static final int dn_report_order_report_hint = 2131952713;
    public static final int dn_report_order_review_err_input_data = 2131952714;
    public static final int dn_report_order_review_err_rating_merchant = 2131952715;
    public static final int dn_report_order_review_err_rating_partner = 2131952716;
    public static final int dn_report_order_review_happy = 2131952717;
    public static final int dn_report_order_review_just_ok = 2131952718;
    public static final int dn_report_order_review_not_happy = 2131952719;
    public static final int dn_report_order_shipper_page_title_v35 = 2131952720;
    public static final int dn_resend_verification = 2131952721;
    public static final int dn_reset_default_v35 = 2131952722;
    public static final int dn_reset_filters = 2131952723;
    public static final int dn_save = 2131952724;
    public static final int dn_saved_shop_filter_add_time = 2131952725;
    public static final int dn_saved_shop_filter_nearby = 2131952726;
    public static final int dn_search_province_city = 2131952727;
    public static final int dn_select_a_language = 2131952728;
    public static final int dn_select_an_occupation = 2131952729;
    public static final int dn_select_province_city = 2131952730;
    public static final int dn_select_voucher_note_number_of_voucher_can_select = 2131952731;
    public static final int dn_select_voucher_txt_free_discount_voucher = 2131952732;
    public static final int dn_select_voucher_txt_free_ship_voucher = 2131952733;
    public static final int dn_send_email_verification = 2131952734;
    public static final int dn_set_now = 2131952735;
    public static final int dn_share_your_review_shipper = 2131952736;
    public static final int dn_share_your_review_shop = 2131952737;
    public static final int dn_ship_by_merchant = 2131952738;
    public static final int dn_ship_by_now = 2131952739;
    public static final int dn_shopee_coin_redeemed = 2131952740;
    public static final int dn_shopee_coin_spending = 2131952741;
    public static final int dn_shopee_coins = 2131952742;
    public static final int dn_shopee_coins_earned = 2131952743;
    public static final int dn_shopee_coins_to_be_earned = 2131952744;
    public static final int dn_slash_price_limit_usage_daily_item_per_user = 2131952745;
    public static final int dn_slash_price_limit_usage_per_day = 2131952746;
    public static final int dn_slash_price_limit_usage_per_month = 2131952747;
    public static final int dn_slash_price_limit_usage_per_order = 2131952748;
    public static final int dn_slash_price_limit_usage_per_user = 2131952749;
    public static final int dn_sms_confirm_discount_coupon_first_order = 2131952750;
    public static final int dn_standard_delivery = 2131952751;
    public static final int dn_status_order_draft = 2131952752;
    public static final int dn_step_status_cancelled = 2131952753;
    public static final int dn_step_status_cantconnect = 2131952754;
    public static final int dn_string_with_colon = 2131952755;
    public static final int dn_submit_add_voucher = 2131952756;
    public static final int dn_submit_add_voucher_hint_v35 = 2131952757;
    public static final int dn_submit_error_calculate_distance = 2131952758;
    public static final int dn_submit_label_subtotal = 2131952759;
    public static final int dn_submit_label_view_less = 2131952760;
    public static final int dn_submit_label_view_more = 2131952761;
    public static final int dn_submit_recheck_order = 2131952762;
    public static final int dn_submit_reload_order = 2131952763;
    public static final int dn_submit_txt_err_timeout_when_paid = 2131952764;
    public static final int dn_submit_txt_your_order = 2131952765;
    public static final int dn_submit_warning_total_dishes_invalid = 2131952766;
    public static final int dn_tab_name_draft_v35 = 2131952767;
    public static final int dn_tab_name_history_v35 = 2131952768;
    public static final int dn_tab_name_ongoing_v35 = 2131952769;
    public static final int dn_tab_name_upcoming_v35 = 2131952770;
    public static final int dn_tab_saved = 2131952771;
    public static final int dn_take_a_photo = 2131952772;
    public static final int dn_term_login_frefix = 2131952773;
    public static final int dn_term_login_suffix = 2131952774;
    public static final int dn_text_book_for = 2131952775;
    public static final int dn_text_change_to_cash = 2131952776;
    public static final int dn_text_change_to_payment = 2131952777;
    public static final int dn_text_code = 2131952778;
    public static final int dn_text_content_intro_invite_new_mate = 2131952779;
    public static final int dn_text_delete_all = 2131952780;
    public static final int dn_text_delivery_time_share = 2131952781;
    public static final int dn_text_dish_available_from = 2131952782;
    public static final int dn_text_dish_orders_count = 2131952783;
    public static final int dn_text_draft_host = 2131952784;
    public static final int dn_text_draft_member = 2131952785;
    public static final int dn_text_host = 2131952786;
    public static final int dn_text_information_v35 = 2131952787;
    public static final int dn_text_invite_new_mate = 2131952788;
    public static final int dn_text_loading = 2131952789;
    public static final int dn_text_loading_address = 2131952790;
    public static final int dn_text_loading_dot = 2131952791;
    public static final int dn_text_login_with_phone_number = 2131952792;
    public static final int dn_text_many_more = 2131952793;
    public static final int dn_text_member = 2131952794;
    public static final int dn_text_members = 2131952795;
    public static final int dn_text_my_promo_code = 2131952796;
    public static final int dn_text_order_cancelled_v35 = 2131952797;
    public static final int dn_text_order_completed_v35 = 2131952798;
    public static final int dn_text_pay_via = 2131952799;
    public static final int dn_text_pick_at = 2131952800;
    public static final int dn_text_repay = 2131952801;
    public static final int dn_text_report = 2131952802;
    public static final int dn_text_reported = 2131952803;
    public static final int dn_text_search_friend_hint_v35 = 2131952804;
    public static final int dn_text_send_intent_no_suppport = 2131952805;
    public static final int dn_text_service_fee = 2131952806;
    public static final int dn_text_service_fee_th = 2131952807;
    public static final int dn_text_share_link_to_order_together = 2131952808;
    public static final int dn_text_split_bill_member_must_pay = 2131952809;
    public static final int dn_text_split_bill_member_paid = 2131952810;
    public static final int dn_text_step_checking_your_order = 2131952811;
    public static final int dn_text_step_complete = 2131952812;
    public static final int dn_text_step_completed = 2131952813;
    public static final int dn_text_step_express_now_order_accepted = 2131952814;
    public static final int dn_text_step_order_accepted = 2131952815;
    public static final int dn_text_step_order_accepted_2 = 2131952816;
    public static final int dn_text_step_picked_up_order = 2131952817;
    public static final int dn_text_step_picking_up_order = 2131952818;
    public static final int dn_text_step_pickup_complete = 2131952819;
    public static final int dn_text_step_your_order_cancelled_first = 2131952820;
    public static final int dn_text_step_your_order_cantconnect_first = 2131952821;
    public static final int dn_text_title_intro_invite_new_mate = 2131952822;
    public static final int dn_text_total_price = 2131952823;
    public static final int dn_text_view_menu = 2131952824;
    public static final int dn_text_view_merchant_code = 2131952825;
    public static final int dn_text_you_can_preorder = 2131952826;
    public static final int dn_tip_driver_deposit = 2131952827;
    public static final int dn_tip_driver_introduce_tip = 2131952828;
    public static final int dn_tip_driver_none = 2131952829;
    public static final int dn_tip_for_driver = 2131952830;
    public static final int dn_tip_for_staff = 2131952831;
    public static final int dn_tip_profile_claim = 2131952832;
    public static final int dn_tip_profile_claim_successfully = 2131952833;
    public static final int dn_tip_profile_update_now = 2131952834;
    public static final int dn_tip_profile_verify_email = 2131952835;
    public static final int dn_tips_driver = 2131952836;
    public static final int dn_title_can_not_cancel_order = 2131952837;
    public static final int dn_title_category = 2131952838;
    public static final int dn_title_category_root_order = 2131952839;
    public static final int dn_title_checkout_activity = 2131952840;
    public static final int dn_title_close_this_page = 2131952841;
    public static final int dn_title_distance_limitation_merchant_dialog_v35 = 2131952842;
    public static final int dn_title_distance_limitation_setting_dialog_v35 = 2131952843;
    public static final int dn_title_invoice_info_confirm = 2131952844;
    public static final int dn_title_phone_verification = 2131952845;
    public static final int dn_title_rating_and_report = 2131952846;
    public static final int dn_title_tab_saved = 2131952847;
    public static final int dn_title_warning_order_smaller_minvalue = 2131952848;
    public static final int dn_txt_about_deliverynow = 2131952849;
    public static final int dn_txt_accept = 2131952850;
    public static final int dn_txt_accept_service_fee = 2131952851;
    public static final int dn_txt_accept_wait_minutes = 2131952852;
    public static final int dn_txt_account = 2131952853;
    public static final int dn_txt_account_settings = 2131952854;
    public static final int dn_txt_add = 2131952855;
    public static final int dn_txt_add_address = 2131952856;
    public static final int dn_txt_add_member = 2131952857;
    public static final int dn_txt_add_new_address = 2131952858;
    public static final int dn_txt_add_note = 2131952859;
    public static final int dn_txt_add_paynow_credit = 2131952860;
    public static final int dn_txt_add_paynow_credit_plus = 2131952861;
    public static final int dn_txt_add_paynow_credit_plus_th = 2131952862;
    public static final int dn_txt_add_paynow_credit_th = 2131952863;
    public static final int dn_txt_add_photo = 2131952864;
    public static final int dn_txt_add_promo_code = 2131952865;
    public static final int dn_txt_add_to_cart = 2131952866;
    public static final int dn_txt_add_to_existing_order = 2131952867;
    public static final int dn_txt_address = 2131952868;
    public static final int dn_txt_address_on_map = 2131952869;
    public static final int dn_txt_air_pay = 2131952870;
    public static final int dn_txt_air_pay_wallet = 2131952871;
    public static final int dn_txt_airpay_service_fee = 2131952872;
    public static final int dn_txt_all_dates = 2131952873;
    public static final int dn_txt_all_order = 2131952874;
    public static final int dn_txt_all_photos = 2131952875;
    public static final int dn_txt_all_services = 2131952876;
    public static final int dn_txt_all_status = 2131952877;
    public static final int dn_txt_and = 2131952878;
    public static final int dn_txt_app_setting = 2131952879;
    public static final int dn_txt_arriving_in = 2131952880;
    public static final int dn_txt_arriving_soon = 2131952881;
    public static final int dn_txt_as_soon_as_possible = 2131952882;
    public static final int dn_txt_assigned = 2131952883;
    public static final int dn_txt_assigned_to = 2131952884;
    public static final int dn_txt_at = 2131952885;
    public static final int dn_txt_back_to_top = 2131952886;
    public static final int dn_txt_balance_v35 = 2131952887;
    public static final int dn_txt_bank_card = 2131952888;
    public static final int dn_txt_booking_for = 2131952889;
    public static final int dn_txt_booking_time = 2131952890;
    public static final int dn_txt_browse_more = 2131952891;
    public static final int dn_txt_buy_via_cash = 2131952892;
    public static final int dn_txt_by = 2131952893;
    public static final int dn_txt_calculate_ship_fee = 2131952894;
    public static final int dn_txt_call = 2131952895;
    public static final int dn_txt_call_cs = 2131952896;
    public static final int dn_txt_call_merchant = 2131952897;
    public static final int dn_txt_call_shipper = 2131952898;
    public static final int dn_txt_call_shop = 2131952899;
    public static final int dn_txt_camera = 2131952900;
    public static final int dn_txt_can_not_find_order_or_order_finish = 2131952901;
    public static final int dn_txt_cancel = 2131952902;
    public static final int dn_txt_cancel_booking = 2131952903;
    public static final int dn_txt_cancel_order = 2131952904;
    public static final int dn_txt_cancel_order_failed = 2131952905;
    public static final int dn_txt_canceled_order = 2131952906;
    public static final int dn_txt_cancelled = 2131952907;
    public static final int dn_txt_cancelled_translate = 2131952908;
    public static final int dn_txt_card = 2131952909;
    public static final int dn_txt_cash = 2131952910;
    public static final int dn_txt_cash_info = 2131952911;
    public static final int dn_txt_cash_on_delivery_cod = 2131952912;
    public static final int dn_txt_categories = 2131952913;
    public static final int dn_txt_change_language = 2131952914;
    public static final int dn_txt_change_phone_msg = 2131952915;
    public static final int dn_txt_chat_add_item = 2131952916;
    public static final int dn_txt_chat_add_items = 2131952917;
    public static final int dn_txt_chat_agree = 2131952918;
    public static final int dn_txt_chat_close_note_date_valid = 2131952919;
    public static final int dn_txt_chat_close_note_date_valid_rebranding = 2131952920;
    public static final int dn_txt_chat_note_date_valid = 2131952921;
    public static final int dn_txt_chat_remove_item = 2131952922;
    public static final int dn_txt_chat_remove_items = 2131952923;
    public static final int dn_txt_check = 2131952924;
    public static final int dn_txt_choose_another_items = 2131952925;
    public static final int dn_txt_choose_branch = 2131952926;
    public static final int dn_txt_choose_case_cancel_order = 2131952927;
    public static final int dn_txt_choose_place = 2131952928;
    public static final int dn_txt_choose_reasons = 2131952929;
    public static final int dn_txt_choose_shipper = 2131952930;
    public static final int dn_txt_choose_time_delivered = 2131952931;
    public static final int dn_txt_choose_time_picked = 2131952932;
    public static final int dn_txt_choose_tip = 2131952933;
    public static final int dn_txt_clear_all = 2131952934;
    public static final int dn_txt_close_this_page = 2131952935;
    public static final int dn_txt_cod = 2131952936;
    public static final int dn_txt_cod_fee = 2131952937;
    public static final int dn_txt_collapse = 2131952938;
    public static final int dn_txt_coming_soon = 2131952939;
    public static final int dn_txt_comment = 2131952940;
    public static final int dn_txt_company_address = 2131952941;
    public static final int dn_txt_company_name = 2131952942;
    public static final int dn_txt_completed = 2131952943;
    public static final int dn_txt_condition_all_payment_method = 2131952944;
    public static final int dn_txt_condition_applicable_shop_all = 2131952945;
    public static final int dn_txt_condition_applicable_shop_prefermerchant = 2131952946;
    public static final int dn_txt_condition_applicable_shop_shipbymerchant = 2131952947;
    public static final int dn_txt_condition_applicable_shop_shipbynow = 2131952948;
    public static final int dn_txt_condition_applicable_shop_verified = 2131952949;
    public static final int dn_txt_confirm_address = 2131952950;
    public static final int dn_txt_confirm_address_desc = 2131952951;
    public static final int dn_txt_confirm_address_question = 2131952952;
    public static final int dn_txt_confirm_create_new_order_or_add_to_exist_order = 2131952953;
    public static final int dn_txt_confirm_notice_booking = 2131952954;
    public static final int dn_txt_confirm_order = 2131952955;
    public static final int dn_txt_confirm_via = 2131952956;
    public static final int dn_txt_confirm_via_fingerprint = 2131952957;
    public static final int dn_txt_confirm_via_password = 2131952958;
    public static final int dn_txt_confirm_via_sms = 2131952959;
    public static final int dn_txt_confirm_when_use = 2131952960;
    public static final int dn_txt_confirm_when_use_card = 2131952961;
    public static final int dn_txt_confirmation = 2131952962;
    public static final int dn_txt_confirmed = 2131952963;
    public static final int dn_txt_considered_done = 2131952964;
    public static final int dn_txt_consignor = 2131952965;
    public static final int dn_txt_contact = 2131952966;
    public static final int dn_txt_contact_information = 2131952967;
    public static final int dn_txt_contact_name = 2131952968;
    public static final int dn_txt_contact_person = 2131952969;
    public static final int dn_txt_content_cancel_create = 2131952970;
    public static final int dn_txt_content_cancel_edit = 2131952971;
    public static final int dn_txt_content_close_this_page = 2131952972;
    public static final int dn_txt_content_invite_friend = 2131952973;
    public static final int dn_txt_continue = 2131952974;
    public static final int dn_txt_continue_buy = 2131952975;
    public static final int dn_txt_continue_choose_dish = 2131952976;
    public static final int dn_txt_copy = 2131952977;
    public static final int dn_txt_copy_link_down_app = 2131952978;
    public static final int dn_txt_create = 2131952979;
    public static final int dn_txt_create_invoice_info = 2131952980;
    public static final int dn_txt_create_new_address = 2131952981;
    public static final int dn_txt_create_new_group = 2131952982;
    public static final int dn_txt_create_new_order = 2131952983;
    public static final int dn_txt_create_new_order_group = 2131952984;
    public static final int dn_txt_create_new_order_group_v35 = 2131952985;
    public static final int dn_txt_credit_card = 2131952986;
    public static final int dn_txt_credit_info = 2131952987;
    public static final int dn_txt_cs = 2131952988;
    public static final int dn_txt_current_deals = 2131952989;
    public static final int dn_txt_customer_info = 2131952990;
    public static final int dn_txt_customer_name = 2131952991;
    public static final int dn_txt_customer_phone = 2131952992;
    public static final int dn_txt_date = 2131952993;
    public static final int dn_txt_day = 2131952994;
    /**
     * dn_txt_deal_plural (2131952995) and dn_txt_deal_plurals (2131952996) differ by one trailing
     * letter and hold adjacent but different values.
     */
    public static final int dn_txt_deal_plural = 2131952995;
    public static final int dn_txt_deal_plurals = 2131952996;
    public static final int dn_txt_deals = 2131952997;
    public static final int dn_txt_default = 2131952998;
    public static final int dn_txt_default_msg_cancel_gateway_payment = 2131952999;
    public static final int dn_txt_delete_all = 2131953000;
    public static final int dn_txt_delete_group = 2131953001;
    public static final int dn_txt_delete_group2 = 2131953002;
    public static final int dn_txt_delete_my_item = 2131953003;
    public static final int dn_txt_delete_order = 2131953004;
    public static final int dn_txt_deliman = 2131953005;
    public static final int dn_txt_deliver = 2131953006;
    public static final int dn_txt_delivered = 2131953007;
    public static final int dn_txt_delivered_translate = 2131953008;
    public static final int dn_txt_delivering_to = 2131953009;
    public static final int dn_txt_delivery = 2131953010;
    public static final int dn_txt_delivery_address = 2131953011;
    public static final int dn_txt_delivery_address_2 = 2131953012;
    public static final int dn_txt_delivery_at = 2131953013;
    public static final int dn_txt_delivery_completed = 2131953014;
    public static final int dn_txt_delivery_date = 2131953015;
    public static final int dn_txt_delivery_detail = 2131953016;
    public static final int dn_txt_delivery_fee = 2131953017;
    public static final int dn_txt_delivery_history = 2131953018;
    public static final int dn_txt_delivery_id = 2131953019;
    public static final int dn_txt_delivery_information = 2131953020;
    public static final int dn_txt_delivery_now = 2131953021;
    public static final int dn_txt_delivery_now_center = 2131953022;
    public static final int dn_txt_delivery_time = 2131953023;
    public static final int dn_txt_delivery_to = 2131953024;
    public static final int dn_txt_deposit_account = 2131953025;
    public static final int dn_txt_deposit_account_th = 2131953026;
    public static final int dn_txt_desc_confirm_order_via_call = 2131953027;
    public static final int dn_txt_desc_confirm_order_via_push = 2131953028;
    public static final int dn_txt_desc_confirm_order_via_sms = 2131953029;
    public static final int dn_txt_desc_payment = 2131953030;
    public static final int dn_txt_detail_problem = 2131953031;
    public static final int dn_txt_determine_location_on_map = 2131953032;
    public static final int dn_txt_discount = 2131953033;
    public static final int dn_txt_discount_code = 2131953034;
    public static final int dn_txt_discount_up_to = 2131953035;
    public static final int dn_txt_discount_with_order = 2131953036;
    public static final int dn_txt_dish = 2131953037;
    public static final int dn_txt_dispute_resolution_policy = 2131953038;
    public static final int dn_txt_distance = 2131953039;
    public static final int dn_txt_done = 2131953040;
    public static final int dn_txt_draft = 2131953041;
    public static final int dn_txt_duplicate_order = 2131953042;
    public static final int dn_txt_edit = 2131953043;
    public static final int dn_txt_edit_address = 2131953044;
    public static final int dn_txt_edit_booking = 2131953045;
    public static final int dn_txt_edit_contact = 2131953046;
    public static final int dn_txt_edit_delivery_time = 2131953047;
    public static final int dn_txt_edit_invoice_address = 2131953048;
    public static final int dn_txt_edit_order = 2131953049;
    public static final int dn_txt_edit_pin = 2131953050;
    public static final int dn_txt_email_th = 2131953051;
    public static final int dn_txt_email_vn = 2131953052;
    public static final int dn_txt_email_vn_rebranding = 2131953053;


    /**
     * dn_txt_empty_search_add_new_place (2131953054) is separate from
     * txt_empty_search_add_new_place (2131955163); dropping the prefix selects a different entry.
     */
    public static final                          int dn_txt_empty_search_add_new_place = 2131953054;
    public static final                          int dn_txt_emptymessage_deliveryhistory = 2131953055;
    public static final                          int dn_txt_enable = 2131953056;
    public static final                          int dn_txt_encourage_our_driver = 2131953057;
    public static final                          int dn_txt_enter_code = 2131953058;
    public static final                          int dn_txt_enter_group_order_name = 2131953059;
    public static final                          int dn_txt_enter_note = 2131953060;
    public static final                          int dn_txt_enter_the_amount = 2131953061;
    public static final                          int dn_txt_enter_the_amount_you_want = 2131953062;
    public static final                          int dn_txt_enter_your_address = 2131953063;
    public static final                          int dn_txt_err_when_get_momo_info = 2131953064;
    public static final                          int dn_txt_est_arrive_time = 2131953065;
    public static final                          int dn_txt_est_time = 2131953066;
    public static final                          int dn_txt_estimate_total = 2131953067;
    public static final                          int dn_txt_exp  = 2131953068;
    public static final                          int dn_txt_expire = 2131953069;
    public static final                          int dn_txt_expiring_soon = 2131953070;
    public static final                          int dn_txt_express_history = 2131953071;
    public static final                          int dn_txt_express_now = 2131953072;
    public static final                          int dn_txt_express_now_cash = 2131953073;
    public static final                          int dn_txt_fee_ship = 2131953074;
    public static final                          int dn_txt_feed_back = 2131953075;
    public static final                          int dn_txt_feedback_content = 2131953076;
    public static final                          int dn_txt_filter_order_display = 2131953077;
    public static final                          int dn_txt_find_shops = 2131953078;
    public static final                          int dn_txt_folder = 2131953079;
    public static final                          int dn_txt_foods = 2131953080;
    public static final                          int dn_txt_from = 2131953081;
    public static final                          int dn_txt_group_chat = 2131953082;
    public static final                          int dn_txt_group_invite_import_contact = 2131953083;
    public static final                          int dn_txt_group_member = 2131953084;
    public static final                          int dn_txt_group_name = 2131953085;
    /**
     * Blank final like dn_error_no_sms_client: it is not a compile-time constant and gets
     * 2131953086 in the static block. It cannot serve as a switch case label, and reading it
     * triggers class initialization.
     */
    public static final                          int dn_txt_group_order;
    /**
     * Holds 2131953087, two past dn_txt_group_name (2131953085). dn_txt_group_order gets the value
     * in between at class initialization.
     */
    public static final                          int dn_txt_group_order_code = 2131953087;
    public static final                          int dn_txt_group_order_detail = 2131953088;
    public static final                          int dn_txt_group_type = 2131953089;
    public static final                          int dn_txt_have_received = 2131953090;
    public static final                          int dn_txt_hello = 2131953091;
    public static final                          int dn_txt_hide_steps = 2131953092;
    public static final                          int dn_txt_hint_what_are_you_looking_for = 2131953093;
    public static final                          int dn_txt_history = 2131953094;
    public static final                          int dn_txt_home = 2131953095;
    public static final                          int dn_txt_home_banner_contact_now = 2131953096;
    public static final                          int dn_txt_home_banner_merchant_description = 2131953097;
    public static final                          int dn_txt_home_banner_merchant_title = 2131953098;
    public static final                          int dn_txt_home_banner_use_airpay = 2131953099;
    public static final                          int dn_txt_home_banner_use_airpay_description = 2131953100;
    public static final                          int dn_txt_home_service_pick = 2131953101;
    public static final                          int dn_txt_home_service_view_more = 2131953102;
    public static final                          int dn_txt_hour = 2131953103;
    public static final                          int dn_txt_in_coming_order = 2131953104;
    public static final                          int dn_txt_incoming = 2131953105;
    public static final                          int dn_txt_individual = 2131953106;
    public static final                          int dn_txt_input_reason = 2131953107;
    public static final                          int dn_txt_input_your_address = 2131953108;
    public static final                          int dn_txt_insufficent_balance_v35 = 2131953109;
    public static final                          int dn_txt_invite = 2131953110;
    public static final                          int dn_txt_invite_contact = 2131953111;
    public static final                          int dn_txt_invite_friends = 2131953112;
    public static final                          int dn_txt_invite_group_member = 2131953113;
    public static final                          int dn_txt_invoice = 2131953114;
    public static final                          int dn_txt_invoice_info = 2131953115;
    public static final                          int dn_txt_items = 2131953116;
    public static final                          int dn_txt_items_more = 2131953117;
    public static final                          int dn_txt_join = 2131953118;
    /**
     * Blank final assigned 2131953119 in the static block. Like the other blank finals, it is a
     * run-time value and not a compile-time constant.
     */
    public static final                          int dn_txt_join_my_group_order;
    /**
     * Holds 2131953120, two past dn_txt_join (2131953118). The value between them is assigned to
     * dn_txt_join_my_group_order in the static block.
     */
    public static final                          int dn_txt_join_to_group_order = 2131953120;
    public static final                          int dn_txt_just_order = 2131953121;
    public static final                          int dn_txt_keep_it = 2131953122;
    public static final                          int dn_txt_latest = 2131953123;
    public static final                          int dn_txt_lean_more = 2131953124;
    public static final                          int dn_txt_leave_group = 2131953125;
    public static final                          int dn_txt_likes = 2131953126;
    public static final                          int dn_txt_live_chat = 2131953127;
    public static final                          int dn_txt_load_draft = 2131953128;
    public static final                          int dn_txt_location_invalid = 2131953129;
    public static final                          int dn_txt_location_name = 2131953130;
    public static final                          int dn_txt_location_not_found = 2131953131;
    public static final                          int dn_txt_location_picked = 2131953132;
    public static final                          int dn_txt_log_out = 2131953133;
    public static final                          int dn_txt_login = 2131953134;
    public static final                          int dn_txt_login_account = 2131953135;
    public static final                          int dn_txt_logout = 2131953136;
    public static final                          int dn_txt_logout_delivery_now = 2131953137;
    public static final                          int dn_txt_make_bank_card_payment_default = 2131953138;
    public static final                          int dn_txt_make_cash_payment_default = 2131953139;
    public static final                          int dn_txt_make_credit_card_default = 2131953140;
    public static final                          int dn_txt_make_momo_payment_default = 2131953141;
    public static final                          int dn_txt_make_paynow_credit_default = 2131953142;
    public static final                          int dn_txt_make_paynow_credit_default_th = 2131953143;
    public static final                          int dn_txt_make_toppay_payment_default = 2131953144;
    public static final                          int dn_txt_manage_address = 2131953145;
    public static final                          int dn_txt_manage_invoice = 2131953146;
    public static final                          int dn_txt_master = 2131953147;
    public static final                          int dn_txt_maximum_bonus = 2131953148;
    public static final                          int dn_txt_me = 2131953149;
    public static final                          int dn_txt_menu = 2131953150;
    public static final                          int dn_txt_menu_check_out_v35 = 2131953151;
    public static final                          int dn_txt_menu_deliver_in_v35 = 2131953152;
    public static final                          int dn_txt_menu_share_group_link_v35 = 2131953153;
    public static final                          int dn_txt_menu_suggested_dishes_recent_order = 2131953154;
    public static final                          int dn_txt_merchant_request = 2131953155;
    public static final                          int dn_txt_merchant_request_success = 2131953156;
    public static final                          int dn_txt_migrate_app_message = 2131953157;
    public static final                          int dn_txt_migrate_app_title = 2131953158;
    public static final                          int dn_txt_migrate_traffic_notice = 2131953159;
    public static final                          int dn_txt_migrate_traffic_order_food = 2131953160;
    public static final                          int dn_txt_min = 2131953161;
    public static final                          int dn_txt_min_order = 2131953162;
    public static final                          int dn_txt_min_order_2 = 2131953163;
    public static final                          int dn_txt_minium_value = 2131953164;
    public static final                          int dn_txt_minus_money_in_account = 2131953165;
    public static final                          int dn_txt_minus_money_in_account_th = 2131953166;
    public static final                          int dn_txt_minute = 2131953167;
    public static final                          int dn_txt_minutes = 2131953168;
    public static final                          int dn_txt_miss_choose_location = 2131953169;
    public static final                          int dn_txt_mo_mo = 2131953170;
    public static final                          int dn_txt_mobile_number = 2131953171;
    public static final                          int dn_txt_month = 2131953172;
    public static final                          int dn_txt_more = 2131953173;
    public static final                          int dn_txt_more_information = 2131953174;
    public static final                          int dn_txt_more_with_dots = 2131953175;
    public static final                          int dn_txt_most_discount = 2131953176;
    public static final                          int dn_txt_msg_choose_reason_report = 2131953177;
    public static final                          int dn_txt_msg_delete_invoice_address = 2131953178;
    public static final                          int dn_txt_msg_not_service_yet = 2131953179;
    public static final                          int dn_txt_msg_order_status_assigned = 2131953180;
    public static final                          int dn_txt_msg_order_status_can_not_connect = 2131953181;
    public static final                          int dn_txt_msg_order_status_canceled = 2131953182;
    public static final                          int dn_txt_msg_order_status_delivered = 2131953183;
    public static final                          int dn_txt_msg_order_status_picked = 2131953184;
    public static final                          int dn_txt_msg_order_status_processing = 2131953185;
    public static final                          int dn_txt_msg_order_status_received = 2131953186;
    public static final                          int dn_txt_msg_order_status_verified = 2131953187;
    public static final                          int dn_txt_msg_remove_user_order = 2131953188;
    public static final                          int dn_txt_msg_require_reset_dish_first = 2131953189;
    public static final                          int dn_txt_msg_turn_on_location_to_detect_address = 2131953190;
    public static final                          int dn_txt_msg_view_detail = 2131953191;
    public static final                          int dn_txt_my_delivery_address = 2131953192;
    public static final                          int dn_txt_my_order_group_code = 2131953193;
    public static final                          int dn_txt_my_order_no_cart = 2131953194;
    public static final                          int dn_txt_my_orders = 2131953195;
    public static final                          int dn_txt_name = 2131953196;
    public static final                          int dn_txt_near_me = 2131953197;
    public static final                          int dn_txt_new = 2131953198;
    public static final                          int dn_txt_new_order = 2131953199;
    public static final                          int dn_txt_news = 2131953200;
    public static final                          int dn_txt_next_deals = 2131953201;
    /**
     * Blank final assigned 2131953202 in the static block, so its value is fixed only once
     * StringResourceIds has been initialized.
     */
    public static final                          int dn_txt_no_email_client_installed;
    /**
     * Holds 2131953203, two past dn_txt_next_deals (2131953201). dn_txt_no_email_client_installed
     * fills 2131953202 at class initialization.
     */
    public static final                          int dn_txt_no_matching_result_found = 2131953203;
    public static final                          int dn_txt_no_rating_v35 = 2131953204;
    public static final                          int dn_txt_no_saved_address = 2131953205;
    public static final                          int dn_txt_no_service_cost = 2131953206;
    public static final                          int dn_txt_not_deal_to_show = 2131953207;
    public static final                          int dn_txt_not_delivery_address = 2131953208;
    public static final                          int dn_txt_not_open_yet = 2131953209;
    public static final                          int dn_txt_not_pickup_info = 2131953210;
    public static final                          int dn_txt_not_received_yet = 2131953211;
    public static final                          int dn_txt_note_refund_tip = 2131953212;
    public static final                          int dn_txt_note_refund_tip_cod = 2131953213;
    public static final                          int dn_txt_note_refund_tip_v35 = 2131953214;
    public static final                          int dn_txt_notice = 2131953215;
    public static final                          int dn_txt_notice_distance = 2131953216;
    public static final                          int dn_txt_notice_pickup = 2131953217;
    public static final                          int dn_txt_notification = 2131953218;
    public static final                          int dn_txt_notification_enable_msg = 2131953219;
    public static final                          int dn_txt_now_credit_code = 2131953220;
    public static final                          int dn_txt_now_help = 2131953221;
    public static final                          int dn_txt_now_merchant = 2131953222;
    public static final                          int dn_txt_now_merchant_app = 2131953223;
    public static final                          int dn_txt_now_referral_action_send = 2131953224;
    public static final                          int dn_txt_now_referral_code = 2131953225;
    public static final                          int dn_txt_now_referral_code_copied = 2131953226;
    public static final                          int dn_txt_now_referral_first_desc = 2131953227;
    public static final                          int dn_txt_now_referral_home_description = 2131953228;
    public static final                          int dn_txt_now_referral_home_title = 2131953229;
    public static final                          int dn_txt_now_referral_home_user_used = 2131953230;
    public static final                          int dn_txt_now_referral_how_it_work = 2131953231;
    public static final                          int dn_txt_now_referral_press_copy = 2131953232;
    public static final                          int dn_txt_now_referral_second_desc = 2131953233;
    public static final                          int dn_txt_now_referral_share_content = 2131953234;
    public static final                          int dn_txt_now_referral_share_content_rebranding = 2131953235;
    public static final                          int dn_txt_now_referral_share_content_th = 2131953236;
    public static final                          int dn_txt_now_referral_share_title = 2131953237;
    public static final                          int dn_txt_now_referral_short_desciption = 2131953238;
    public static final                          int dn_txt_now_referral_title = 2131953239;
    public static final                          int dn_txt_now_referral_your_code = 2131953240;
    public static final                          int dn_txt_off = 2131953241;
    public static final                          int dn_txt_offer = 2131953242;
    public static final                          int dn_txt_ok = 2131953243;
    public static final                          int dn_txt_ok_i_will_try = 2131953244;
    public static final                          int dn_txt_ok_upper_case = 2131953245;
    public static final                          int dn_txt_on = 2131953246;
    public static final                          int dn_txt_on_foody = 2131953247;
    public static final                          int dn_txt_or_copy_link = 2131953248;
    public static final                          int dn_txt_or_pick_amount = 2131953249;
    public static final                          int dn_txt_order = 2131953250;
    public static final                          int dn_txt_order_code = 2131953251;
    public static final                          int dn_txt_order_date = 2131953252;
    public static final                          int dn_txt_order_delivery = 2131953253;
    public static final                          int dn_txt_order_detail = 2131953254;
    public static final                          int dn_txt_order_from = 2131953255;
    public static final                          int dn_txt_order_history = 2131953256;
    public static final                          int dn_txt_order_id = 2131953257;
    public static final                          int dn_txt_order_on_month = 2131953258;
    public static final                          int dn_txt_order_success = 2131953259;
    public static final                          int dn_txt_order_type = 2131953260;
    public static final                          int dn_txt_other = 2131953261;
    public static final                          int dn_txt_out_of_stock = 2131953262;
    public static final                          int dn_txt_owner = 2131953263;
    public static final                          int dn_txt_packing_fee = 2131953264;
    public static final                          int dn_txt_pay = 2131953265;
    public static final                          int dn_txt_pay_now = 2131953266;
    public static final                          int dn_txt_pay_now_th = 2131953267;
    public static final                          int dn_txt_payment = 2131953268;
    public static final                          int dn_txt_payment_bank = 2131953269;
    public static final                          int dn_txt_payment_cards = 2131953270;
    public static final                          int dn_txt_payment_guide = 2131953271;
    public static final                          int dn_txt_payment_method = 2131953272;
    public static final                          int dn_txt_payment_via_airpay_card = 2131953273;
    public static final                          int dn_txt_payment_via_bank_transfer = 2131953274;
    public static final                          int dn_txt_payment_via_cybersource = 2131953275;
    public static final                          int dn_txt_pending_translate = 2131953276;
    public static final                          int dn_txt_person = 2131953277;
    public static final                          int dn_txt_phone = 2131953278;
    public static final                          int dn_txt_phone_19002042 = 2131953279;
    public static final                          int dn_txt_phone_number = 2131953280;
    public static final                          int dn_txt_photos_of_review = 2131953281;
    public static final                          int dn_txt_pick_address = 2131953282;
    public static final                          int dn_txt_pick_shipper = 2131953283;
    public static final                          int dn_txt_pick_up = 2131953284;
    public static final                          int dn_txt_picked = 2131953285;
    public static final                          int dn_txt_picked_by = 2131953286;
    public static final                          int dn_txt_picking = 2131953287;
    public static final                          int dn_txt_pickup = 2131953288;
    public static final                          int dn_txt_pickup_id = 2131953289;
    public static final                          int dn_txt_pickup_service = 2131953290;
    public static final                          int dn_txt_pickup_service_desc = 2131953291;
    public static final                          int dn_txt_pickup_time = 2131953292;
    public static final                          int dn_txt_pin_a_location = 2131953293;
    public static final                          int dn_txt_place_not_support_delivery_service = 2131953294;
    public static final                          int dn_txt_please_enter_4_last_digit_card = 2131953295;
    public static final                          int dn_txt_please_report_to_us = 2131953296;
    public static final                          int dn_txt_plus_create_new_address = 2131953297;
    public static final                          int dn_txt_pre_book = 2131953298;
    public static final                          int dn_txt_pre_book_for = 2131953299;
    public static final                          int dn_txt_pre_book_from = 2131953300;
    public static final                          int dn_txt_pre_order = 2131953301;
    public static final                          int dn_txt_pre_order_for = 2131953302;
    public static final                          int dn_txt_pre_order_from = 2131953303;
    public static final                          int dn_txt_prefer_merchant_description = 2131953304;
    public static final                          int dn_txt_prefer_merchant_description_v35 = 2131953305;
    public static final                          int dn_txt_previous_steps = 2131953306;
    public static final                          int dn_txt_price = 2131953307;
    public static final                          int dn_txt_print = 2131953308;
    public static final                          int dn_txt_privacy_policy = 2131953309;
    public static final                          int dn_txt_processing_translate = 2131953310;
    public static final                          int dn_txt_promotion_applicable_delivery_date = 2131953311;
    public static final                          int dn_txt_promotion_applicable_submit_date = 2131953312;
    public static final                          int dn_txt_promotion_applicable_time = 2131953313;
    public static final                          int dn_txt_promotion_apply_delivery_time = 2131953314;
    public static final                          int dn_txt_promotion_apply_submit_time = 2131953315;
    public static final                          int dn_txt_promotion_denied_delivery_time = 2131953316;
    public static final                          int dn_txt_promotion_denied_submit_time = 2131953317;
    public static final                          int dn_txt_promotion_limit_usage = 2131953318;
    public static final                          int dn_txt_promotion_limit_usage_per_day = 2131953319;
    public static final                          int dn_txt_promotion_limit_usage_per_month = 2131953320;
    public static final                          int dn_txt_promotion_limit_usage_per_order = 2131953321;
    public static final                          int dn_txt_promotion_limit_usage_per_user = 2131953322;
    public static final                          int dn_txt_push = 2131953323;
    public static final                          int dn_txt_push_placeholder_birthday_default = 2131953324;
    public static final                          int dn_txt_push_placeholder_name_default = 2131953325;
    public static final                          int dn_txt_quantity = 2131953326;
    public static final                          int dn_txt_rate = 2131953327;
    public static final                          int dn_txt_rate_and_report = 2131953328;
    public static final                          int dn_txt_rating_app = 2131953329;
    public static final                          int dn_txt_rating_delivery_now_app = 2131953330;
    public static final                          int dn_txt_reason = 2131953331;
    public static final                          int dn_txt_reason_cancel_order = 2131953332;
    public static final                          int dn_txt_received = 2131953333;
    public static final                          int dn_txt_receiver_info = 2131953334;
    public static final                          int dn_txt_receiver_name = 2131953335;
    public static final                          int dn_txt_receiver_phone = 2131953336;
    public static final                          int dn_txt_recent_order = 2131953337;
    public static final                          int dn_txt_recent_view = 2131953338;
    public static final                          int dn_txt_recheck = 2131953339;
    public static final                          int dn_txt_recipient = 2131953340;
    public static final                          int dn_txt_recipient_cost = 2131953341;
    public static final                          int dn_txt_recipient_fee = 2131953342;
    public static final                          int dn_txt_recipient_fee_total = 2131953343;
    public static final                          int dn_txt_recipient_name = 2131953344;
    public static final                          int dn_txt_redeem = 2131953345;
    public static final                          int dn_txt_refund_detail = 2131953346;
    public static final                          int dn_txt_regulation = 2131953347;
    public static final                          int dn_txt_related_places = 2131953348;
    public static final                          int dn_txt_related_ship_delivery_now = 2131953349;
    public static final                          int dn_txt_remind = 2131953350;
    public static final                          int dn_txt_remove = 2131953351;
    public static final                          int dn_txt_reorder = 2131953352;
    public static final                          int dn_txt_report_problem = 2131953353;
    public static final                          int dn_txt_request = 2131953354;
    public static final                          int dn_txt_request_code = 2131953355;
    public static final                          int dn_txt_request_detail = 2131953356;
    public static final                          int dn_txt_request_history = 2131953357;
    public static final                          int dn_txt_required = 2131953358;
    public static final                          int dn_txt_reset = 2131953359;
    public static final                          int dn_txt_reset_all = 2131953360;
    public static final                          int dn_txt_reset_all_cart = 2131953361;
    public static final                          int dn_txt_reset_cart = 2131953362;
    public static final                          int dn_txt_reset_dish = 2131953363;
    public static final                          int dn_txt_reset_my_order = 2131953364;
    public static final                          int dn_txt_routing_failure = 2131953365;
    public static final                          int dn_txt_saved_addresses = 2131953366;
    public static final                          int dn_txt_search = 2131953367;
    public static final                          int dn_txt_search_hint = 2131953368;
    public static final                          int dn_txt_select = 2131953369;
    public static final                          int dn_txt_select_image = 2131953370;
    public static final                          int dn_txt_select_more_items = 2131953371;
    public static final                          int dn_txt_send_booking_time = 2131953372;
    public static final                          int dn_txt_send_feedback = 2131953373;
    public static final                          int dn_txt_send_mail = 2131953374;
    public static final                          int dn_txt_send_order_id = 2131953375;
    public static final                          int dn_txt_send_order_time = 2131953376;
    public static final                          int dn_txt_send_report = 2131953377;
    public static final                          int dn_txt_send_report_empty_menu = 2131953378;
    public static final                          int dn_txt_send_subject = 2131953379;
    public static final                          int dn_txt_send_to = 2131953380;
    public static final                          int dn_txt_send_to_email = 2131953381;
    public static final                          int dn_txt_send_to_facebook = 2131953382;
    public static final                          int dn_txt_send_to_friend_via = 2131953383;
    public static final                          int dn_txt_send_to_messenger = 2131953384;
    public static final                          int dn_txt_send_to_sms = 2131953385;
    public static final                          int dn_txt_sender = 2131953386;
    public static final                          int dn_txt_sender_cost = 2131953387;
    public static final                          int dn_txt_sender_fee = 2131953388;
    public static final                          int dn_txt_sender_fee_total = 2131953389;
    public static final                          int dn_txt_sender_info = 2131953390;
    public static final                          int dn_txt_sender_name = 2131953391;
    public static final                          int dn_txt_sender_phone = 2131953392;
    public static final                          int dn_txt_seniority = 2131953393;
    public static final                          int dn_txt_service = 2131953394;
    public static final                          int dn_txt_service_by = 2131953395;
    public static final                          int dn_txt_service_fee = 2131953396;
    public static final                          int dn_txt_services = 2131953397;
    public static final                          int dn_txt_set_a_pin_location = 2131953398;
    public static final                          int dn_txt_set_pin_location = 2131953399;
    public static final                          int dn_txt_setting = 2131953400;
    public static final                          int dn_txt_setting_language = 2131953401;
    public static final                          int dn_txt_settings = 2131953402;
    public static final                          int dn_txt_share_group_order = 2131953403;
    public static final                          int dn_txt_ship_discount = 2131953404;
    public static final                          int dn_txt_ship_fee = 2131953405;
    public static final                          int dn_txt_ship_type = 2131953406;
    public static final                          int dn_txt_shipper_to = 2131953407;
    public static final                          int dn_txt_shipping = 2131953408;
    public static final                          int dn_txt_shipping_fee = 2131953409;
    public static final                          int dn_txt_shipping_fee2 = 2131953410;
    public static final                          int dn_txt_shipping_method = 2131953411;
    public static final                          int dn_txt_shipping_method_all_shipping_method = 2131953412;
    public static final                          int dn_txt_shipping_method_pickup = 2131953413;
    public static final                          int dn_txt_shipping_method_premier = 2131953414;
    public static final                          int dn_txt_shipping_method_standard = 2131953415;
    public static final                          int dn_txt_shop = 2131953416;
    public static final                          int dn_txt_show_cancelled_order = 2131953417;
    public static final                          int dn_txt_show_more = 2131953418;
    public static final                          int dn_txt_single_type = 2131953419;
    public static final                          int dn_txt_slash_limit_usage = 2131953420;
    public static final                          int dn_txt_sms = 2131953421;
    public static final                          int dn_txt_sms_confirm_done_user = 2131953422;

    public static final int dn_txt_status = 2131953423;
    public static final int dn_txt_status_pending = 2131953424;
    public static final int dn_txt_status_processing = 2131953425;
    public static final int dn_txt_submit = 2131953426;
    public static final int dn_txt_submit_order = 2131953427;
    public static final int dn_txt_submit_order_v35 = 2131953428;
    public static final int dn_txt_submit_order_vat = 2131953429;
    public static final int dn_txt_submit_prefer_merchant_description = 2131953430;
    public static final int dn_txt_submit_prefer_merchant_description_v35 = 2131953431;
    public static final int dn_txt_submit_verify_merchant_description = 2131953432;
    public static final int dn_txt_submit_verify_merchant_description_v35 = 2131953433;
    public static final int dn_txt_success = 2131953434;
    public static final int dn_txt_suggest_order_item_title = 2131953435;
    public static final int dn_txt_suggest_order_item_title_v35 = 2131953436;
    public static final int dn_txt_suggested_location = 2131953437;
    public static final int dn_txt_tax_code = 2131953438;
    public static final int dn_txt_term_and_condition = 2131953439;
    public static final int dn_txt_terms_of_service = 2131953440;
    public static final int dn_txt_terms_of_service_v35 = 2131953441;
    public static final int dn_txt_time = 2131953442;
    public static final int dn_txt_time_deliver = 2131953443;
    public static final int dn_txt_time_delivery_at = 2131953444;
    public static final int dn_txt_time_delivery_on = 2131953445;
    public static final int dn_txt_time_picked = 2131953446;
    public static final int dn_txt_time_pickup_at = 2131953447;
    public static final int dn_txt_tip = 2131953448;
    public static final int dn_txt_tip_by = 2131953449;
    public static final int dn_txt_tip_driver = 2131953450;
    public static final int dn_txt_title_invite_friend = 2131953451;
    public static final int dn_txt_title_not_service_yet = 2131953452;
    public static final int dn_txt_title_rating_order_id = 2131953453;
    public static final int dn_txt_title_report_order_id = 2131953454;
    public static final int dn_txt_to_your_current_location = 2131953455;
    public static final int dn_txt_today = 2131953456;
    public static final int dn_txt_tomorrow = 2131953457;
    public static final int dn_txt_top_orders = 2131953458;
    public static final int dn_txt_total = 2131953459;
    public static final int dn_txt_total_dish = 2131953460;
    public static final int dn_txt_total_price = 2131953461;
    public static final int dn_txt_total_revenue = 2131953462;
    public static final int dn_txt_total_sum = 2131953463;
    public static final int dn_txt_transfer_money = 2131953464;
    public static final int dn_txt_turn_on = 2131953465;
    public static final int dn_txt_turn_on_location = 2131953466;
    public static final int dn_txt_turn_on_notification = 2131953467;
    public static final int dn_txt_type = 2131953468;
    public static final int dn_txt_uber_enter_promotion_code_hint = 2131953469;
    public static final int dn_txt_upcoming = 2131953470;
    public static final int dn_txt_upcoming_in = 2131953471;
    public static final int dn_txt_update_app_message = 2131953472;
    public static final int dn_txt_update_app_title = 2131953473;
    public static final int dn_txt_use_code = 2131953474;
    public static final int dn_txt_user = 2131953475;
    public static final int dn_txt_user_information = 2131953476;
    public static final int dn_txt_users = 2131953477;
    public static final int dn_txt_vat = 2131953478;
    public static final int dn_txt_vat_invoice = 2131953479;
    public static final int dn_txt_verified = 2131953480;
    public static final int dn_txt_verify = 2131953481;
    public static final int dn_txt_verify_merchant_description = 2131953482;
    public static final int dn_txt_version = 2131953483;
    public static final int dn_txt_videos = 2131953484;
    public static final int dn_txt_view_all_steps = 2131953485;
    public static final int dn_txt_view_detail = 2131953486;
    public static final int dn_txt_view_details = 2131953487;
    public static final int dn_txt_view_more = 2131953488;
    public static final int dn_txt_view_my_address = 2131953489;
    public static final int dn_txt_view_order = 2131953490;
    public static final int dn_txt_view_order_detail = 2131953491;
    public static final int dn_txt_view_orders = 2131953492;
    public static final int dn_txt_view_related_places = 2131953493;
    public static final int dn_txt_view_request_detail = 2131953494;
    public static final int dn_txt_voucher_detail = 2131953495;
    public static final int dn_txt_voucher_detail_applicable_shop = 2131953496;
    public static final int dn_txt_voucher_detail_device_platform = 2131953497;
    public static final int dn_txt_voucher_detail_payment = 2131953498;
    public static final int dn_txt_voucher_detail_promo_code = 2131953499;
    public static final int dn_txt_voucher_detail_shipping_method = 2131953500;
    public static final int dn_txt_voucher_detail_term_and_condition = 2131953501;
    public static final int dn_txt_voucher_detail_valid_time = 2131953502;
    public static final int dn_txt_voucher_expiring = 2131953503;
    public static final int dn_txt_voucher_time_valid_util = 2131953504;
    public static final int dn_txt_wallet = 2131953505;
    public static final int dn_txt_warning = 2131953506;
    public static final int dn_txt_warning_lower_mode_location_service = 2131953507;
    public static final int dn_txt_we_detect_you_are_in = 2131953508;
    public static final int dn_txt_were_are_close = 2131953509;
    public static final int dn_txt_what_can_we_help_you_today = 2131953510;
    public static final int dn_txt_within_minutes = 2131953511;
    public static final int dn_txt_year = 2131953512;
    public static final int dn_txt_you = 2131953513;
    public static final int dn_txt_you_must_login_to_see = 2131953514;
    public static final int dn_txt_you_was_cancel_order_success = 2131953515;
    public static final int dn_txt_your_cards = 2131953516;
    public static final int dn_txt_your_paid_fail = 2131953517;
    public static final int dn_txt_your_paid_success = 2131953518;
    public static final int dn_txt_your_text_copied = 2131953519;
    public static final int dn_type_in_here = 2131953520;
    public static final int dn_type_in_new_password = 2131953521;
    public static final int dn_type_in_old_password = 2131953522;
    public static final int dn_vat_invoice = 2131953523;
    public static final int dn_verify_merchant_des_suffix = 2131953524;
    public static final int dn_verify_now = 2131953525;
    public static final int dn_vietnamese = 2131953526;
    public static final int dn_vietnamese_original = 2131953527;
    public static final int dn_view_more = 2131953528;
    public static final int dn_warning_slash_price_limit_daily_per_user_per_day = 2131953529;
    public static final int dn_warning_slash_price_limit_daily_per_user_per_month = 2131953530;
    public static final int dn_warning_slash_price_limit_per_order = 2131953531;
    public static final int dn_warning_slash_price_limit_per_user = 2131953532;
    public static final int dn_warning_slash_price_limit_total = 2131953533;
    public static final int dn_warning_slash_price_limit_total_daily_per_day = 2131953534;
    public static final int dn_what_is_preferred_merchant = 2131953535;
    public static final int dn_what_is_verified_shop = 2131953536;
    public static final int dn_you_had_delivery_coming = 2131953537;
    public static final int dn_you_had_delivery_on_time = 2131953538;
    public static final int dn_you_had_tipped_th = 2131953539;
    public static final int dn_you_had_tipped_vn = 2131953540;
    public static final int dn_you_have_tip_driver_th = 2131953541;
    public static final int dn_you_have_tip_driver_vn = 2131953542;
    /**
     * Takes 2131953543, one past dn_you_have_tip_driver_vn (2131953542), the last of the dn_
     * entries. Value order runs straight on across prefix groups.
     */
    public static final int dont_allow_pickup_cod = 2131953543;
    public static final int dont_show_again = 2131953544;
    public static final int download_airpay = 2131953545;
    /**
     * Jumps from 2131953545 on download_airpay to 2131953555, so nine values in between belong to
     * no field in this stretch.
     */
    public static final int driver_is_taking_a_detour_free_pick_text_on_map = 2131953555;
    public static final int driver_is_taking_a_detour_text = 2131953556;
    public static final int driver_is_taking_a_detour_text_on_map = 2131953557;
    public static final int driver_is_taking_a_detour_title = 2131953558;
    public static final int email_feedback_content = 2131953559;
    public static final int email_feedback_content_client_info = 2131953560;
    public static final int email_feedback_type = 2131953561;
    public static final int email_title_feedback = 2131953562;
    /**
     * Steps from 2131953562 on email_title_feedback to 2131953566, skipping three values.
     */
    public static final int error_access_token = 2131953566;
    public static final int error_account_deleted = 2131953567;
    public static final int error_account_existed = 2131953568;
    public static final int error_account_inactive = 2131953569;
    public static final int error_account_invalid = 2131953570;
    public static final int error_account_not_delivery_customer = 2131953571;
    public static final int error_add_address_invalid_email = 2131953572;
    public static final int error_add_address_invalid_phone_number = 2131953573;
    public static final int error_airpay_account = 2131953574;
    public static final int error_airpay_account_not_linked = 2131953575;
    public static final int error_api_service = 2131953576;
    public static final int error_app_type_invalid = 2131953577;
    public static final int error_apply_coupon_for_payment_method = 2131953578;
    public static final int error_auth = 2131953579;
    public static final int error_auth_login_username_password = 2131953580;
    public static final int error_bad_request = 2131953581;
    public static final int error_brand_not_found = 2131953582;
    public static final int error_can_not_find_email = 2131953583;
    public static final int error_cannot_create_feedback = 2131953584;
    public static final int error_cannot_renew_order = 2131953585;
    public static final int error_cart_dish_not_belong_user = 2131953586;
    public static final int error_cart_dish_out_of_quantity = 2131953587;
    public static final int error_cart_force_done = 2131953588;
    public static final int error_cart_ignore_by_lock = 2131953589;
    public static final int error_cart_invalid = 2131953590;
    public static final int error_cart_invalid_delivery_address = 2131953591;
    public static final int error_cart_invalid_delivery_time = 2131953592;
    public static final int error_cart_invalid_dish_update = 2131953593;
    public static final int error_cart_invalid_invoice_address = 2131953594;
    public static final int error_cart_invalid_phone_number = 2131953595;
    public static final int error_cart_invalid_shipping_type = 2131953596;
    public static final int error_cart_invalid_username = 2131953597;
    public static final int error_cart_not_items = 2131953598;
    public static final int error_cart_price_change = 2131953599;
    public static final int error_cart_submitted = 2131953600;
    public static final int error_cart_update = 2131953601;
    public static final int error_change_phone_first_order_campaign = 2131953602;
    public static final int error_claim_voucher_fail = 2131953603;
    public static final int error_confirm_password_incorrect = 2131953604;
    public static final int error_coupon_discount_dish_price = 2131953605;
    public static final int error_create_image_file = 2131953606;
    public static final int error_create_order_cart = 2131953607;
    public static final int error_creditcard_number_not_valid = 2131953608;
    public static final int error_date_not_valid = 2131953609;
    public static final int error_defined_message = 2131953610;
    public static final int error_delete_the_only_phone = 2131953611;
    public static final int error_delivery_not_found = 2131953612;
    public static final int error_delivery_time = 2131953613;
    public static final int error_dish_check = 2131953614;
    public static final int error_domain_not_valid = 2131953615;
    public static final int error_email_address_not_valid = 2131953616;
    public static final int error_email_existed = 2131953617;
    public static final int error_email_had_been_existed = 2131953618;
    public static final int error_email_invalid = 2131953619;
    public static final int error_email_or_password_invalid = 2131953620;
    public static final int error_feedback_not_have_permission = 2131953621;
    public static final int error_feedback_order_not_have_shipper = 2131953622;
    public static final int error_feedback_rating_reason_not_map = 2131953623;
    public static final int error_field_must_not_be_empty = 2131953624;
    public static final int error_file_exceed_max_size = 2131953625;
    public static final int error_file_format_invalid = 2131953626;
    public static final int error_forbidden = 2131953627;
    public static final int error_force_bind_phone = 2131953628;
    public static final int error_force_logout = 2131953629;
    public static final int error_general = 2131953630;
    public static final int error_generalmsg = 2131953631;
    public static final int error_header = 2131953632;
    public static final int error_icon_content_description = 2131953633;
    public static final int error_input_phone = 2131953634;
    public static final int error_insert_to_delivery_order_image = 2131953635;
    public static final int error_invalid_account_kit_token = 2131953636;
    public static final int error_invalid_delivery_restaurant = 2131953637;
    public static final int error_invalid_foody_token = 2131953638;
    public static final int error_invalid_hr_employee = 2131953639;
    public static final int error_invalid_invoice_address_request = 2131953640;
    public static final int error_invalid_order_status = 2131953641;
    public static final int error_invalid_source_and_destination_user = 2131953642;
    public static final int error_invoice_address_invalid = 2131953643;
    public static final int error_ip_not_valid = 2131953644;
    public static final int error_merchant_not_support_booking = 2131953645;
    public static final int error_min_value_order_vat = 2131953646;
    public static final int error_min_value_order_vat_with_coupon = 2131953647;
    public static final int error_must_update_latest_version = 2131953648;
    public static final int error_name_invalid = 2131953649;
    public static final int error_network = 2131953650;
    public static final int error_no_camera = 2131953651;
    public static final int error_no_message_template = 2131953652;
    public static final int error_not_allowed_alcohol_with_cod = 2131953653;
    public static final int error_not_support_payment_method = 2131953654;
    public static final int error_not_support_update_promo_code = 2131953655;
    public static final int error_not_supported_airpay_bank = 2131953656;
    public static final int error_not_supported_lower_app_version = 2131953657;
    public static final int error_not_supported_payment_method = 2131953658;
    public static final int error_notvalid_personfullname = 2131953659;
    public static final int error_notvalid_personname = 2131953660;
    public static final int error_null_cursor = 2131953661;
    public static final int error_old_password_invalid = 2131953662;
    public static final int error_only_numeric_digits_allowed = 2131953663;
    public static final int error_only_numeric_digits_range_allowed = 2131953664;
    public static final int error_only_standard_letters_are_allowed = 2131953665;
    public static final int error_order_cancel_invalid = 2131953666;
    public static final int error_order_deleted = 2131953667;
    public static final int error_order_not_belong_user = 2131953668;
    public static final int error_order_not_completed = 2131953669;
    public static final int error_order_not_found = 2131953670;
    public static final int error_order_out_of_date = 2131953671;
    public static final int error_order_remaining_qty = 2131953672;
    public static final int error_order_remaining_qty_over = 2131953673;
    public static final int error_order_status_incorrect = 2131953674;
    public static final int error_order_update_fail = 2131953675;
    public static final int error_paid_option_not_support = 2131953676;
    public static final int error_params = 2131953677;
    public static final int error_password_invalid_length_format = 2131953678;
    public static final int error_payment = 2131953679;
    public static final int error_payment_change_to_other_method = 2131953680;
    public static final int error_payment_force_reorder = 2131953681;
    public static final int error_payment_in_blacklist = 2131953682;
    public static final int error_payment_new_user = 2131953683;
    public static final int error_payment_server = 2131953684;
    public static final int error_payment_server_timeout = 2131953685;
    public static final int error_phone_invalid = 2131953686;
    public static final int error_phone_not_valid = 2131953687;
    public static final int error_phone_number_invalid = 2131953688;
    public static final int error_phone_number_not_match = 2131953689;
    public static final int error_phone_number_used = 2131953690;
    public static final int error_pre_change_pass_not_found = 2131953691;
    public static final int error_pre_confirm_password_not_found = 2131953692;
    public static final int error_pre_register_not_found = 2131953693;
    public static final int error_prelogin_not_found = 2131953694;
    public static final int error_restaurant_inactive = 2131953695;
    public static final int error_return_force_done = 2131953696;
    public static final int error_send_email = 2131953697;
    public static final int error_server = 2131953698;
    public static final int error_server_msg_502 = 2131953699;
    public static final int error_server_msg_502_th = 2131953700;
    public static final int error_shipper_not_found = 2131953701;
    public static final int error_shipping_fee_change = 2131953702;
    public static final int error_short_pass = 2131953703;
    public static final int error_signature = 2131953704;
    public static final int error_submit_order_phone = 2131953705;
    public static final int error_submit_request_timeout = 2131953706;
    public static final int error_this_field_cannot_contain_special_character = 2131953707;
    public static final int error_title = 2131953708;
    public static final int error_title_email_had_been_existed = 2131953709;
    public static final int error_title_incorrect_password = 2131953710;
    public static final int error_title_sign_up = 2131953711;
    public static final int error_token_validation_failed = 2131953712;
    public static final int error_unbind_phone = 2131953713;
    public static final int error_update_order_status = 2131953714;
    public static final int error_update_phone = 2131953715;
    public static final int error_upload_photo_failed = 2131953716;
    public static final int error_url_not_valid = 2131953717;
    public static final int error_user_birthday_invalid_value = 2131953718;
    public static final int error_user_has_primary_phone = 2131953719;
    public static final int error_user_not_active = 2131953720;
    public static final int error_user_not_found = 2131953721;
    public static final int error_user_not_own_phone = 2131953722;
    public static final int error_username_existed = 2131953723;
    public static final int error_username_invalid = 2131953724;
    public static final int error_version_too_low = 2131953725;
    public static final int error_voucher_was_claimed = 2131953726;
    public static final int error_weight_topping_quantity = 2131953727;
    public static final int exceed_max_amount = 2131953728;
    public static final int exceed_max_item = 2131953729;
    public static final int exceed_max_item_max_amount = 2131953730;
    public static final int excellent_review = 2131953731;
    public static final int exclude_by_other_promotions_error = 2131953732;
    /**
     * Steps from 2131953732 on exclude_by_other_promotions_error to 2131953736. The exo_ entries
     * that follow skip values several times: at next (2131953740), pause (2131953743), previous
     * (2131953747), shuffle_off (2131953755) and vr (2131953759).
     */
    public static final int exo_controls_fastforward_description = 2131953736;
    /**
     * Steps from 2131953736 to 2131953740, skipping three values.
     */
    public static final int exo_controls_next_description = 2131953740;
    /**
     * Steps from 2131953740 to 2131953743, skipping two values.
     */
    public static final int exo_controls_pause_description = 2131953743;
    public static final int exo_controls_play_description = 2131953744;
    /**
     * Steps from 2131953744 to 2131953747, skipping two values.
     */
    public static final int exo_controls_previous_description = 2131953747;
    public static final int exo_controls_repeat_all_description = 2131953748;
    public static final int exo_controls_repeat_off_description = 2131953749;
    public static final int exo_controls_repeat_one_description = 2131953750;
    public static final int exo_controls_rewind_description = 2131953751;
    /**
     * Steps from 2131953751 on exo_controls_rewind_description to 2131953755, skipping three
     * values.
     */
    public static final int exo_controls_shuffle_off_description = 2131953755;
    public static final int exo_controls_shuffle_on_description = 2131953756;
    public static final int exo_controls_stop_description = 2131953757;
    /**
     * Steps from 2131953757 to 2131953759, skipping one value.
     */
    public static final int exo_controls_vr_description = 2131953759;
    public static final int exo_download_completed = 2131953760;
    public static final int exo_download_description = 2131953761;
    public static final int exo_download_downloading = 2131953762;
    public static final int exo_download_failed = 2131953763;
    public static final int exo_download_notification_channel_name = 2131953764;
    public static final int exo_download_removing = 2131953765;
    public static final int exo_item_list = 2131953766;
    public static final int exo_track_bitrate = 2131953767;
    public static final int exo_track_mono = 2131953768;
    public static final int exo_track_resolution = 2131953769;
    public static final int exo_track_role_alternate = 2131953770;
    public static final int exo_track_role_closed_captions = 2131953771;
    public static final int exo_track_role_commentary = 2131953772;
    public static final int exo_track_role_supplementary = 2131953773;
    public static final int exo_track_selection_auto = 2131953774;
    public static final int exo_track_selection_none = 2131953775;
    public static final int exo_track_selection_title_audio = 2131953776;
    public static final int exo_track_selection_title_text = 2131953777;
    public static final int exo_track_selection_title_video = 2131953778;
    public static final int exo_track_stereo = 2131953779;
    public static final int exo_track_surround = 2131953780;
    public static final int exo_track_surround_5_point_1 = 2131953781;
    public static final int exo_track_surround_7_point_1 = 2131953782;
    public static final int exo_track_unknown = 2131953783;
    /**
     * Steps from 2131953783 on exo_track_unknown to 2131953785, skipping one value.
     */
    public static final int exposed_dropdown_menu_content_description = 2131953785;
    public static final int extreme_cold_text = 2131953786;
    public static final int extreme_hot_text = 2131953787;
    public static final int fab_transformation_scrim_behavior = 2131953788;
    public static final int fab_transformation_sheet_behavior = 2131953789;
    /**
     * Steps from 2131953789 to 2131953792, skipping two values.
     */
    public static final int fallback_menu_item_copy_link = 2131953792;
    public static final int fallback_menu_item_open_in_browser = 2131953793;
    public static final int fallback_menu_item_share_link = 2131953794;
    public static final int fan_high = 2131953795;
    public static final int fan_low = 2131953796;
    public static final int fan_medium = 2131953797;
    public static final int fan_off = 2131953798;
    public static final int fast_flow_delay_hint = 2131953799;
    /**
     * Steps from 2131953799 on fast_flow_delay_hint to 2131953801, skipping one value.
     */
    public static final int fcm_fallback_notification_channel_label = 2131953801;
    public static final int fd_busy_amp_closed = 2131953802;
    public static final int fd_choose_status = 2131953803;
    public static final int fd_end_time = 2131953804;
    public static final int fd_msg_cannot_select_date = 2131953805;
    public static final int fd_redirect_web_server_error = 2131953806;
    public static final int fd_require_notification_permission_content = 2131953807;
    public static final int fd_res_available = 2131953808;
    public static final int fd_res_busy = 2131953809;
    public static final int fd_res_closed = 2131953810;
    public static final int fd_start_time = 2131953811;
    public static final int fd_time_range = 2131953812;
    public static final int fd_time_range_invalid = 2131953813;
    /**
     * Steps from 2131953813 on fd_time_range_invalid to 2131953816, skipping two values.
     */
    public static final int fees_for_parking = 2131953816;
    public static final int fees_for_parking_to_deliver = 2131953817;
    public static final int file_size_exeeded = 2131953818;
    public static final int find_shipper_please_wait = 2131953819;
    /**
     * Steps from 2131953819 on find_shipper_please_wait to 2131953821, skipping one value.
     */
    public static final int first_order_merchant_browsing_title = 2131953821;
    public static final int first_order_merchant_promotion = 2131953822;
    public static final int first_order_merchant_submit_page_title = 2131953823;
    public static final int fixed_shipping_fee = 2131953824;
    public static final int flash_sale = 2131953825;
    public static final int flash_sale_invalid_limit_message = 2131953826;
    public static final int flat_freeship_browsing_title = 2131953827;
    public static final int float_window_permission_denied_content = 2131953828;
    public static final int float_window_permission_denied_title = 2131953829;
    public static final int food_picks_for_you = 2131953830;
    /**
     * Jumps from 2131953830 on food_picks_for_you to 2131953836, skipping five values.
     */
    public static final int foody_closed_merchant = 2131953836;
    public static final int foody_sdk_label_cancel = 2131953837;
    public static final int foody_sdk_label_cancel_confirmation = 2131953838;
    public static final int foody_sdk_label_cancel_confirmation_text = 2131953839;
    public static final int foody_sdk_label_confirm = 2131953840;
    public static final int foody_sdk_label_enter_otp = 2131953841;
    public static final int foody_sdk_label_otp_code = 2131953842;
    public static final int foody_sdk_label_otp_msg = 2131953843;
    public static final int foody_sdk_label_resend_otp = 2131953844;
    public static final int foody_sdk_label_submit_otp = 2131953845;
    public static final int foody_ship_fee_minimum = 2131953846;

  public static final int force_member_order_done = 2131953847;

  public static final int frame_discount_browsing_title = 2131953848;

  public static final int frame_discount_hint_text = 2131953849;

  public static final int frame_discount_home_title = 2131953850;

  public static final int frame_discount_item = 2131953851;

  public static final int frame_discount_promotion = 2131953852;

  public static final int frame_discount_sub_text = 2131953853;

  public static final int frame_discount_submit_page_title = 2131953854;

  public static final int frame_discount_text = 2131953855;

  public static final int free_freeship_browsing_title = 2131953856;

  public static final int free_item_discount_text = 2131953857;

  public static final int free_item_text = 2131953858;

  public static final int free_ship_promotion = 2131953859;

  public static final int free_ship_voucher_text = 2131953860;

  public static final int free_shipping_fee = 2131953861;

  public static final int freeship_browsing_title = 2131953862;

  public static final int freeship_submit_page_title = 2131953863;

  public static final int from = 2131953864;

  /**
   * Steps from 2131953864 on from to 2131953866, skipping one value.
   */
  public static final int gender_female = 2131953866;

  public static final int gender_male = 2131953867;

  /**
   * Steps from 2131953867 on gender_male to 2131953869, skipping one value.
   */
  public static final int go_to_settings = 2131953869;

  public static final int good_review = 2131953870;

  /**
   * Jumps from 2131953870 on good_review to 2131953875, skipping four values.
   */
  public static final int group_order = 2131953875;

  public static final int group_order_discount_browsing_title = 2131953876;

  public static final int group_order_discount_submit_page_title = 2131953877;

  public static final int group_order_host_received_money = 2131953878;

  public static final int group_order_member_paid = 2131953879;

  public static final int group_order_offline_tip = 2131953880;

  public static final int group_order_promotion = 2131953881;

  public static final int group_order_promotion_display = 2131953882;

  public static final int hand_delivered = 2131953883;

  public static final int hand_delivered_fee = 2131953884;

  public static final int hand_delivered_note = 2131953885;

  public static final int happy_rating = 2131953886;

  public static final int have_not_ordergroup_before = 2131953887;

  public static final int header_description = 2131953888;

  public static final int heavy_rain_text = 2131953889;

  /**
   * Steps from 2131953889 on heavy_rain_text to 2131953891, skipping one value.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 2131953891;

  public static final int hint_add_delivery_note = 2131953892;

  public static final int home_booking_services = 2131953893;

  public static final int home_delivery_services = 2131953894;

  public static final int home_master_search_hint = 2131953895;

  public static final int hud_login_error_other_device = 2131953896;

  public static final int icon_content_description = 2131953897;

  public static final int ig_token_prefs_file_key = 2131953898;

  public static final int image_description = 2131953899;

  public static final int imagebutton_description = 2131953900;

  public static final int in_another_call = 2131953901;

  public static final int inappcall_label_accept = 2131953902;

  public static final int inappcall_label_call_busy = 2131953903;

  public static final int inappcall_label_call_declined = 2131953904;

  public static final int inappcall_label_call_ended = 2131953905;

  public static final int inappcall_label_calling = 2131953906;

  public static final int inappcall_label_connecting = 2131953907;

  public static final int inappcall_label_customer = 2131953908;

  public static final int inappcall_label_decline = 2131953909;

  public static final int inappcall_label_driver = 2131953910;

  public static final int inappcall_label_incoming_call = 2131953911;

  public static final int inappcall_label_poor_network = 2131953912;

  public static final int inappcall_label_ringing = 2131953913;

  public static final int inappcall_label_waiting = 2131953914;

  public static final int incoming_call_pn_content = 2131953915;

  public static final int increase_shipping_fee = 2131953916;

  public static final int invalid_account_kit_token = 2131953917;

  public static final int invalid_address = 2131953918;

  public static final int invalid_date = 2131953919;

  public static final int invalid_delivery_time = 2131953920;

  public static final int invalid_dish_combination = 2131953921;

  public static final int invalid_display_name = 2131953922;

  public static final int invalid_max_delivery_time = 2131953923;

  public static final int invalid_new_cardholder = 2131953924;

  public static final int invalid_order_schedule_type = 2131953925;

  public static final int invalid_phone_mapping_type = 2131953926;

  public static final int invalid_phone_number_for_promotion = 2131953927;

  public static final int invite_all = 2131953928;

  public static final int invite_mate = 2131953929;

  public static final int invite_people = 2131953930;

  public static final int invite_to_group_order = 2131953931;

  public static final int invoice_address_error_invalid = 2131953932;

  public static final int item_discount_browsing_title = 2131953933;

  public static final int item_discount_promotion = 2131953934;

  public static final int item_discount_submit_page_title = 2131953935;

  public static final int item_view_role_description = 2131953936;

  public static final int joda_time_android_date_time = 2131953937;

  public static final int joda_time_android_preposition_for_date = 2131953938;

  public static final int joda_time_android_preposition_for_time = 2131953939;

  public static final int joda_time_android_relative_time = 2131953940;

  public static final int just_ok_rating = 2131953941;

  public static final int key_drop_arrived = 2131953942;

  public static final int key_incharged = 2131953943;

  public static final int key_pick_arrived = 2131953944;

  public static final int key_picked = 2131953945;

  public static final int key_returning = 2131953946;

  /**
   * kilobyte (2131953947) and megabyte (2131954215) are far apart in value even though the names
   * are related, because position and value follow the name sort.
   */
  public static final int kilobyte = 2131953947;

  /**
   * Steps from 2131953947 on kilobyte to 2131953949, skipping one value.
   */
  public static final int label_lang_burmese = 2131953949;

  /**
   * Steps from 2131953949 to 2131953951, skipping one value.
   */
  public static final int language_separator = 2131953951;

  public static final int later = 2131953952;

  public static final int lb_code = 2131953953;

  public static final int lb_exp = 2131953954;

  public static final int lb_min_order = 2131953955;

  public static final int library_roundedimageview_author = 2131953956;

  public static final int library_roundedimageview_authorWebsite = 2131953957;

  public static final int library_roundedimageview_isOpenSource = 2131953958;

  public static final int library_roundedimageview_libraryDescription = 2131953959;

  public static final int library_roundedimageview_libraryName = 2131953960;

  public static final int library_roundedimageview_libraryVersion = 2131953961;

  public static final int library_roundedimageview_libraryWebsite = 2131953962;

  public static final int library_roundedimageview_licenseId = 2131953963;

  public static final int library_roundedimageview_repositoryLink = 2131953964;

  public static final int limit = 2131953965;

  public static final int limit_dish_count_per_day = 2131953966;

  public static final int line_busy_toast = 2131953967;

  public static final int link_app_store = 2131953968;

  public static final int link_app_store_th = 2131953969;

  public static final int link_description = 2131953970;

  /**
   * Steps from 2131953970 on link_description to 2131953972, skipping one value.
   */
  public static final int location_in_blocked_zone = 2131953972;

  public static final int location_separator = 2131953973;

  public static final int lock_submit_update = 2131953974;

  public static final int manual_address_msg = 2131953975;

  public static final int many_item_discount_browsing_title = 2131953976;

  public static final int mate_have_not_pay = 2131953977;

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

  public static final int mates_have_not_pay = 2131953998;

  public static final int max_discount = 2131953999;

  public static final int md_back_label = 2131954000;

  public static final int md_cancel_label = 2131954001;

  public static final int md_done_label = 2131954002;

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
   * The largest jump in this stretch: from 2131954038 on mdtp_year_picker_description to
   * 2131954215, a difference of 177. No field between these two lines takes a value in that range.
   */
  public static final int megabyte = 2131954215;

  public static final int menu_description = 2131954216;

  public static final int menu_less_dish = 2131954217;

  public static final int menu_less_price_wrong = 2131954218;

  public static final int menu_no_data = 2131954219;

  public static final int menu_price_wrong = 2131954220;

  public static final int menu_similar_suggestion = 2131954221;

  public static final int menubar_description = 2131954222;

  public static final int menuitem_description = 2131954223;

  public static final int merchant_alert_agent_empty_menu_notify_content = 2131954224;

  public static final int merchant_group_voucher_text = 2131954225;

  public static final int merchant_in_blocked_zone = 2131954226;

  public static final int merchant_only_support_asap = 2131954227;

  public static final int message_sender_system = 2131954228;

  public static final int messenger_send_button_text = 2131954229;

  public static final int mic_permission_denied_content = 2131954230;

  public static final int mic_permission_denied_title = 2131954231;

  public static final int min_spend_does_not_reach = 2131954232;

  public static final int minimum_amount_title_message = 2131954233;

  public static final int minute = 2131954234;

  public static final int minutes = 2131954235;

  public static final int missed_call = 2131954236;

  public static final int momo_merchant_label = 2131954237;

  public static final int momo_transaction_description = 2131954238;

  public static final int month_name_format = 2131954239;

  public static final int msg_action_order_later = 2131954240;

  public static final int msg_action_try_again_now = 2131954241;

  /**
   * Steps from 2131954241 on msg_action_try_again_now to 2131954243, skipping one value.
   */
  public static final int msg_airpay_change_payment_method_success = 2131954243;

  public static final int msg_archived_frame_tooltip = 2131954244;

  public static final int msg_dialog_user_set_primary_phone = 2131954245;

  public static final int msg_dialog_user_update_phone = 2131954246;

  public static final int msg_empty_images = 2131954247;

  public static final int msg_feedback_success = 2131954248;

  public static final int msg_group_order_invite = 2131954249;

  public static final int msg_host_has_done_your_order = 2131954250;

  public static final int msg_limit_images = 2131954251;

  public static final int msg_next_frame_tooltip = 2131954252;

  public static final int msg_no_camera_permission = 2131954253;

  public static final int msg_no_write_external_permission = 2131954254;

  public static final int msg_order_detail_pay_extra = 2131954255;

  public static final int msg_order_detail_refund_extra = 2131954256;

  public static final int msg_place_closed_at_the_moment = 2131954257;

  public static final int msg_sign_up_terms = 2131954258;

  public static final int msg_warning_alcoholic_item = 2131954259;

  public static final int msg_warning_have_received = 2131954260;

  public static final int msg_warning_have_received_pick_up = 2131954261;

  public static final int msg_warning_remove_link_airpay_wallet = 2131954262;

  public static final int msg_wrong_confirm_password = 2131954263;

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

  public static final int nav_app_bar_navigate_up_description = 2131954299;

  public static final int nav_app_bar_open_drawer_description = 2131954300;

  /**
   * Steps from 2131954300 on nav_app_bar_open_drawer_description to 2131954302, skipping one
   * value.
   */
  public static final int new_total_amount_is_less_than_old_total_amount = 2131954302;

  /**
   * Steps from 2131954302 to 2131954304, skipping one value.
   */
  public static final int nh_p_s_l_ng = 2131954304;

  public static final int no_user_address = 2131954305;

  public static final int not_enough_balance = 2131954306;

  public static final int not_enough_condition_to_apply_promotion_code = 2131954307;

  public static final int not_provided = 2131954308;

  /**
   * Steps from 2131954308 on not_provided to 2131954310, skipping one value.
   */
  public static final int notes = 2131954310;

  public static final int notification_max_plus = 2131954311;

  public static final int now = 2131954312;

  public static final int now_delivery_merchant_text = 2131954313;

  public static final int now_support = 2131954314;

  public static final int nowpay_error_airpay_account = 2131954315;

  public static final int nowpay_error_airpay_account_not_linked = 2131954316;

  public static final int nowpay_error_airpay_auth = 2131954317;

  public static final int nowpay_error_airpay_passcode = 2131954318;

  public static final int nowpay_error_airpay_rejected = 2131954319;

  public static final int nowpay_error_airpay_server = 2131954320;

  public static final int nowpay_error_amount_invalid = 2131954321;

  public static final int nowpay_error_balance_not_enough = 2131954322;

  public static final int nowpay_error_bank_account = 2131954323;

  public static final int nowpay_error_bank_amount_lower_limit = 2131954324;

  public static final int nowpay_error_bank_server = 2131954325;

  public static final int nowpay_error_card_invalid = 2131954326;

  public static final int nowpay_error_card_rejected = 2131954327;

  public static final int nowpay_error_connect_payment_service = 2131954328;

  public static final int nowpay_error_cybersource_server = 2131954329;

  public static final int nowpay_error_momo_auth = 2131954330;

  public static final int nowpay_error_momo_invalid_password = 2131954331;

  public static final int nowpay_error_momo_not_link_bank_account = 2131954332;

  public static final int nowpay_error_momo_password_attempt_limit = 2131954333;

  public static final int nowpay_error_momo_password_expired = 2131954334;

  public static final int nowpay_error_momo_server = 2131954335;

  public static final int nowpay_error_order_already_paid = 2131954336;

  public static final int nowpay_error_order_already_refunded = 2131954337;

  public static final int nowpay_error_order_not_found = 2131954338;

  public static final int nowpay_error_order_not_paid = 2131954339;

  public static final int nowpay_error_original_transaction_not_found = 2131954340;

  public static final int nowpay_error_otp = 2131954341;

  public static final int nowpay_error_payment_info_invalid = 2131954342;

  public static final int nowpay_error_payment_limit = 2131954343;

  public static final int nowpay_error_payment_method_not_supported = 2131954344;

  public static final int nowpay_error_payment_pending = 2131954345;

  public static final int nowpay_error_payment_to_be_confirmed = 2131954346;

  public static final int nowpay_error_transaction_expired = 2131954347;

  public static final int nowpay_error_unknown_reason = 2131954348;

  public static final int number_1_1k_plus = 2131954349;

  public static final int number_1k_plus = 2131954350;

  public static final int number_99plus = 2131954351;

  public static final int number_order_together = 2131954352;

  public static final int number_order_together_one = 2131954353;

  /**
   * ok (2131954354) is separate from L_ACTION_OK (2131951647), dn_L_ACTION_OK (2131952222),
   * dn_txt_ok (2131953243) and dn_txt_ok_upper_case (2131953245).
   */
  public static final int ok = 2131954354;

  public static final int or = 2131954355;

  public static final int order_confirm_delay = 2131954356;

  public static final int order_detail_airpay_wallet = 2131954357;

  public static final int order_detail_txt_msg_info_service_fee_verify_merchant = 2131954358;

  public static final int order_group_remind_payment = 2131954359;

  public static final int order_now = 2131954360;

  public static final int order_setting = 2131954361;

  public static final int order_status_admin_confirm = 2131954362;

  public static final int order_status_cancelled_text = 2131954363;

  public static final int order_status_change_pick_time = 2131954364;

  public static final int order_status_complete_payment = 2131954365;

  public static final int order_status_completed_text = 2131954366;

  public static final int order_status_confirm_with_merchant = 2131954367;

  public static final int order_status_contacting_merchant = 2131954368;

  public static final int order_status_driver_at_merchant = 2131954369;

  public static final int order_status_driver_drop_arrived = 2131954370;

  public static final int order_status_driver_heading_merchant = 2131954371;

  public static final int order_status_driver_heading_user = 2131954372;

  public static final int order_status_driver_report_merchant_is_closed = 2131954373;

  public static final int order_status_driver_will_place_order_at_merchant = 2131954374;

  public static final int order_status_finding_driver = 2131954375;

  public static final int order_status_merchant_confirm = 2131954376;

  public static final int order_status_merchant_is_checking_order = 2131954377;

  public static final int order_status_order_changed = 2131954378;

  public static final int order_status_payment_closed_note = 2131954379;

  public static final int order_status_payment_in_process = 2131954380;

  public static final int order_status_payment_in_process_cancel_soon_note = 2131954381;

  public static final int order_status_payment_in_process_note = 2131954382;

  public static final int order_status_pending_for_payment = 2131954383;

  public static final int order_status_picked_text = 2131954384;

  public static final int order_status_pickup_at_merchant = 2131954385;

  public static final int order_status_ship_by_merchant = 2131954386;

  public static final int order_status_submitted = 2131954387;

  public static final int order_status_submitted_text = 2131954388;

  public static final int order_update_already_paid_error = 2131954389;

  public static final int order_update_invalid_error = 2131954390;

  public static final int order_update_paid_order_error = 2131954391;

  public static final int order_update_paidmethod_invalid_error = 2131954392;

  public static final int order_update_paidmethod_original_notsupport_error = 2131954393;

  public static final int order_update_payment_error = 2131954394;

  public static final int other_pay_type_log_order_fail = 2131954395;

  public static final int other_reason = 2131954396;

  public static final int other_services = 2131954397;

  public static final int otp_invalid = 2131954398;

  public static final int out_of_service_time = 2131954399;

  public static final int outgoing_call_status_no_answer = 2131954400;

  public static final int over_limit_distance = 2131954401;

  /**
   * Steps from 2131954401 on over_limit_distance to 2131954403, skipping one value.
   */
  public static final int packing_fee = 2131954403;

  public static final int packing_fee_note = 2131954404;

  public static final int paid_option_invalid = 2131954405;

  public static final int paid_status_refund_note = 2131954406;

  /**
   * Suffixes that start with an uppercase letter sort before lowercase ones. So via_Airpay,
   * via_Cybersource, via_Momo and via_VNPay (2131954407 to 2131954410) come ahead of
   * via_cybersource (2131954411).
   */
  public static final int paid_status_refund_note_via_Airpay = 2131954407;

  public static final int paid_status_refund_note_via_Cybersource = 2131954408;

  public static final int paid_status_refund_note_via_Momo = 2131954409;

  public static final int paid_status_refund_note_via_VNPay = 2131954410;

  /**
   * Differs from paid_status_refund_note_via_Cybersource only in the case of one letter. It holds
   * 2131954411, against 2131954408 for the capitalized one; the two are separate fields.
   */
  public static final int paid_status_refund_note_via_cybersource = 2131954411;

  public static final int paid_status_refund_note_via_shopee_wallet = 2131954412;

  public static final int paid_status_refund_note_via_shopeepay = 2131954413;

  /**
   * Separate from paid_status_refund_note_via_VNPay: this lowercase name holds 2131954414, the
   * capitalized one 2131954410.
   */
  public static final int paid_status_refund_note_via_vnpay = 2131954414;

  public static final int parking_fee = 2131954415;

  public static final int parking_fee_at_customer_note = 2131954416;

  public static final int parking_fee_at_merchant_note = 2131954417;

  public static final int parking_fee_des = 2131954418;

  public static final int parking_fee_detail_1 = 2131954419;

  public static final int parking_fee_detail_2 = 2131954420;

  public static final int partner_account_link_label_failed_reason = 2131954421;

  public static final int partner_account_link_label_reject = 2131954422;

  public static final int partner_account_link_label_statement = 2131954423;

  public static final int password_toggle_content_description = 2131954424;


    public static final int path_password_eye = 2131954425;
    public static final int path_password_eye_mask_strike_through = 2131954426;
    public static final int path_password_eye_mask_visible = 2131954427;
    public static final int path_password_strike_through = 2131954428;
    public static final int payment_create_trans_fail = 2131954429;
    public static final int payment_creditcard_notvalid = 2131954430;
    public static final int payment_maximum_payable_amount = 2131954431;
    public static final int payment_method_not_applicable = 2131954432;
    public static final int payment_minimum_payable_amount = 2131954433;
    public static final int payment_not_enough_balance = 2131954434;
    public static final int paynow_account = 2131954435;
    public static final int paynow_account_is_blocked = 2131954436;
    public static final int paynow_send_tip_description = 2131954437;
    public static final int paynow_send_tip_transaction_number = 2131954438;
    public static final int permdesc_camera = 2131954439;
    public static final int permgroupdesc_camera = 2131954440;
    public static final int permgroupdesc_location = 2131954441;
    public static final int permgroupdesc_storage = 2131954442;
    public static final int permgrouplab_camera = 2131954443;
    public static final int permlab_camera = 2131954444;
    public static final int phone_call = 2131954445;
    public static final int phone_number = 2131954446;
    public static final int photo_picker_video_too_large = 2131954447;
    public static final int photo_picker_video_too_long = 2131954448;
    public static final int photo_picker_video_too_short = 2131954449;
    public static final int pick_image = 2131954450;
    public static final int pick_time_error = 2131954451;
    public static final int pin_map = 2131954452;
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
    public static final int plus_invoice = 2131954463;
    public static final int popular_category_name = 2131954464;
    public static final int pre_check_bank_minimum_payable_amount = 2131954465;
    public static final int pre_current_version = 2131954466;
    public static final int pre_newest_version = 2131954467;
    /**
     * Steps from 2131954467 on pre_newest_version to 2131954469, skipping one value.
     */
    public static final int preferred_merchant_text = 2131954469;
    public static final int prepay_log_order_success = 2131954470;
    public static final int prevent_submit_COD_order = 2131954471;
    /**
     * Steps from 2131954471 on prevent_submit_COD_order to 2131954473, skipping one value.
     */
    public static final int price_slash_browsing_flat_title = 2131954473;
    public static final int price_slash_browsing_general_title = 2131954474;
    public static final int price_slash_browsing_many_title = 2131954475;
    public static final int price_slash_browsing_percent_title = 2131954476;
    public static final int price_slash_invalid_first_order_limit = 2131954477;
    public static final int price_slash_invalid_max_total_order_limit = 2131954478;
    public static final int price_slash_invalid_schedule_type = 2131954479;
    public static final int price_slash_invalid_shipping_type = 2131954480;
    public static final int price_slash_invalid_user_condition = 2131954481;
    public static final int price_slash_limit_item_message = 2131954482;
    public static final int price_slash_limit_message = 2131954483;
    public static final int price_slash_limit_set_item = 2131954484;
    public static final int price_slash_microsite_flat_title = 2131954485;
    public static final int price_slash_microsite_general_title = 2131954486;
    public static final int price_slash_microsite_percent_title = 2131954487;
    public static final int price_slash_min_real_order_amount_message = 2131954488;
    public static final int progressbar_description = 2131954489;
    /**
     * Steps from 2131954489 on progressbar_description to 2131954492. Of the two values in
     * between, 2131954491 belongs to promo_code_max_discount_unlimited further down.
     */
    public static final int promo_code_airpay_new_user_invalid = 2131954492;
    public static final int promo_code_airpay_new_user_invalid_account = 2131954493;
    public static final int promo_code_airpay_new_user_invalid_airpay_account = 2131954494;
    public static final int promo_code_airpay_new_user_invalid_device = 2131954495;
    public static final int promo_code_airpay_new_user_invalid_phone = 2131954496;
    public static final int promo_code_android_rooted_device = 2131954497;
    public static final int promo_code_browsing_title = 2131954498;
    public static final int promo_code_corporate_code_invalid = 2131954499;
    public static final int promo_code_delivered_time_invalid = 2131954500;
    public static final int promo_code_district_invalid = 2131954501;
    public static final int promo_code_expired = 2131954502;
    public static final int promo_code_full_redeemed = 2131954503;
    public static final int promo_code_home_title = 2131954504;
    public static final int promo_code_invalid = 2131954505;
    public static final int promo_code_invalid_card_use_time = 2131954506;
    public static final int promo_code_less_than_day = 2131954507;
    public static final int promo_code_location_invalid = 2131954508;
    /**
     * Sits here by name, but its value, 2131954491, is below both neighbours: 2131954508 above and
     * 2131954509 below. By value it belongs between progressbar_description (2131954489) and
     * promo_code_airpay_new_user_invalid (2131954492). This is where the line order of names and
     * the order of values part ways.
     */
    public static final int promo_code_max_discount_unlimited = 2131954491;
    /**
     * Continues from 2131954508 on promo_code_location_invalid, so the value run resumes once the
     * out-of-order line above is set aside.
     */
    public static final int promo_code_max_total_invalid = 2131954509;
    public static final int promo_code_not_apply_blacklisted_merchant = 2131954510;
    public static final int promo_code_not_apply_for_this_res = 2131954511;
    public static final int promo_code_only_applied_for_platform = 2131954512;
    public static final int promo_code_only_foody_delivery = 2131954513;
    public static final int promo_code_order_member_invalid = 2131954514;
    public static final int promo_code_order_type_invalid = 2131954515;
    public static final int promo_code_payment_menthod_invalid = 2131954516;
    public static final int promo_code_payment_method_invalid = 2131954517;
    public static final int promo_code_require_has_a_verified_phone = 2131954518;
    public static final int promo_code_require_latest_app_version = 2131954519;
    public static final int promo_code_restaurant_not_preferred = 2131954520;
    public static final int promo_code_restaurant_not_verified = 2131954521;
    public static final int promo_code_root_category_invalid = 2131954522;
    public static final int promo_code_shipping_method_invalid = 2131954523;
    public static final int promo_code_sub_total_invalid = 2131954524;
    public static final int promo_code_submit_page_title = 2131954525;
    public static final int promo_code_total_order_delivered_not_valid = 2131954526;
    public static final int promo_code_used = 2131954527;
    public static final int promo_condi_group_maxmember = 2131954528;
    public static final int promo_condi_group_maxvalue = 2131954529;
    public static final int promo_condi_group_minmember = 2131954530;
    public static final int promo_condi_group_minvalue = 2131954531;
    public static final int promo_detail_dialog_title = 2131954532;
    public static final int promo_enter_code_dialog_title = 2131954533;
    public static final int promotion_code = 2131954534;
    public static final int promotion_code_discount = 2131954535;
    public static final int promotion_error_blocked_apply_coupon = 2131954536;
    public static final int promotion_error_blocked_apply_subtotal_discount = 2131954537;
    public static final int promotion_error_invalid_airpay_source = 2131954538;
    public static final int promotion_error_invalid_dish_combination = 2131954539;
    public static final int promotion_error_invalid_schedule_type = 2131954540;
    public static final int promotion_error_limit_for_merchant = 2131954541;
    public static final int promotion_error_limit_per_card = 2131954542;
    public static final int promotion_error_limit_per_day = 2131954543;
    public static final int promotion_error_limit_per_day_for_merchant = 2131954544;
    public static final int promotion_error_limit_per_day_per_user = 2131954545;
    public static final int promotion_error_limit_per_month = 2131954546;
    public static final int promotion_error_limit_per_month_for_merchant = 2131954547;
    public static final int promotion_error_limit_per_month_per_user = 2131954548;
    public static final int promotion_error_limit_per_week = 2131954549;
    public static final int promotion_error_limit_per_week_for_merchant = 2131954550;
    public static final int promotion_error_limit_per_week_per_user = 2131954551;
    public static final int promotion_error_not_enough_conditions = 2131954552;
    public static final int promotion_is_not_applicable = 2131954553;
    public static final int quantity = 2131954554;
    public static final int quick_search = 2131954555;
    public static final int radiogroup_description = 2131954556;
    public static final int rate_dialog_cancel = 2131954557;
    public static final int rate_dialog_message = 2131954558;
    public static final int rate_dialog_no = 2131954559;
    public static final int rate_dialog_ok = 2131954560;
    public static final int rate_dialog_title = 2131954561;
    public static final int rating_limit_order_days = 2131954562;
    public static final int rating_require_newer_app_version = 2131954563;
    /**
     * Steps from 2131954563 on rating_require_newer_app_version to 2131954566, skipping two
     * values.
     */
    public static final int react_debug_refresh = 2131954566;
    public static final int referral_submit_page_title = 2131954567;
    public static final int refund_partial_note_ongoing_order = 2131954568;
    public static final int refund_pending_note = 2131954569;
    public static final int refund_shipper_tip_fee_note = 2131954570;
    public static final int refund_via_airpay_credit_method = 2131954571;
    public static final int refund_via_airpay_method = 2131954572;
    public static final int refund_via_cyber_source_method = 2131954573;
    public static final int refund_via_momo_method = 2131954574;
    public static final int refund_via_paynow_credit_method = 2131954575;
    public static final int refund_via_shopee_wallet_method = 2131954576;
    public static final int refund_via_vnpay_method = 2131954577;
    public static final int register_partner_email_template = 2131954578;
    public static final int reminder_notification_action_text = 2131954579;
    public static final int reminder_notification_text = 2131954580;
    public static final int request_all = 2131954581;
    public static final int require_login_to_continue = 2131954582;
    public static final int restaurant_back_later = 2131954583;
    public static final int restaurant_back_on = 2131954584;
    public static final int restaurant_back_tomorrow = 2131954585;
    public static final int restaurant_discount = 2131954586;
    public static final int restaurant_promotion_title = 2131954587;
    public static final int restaurant_will_be_updated_info_soon = 2131954588;
    public static final int review = 2131954589;
    public static final int rn_tab_description = 2131954590;
    public static final int same_blocked_zone = 2131954591;
    public static final int save = 2131954592;
    public static final int schedule = 2131954593;
    public static final int schedule_delivery_time_msg = 2131954594;
    public static final int schedule_order_eta_text = 2131954595;
    public static final int schedule_order_status = 2131954596;
    public static final int scrollbar_description = 2131954597;
    public static final int search_address = 2131954598;
    public static final int search_city_name = 2131954599;
    public static final int search_description = 2131954600;
    public static final int search_menu_title = 2131954601;
    public static final int select_payment_method = 2131954602;
    public static final int selected = 2131954603;
    public static final int selected_with_limit = 2131954604;
    public static final int self_delivery_merchant_text = 2131954605;
    /**
     * Steps from 2131954605 on self_delivery_merchant_text to 2131954607, skipping one value.
     */
    public static final int send_message_mark_word_pizza = 2131954607;
    public static final int send_order_time = 2131954608;
    public static final int sent_invitation_success = 2131954609;
    public static final int sent_invitation_success_mate = 2131954610;
    public static final int server_error = 2131954611;
    /**
     * Blank final assigned 2131954612 in the static block. It is a run-time value, not one copied
     * in at compile time.
     */
    public static final int service_by_now;
    /**
     * Holds 2131954613, two past server_error (2131954611). service_by_now gets the value in
     * between at class initialization.
     */
    public static final int service_by_shop = 2131954613;
    public static final int service_fee = 2131954614;
    public static final int service_fee_note = 2131954615;
    public static final int shared_file_provider = 2131954616;
    public static final int ship_fee = 2131954617;
    public static final int ship_fee_minimum = 2131954618;
    public static final int ship_fee_surge_note = 2131954619;
    public static final int shipper_tip_fee = 2131954620;
    public static final int shipper_tip_fee_note = 2131954621;
    public static final int shipping_fee_change = 2131954622;
    public static final int shipping_fee_discount_suggestion = 2131954623;
    public static final int shipping_fee_general_description = 2131954624;
    public static final int shipping_fee_up_description = 2131954625;
    public static final int shipping_fee_up_description2 = 2131954626;
    public static final int shipping_fee_up_merchant_description = 2131954627;
    public static final int shipping_fee_up_merchant_description2 = 2131954628;
    public static final int shipping_method_not_applicable = 2131954629;
    public static final int shop = 2131954630;
    public static final int short_day = 2131954631;
    public static final int short_hour = 2131954632;
    public static final int short_minus = 2131954633;
    public static final int short_second = 2131954634;
    public static final int short_seconds = 2131954635;
    public static final int single_order = 2131954636;
    public static final int small_order_fee = 2131954637;
    public static final int small_order_fee_note = 2131954638;
    public static final int small_order_fee_old_version = 2131954639;
    public static final int small_order_fee_order_note = 2131954640;
    public static final int sms = 2131954641;
    public static final int sms_order_timeout = 2131954642;
    public static final int sms_order_timeout_group = 2131954643;
    public static final int sp_add_x_shopee_coins = 2131954644;
    /**
     * The sp_ entries skip values often. This one steps from 2131954644 to 2131954648. Later jumps
     * go 2131954649 to 2131954660 and 2131954698 to 2131954707, and the largest goes from
     * 2131954710 to 2131954730.
     */
    public static final int sp_coin_balance = 2131954648;
    public static final int sp_collect_now = 2131954649;
    /**
     * Jumps from 2131954649 on sp_collect_now to 2131954660, skipping ten values.
     */
    public static final int sp_label_beetalk = 2131954660;
    public static final int sp_label_buzz = 2131954661;
    /**
     * Steps from 2131954661 to 2131954664, skipping two values.
     */
    public static final int sp_label_copy = 2131954664;
    public static final int sp_label_email = 2131954665;
    /**
     * Steps from 2131954665 to 2131954667, skipping one value.
     */
    public static final int sp_label_facebook = 2131954667;
    /**
     * Steps from 2131954667 to 2131954669, skipping one value.
     */
    public static final int sp_label_info = 2131954669;
    public static final int sp_label_instagram = 2131954670;
    public static final int sp_label_instagram_feed = 2131954671;
    public static final int sp_label_instagram_story = 2131954672;
    public static final int sp_label_line = 2131954673;
    public static final int sp_label_loading = 2131954674;
    /**
     * Jumps from 2131954674 on sp_label_loading to 2131954679, skipping four values.
     */
    public static final int sp_label_pinterest = 2131954679;
    /**
     * Jumps from 2131954679 to 2131954684, skipping four values.
     */
    public static final int sp_label_sms = 2131954684;
    /**
     * sp_label_today (2131954686) is separate from today (2131955067) and dn_txt_today
     * (2131953456). It also steps over one value after 2131954684.
     */
    public static final int sp_label_today = 2131954686;
    public static final int sp_label_tomorrow = 2131954687;
    public static final int sp_label_twitter = 2131954688;
    /**
     * Steps from 2131954688 on sp_label_twitter to 2131954690, skipping one value.
     */
    public static final int sp_label_viber = 2131954690;
    public static final int sp_label_whatsapp = 2131954691;
    public static final int sp_label_yesterday = 2131954692;
    public static final int sp_loading_dot = 2131954693;
    /**
     * Jumps from 2131954693 on sp_loading_dot to 2131954698, skipping four values.
     */
    public static final int sp_messenger = 2131954698;
    /**
     * Jumps from 2131954698 to 2131954707, skipping eight values.
     */
    public static final int sp_share_more = 2131954707;
    public static final int sp_sharing_app_not_installed = 2131954708;
    /**
     * Steps from 2131954708 to 2131954710, skipping one value.
     */
    public static final int sp_telegram = 2131954710;
    /**
     * Jumps from 2131954710 on sp_telegram to 2131954730, skipping nineteen values.
     */
    public static final int sp_zalo_message = 2131954730;
    public static final int sp_zalo_timeline = 2131954731;
    public static final int speech_not_supported = 2131954732;
    public static final int speech_prompt = 2131954733;
    public static final int spinbutton_description = 2131954734;
    public static final int split_bill_btn = 2131954735;
    public static final int split_bill_title = 2131954736;
    public static final int split_bill_title_one = 2131954737;
    public static final int split_bill_title_other = 2131954738;
    public static final int split_price_slash_checkout_warning_msg = 2131954739;
    public static final int srl_footer_loading = 2131954740;
    public static final int srl_footer_pulling = 2131954741;
    public static final int srl_footer_release = 2131954742;
    public static final int state_busy_description = 2131954743;
    public static final int state_collapsed_description = 2131954744;
    public static final int state_expanded_description = 2131954745;
    public static final int state_mixed_description = 2131954746;
    public static final int state_off_description = 2131954747;
    public static final int state_on_description = 2131954748;
    public static final int status_bar_notification_info_overflow = 2131954749;
    public static final int storage_permission_explanation_msg = 2131954750;
    public static final int storage_permission_explanation_title = 2131954751;
    public static final int storm_text = 2131954752;
    public static final int sub_title_notification = 2131954753;
    public static final int sub_total = 2131954754;
    public static final int sub_total_promotion = 2131954755;
    public static final int submit_by_cod_limit_distance = 2131954756;
    public static final int submit_require_has_a_verified_phone = 2131954757;
    public static final int subtext_home_service_not_available_yet = 2131954758;
    public static final int subtotal_discount_browsing_title = 2131954759;
    public static final int subtotal_discount_submit_page_title = 2131954760;
    /**
     * Steps from 2131954760 on subtotal_discount_submit_page_title to 2131954762, skipping one
     * value.
     */
    public static final int summary_description = 2131954762;
    public static final int system_cancel_order_message = 2131954763;
    /**
     * Jumps from 2131954763 on system_cancel_order_message to 2131954788, skipping twenty-four
     * values.
     */
    public static final int tablenow_menu_all_day = 2131954788;
    public static final int tablenow_menu_breakfast = 2131954789;
    public static final int tablenow_menu_dinner = 2131954790;
    public static final int tablenow_menu_lunch = 2131954791;
    public static final int tablenow_menu_midnight_snack = 2131954792;
    public static final int tablenow_menu_teatime = 2131954793;
    public static final int tablist_description = 2131954794;
    public static final int take_photo = 2131954795;
    public static final int test_localization = 2131954796;
    public static final int text_account_banned = 2131954797;
    public static final int text_add_map = 2131954798;
    public static final int text_add_note = 2131954799;
    public static final int text_addresses = 2131954800;
    public static final int text_all_code = 2131954801;
    public static final int text_applied = 2131954802;
    public static final int text_apply = 2131954803;
    public static final int text_apply_filter = 2131954804;
    public static final int text_area = 2131954805;
    public static final int text_auto_confirm = 2131954806;
    public static final int text_available = 2131954807;
    /**
     * Steps from 2131954807 on text_available to 2131954809, skipping one value.
     */
    public static final int text_book = 2131954809;
    public static final int text_booking = 2131954810;
    public static final int text_booking_category = 2131954811;
    public static final int text_booking_code = 2131954812;
    public static final int text_booking_id = 2131954813;
    public static final int text_booking_status = 2131954814;
    public static final int text_build_or_floor = 2131954815;
    public static final int text_cancel_this_order = 2131954816;
    public static final int text_category = 2131954817;
    public static final int text_chat_accept_change_time = 2131954818;
    public static final int text_chat_accept_change_time_msg = 2131954819;
    public static final int text_chat_cancel_order = 2131954820;
    public static final int text_chat_cancel_order_msg = 2131954821;
    public static final int text_chat_confirm_price_change = 2131954822;
    public static final int text_chat_confirm_price_change_msg = 2131954823;
    public static final int text_chat_inaccessible = 2131954824;
    public static final int text_chat_remove_item = 2131954825;
    public static final int text_chat_remove_item_msg = 2131954826;
    public static final int text_chat_to_all_mates = 2131954827;
    public static final int text_chat_update_price_change = 2131954828;
    public static final int text_chat_update_price_change_msg = 2131954829;
    public static final int text_clear_cache_data_and_relaunch = 2131954830;
    public static final int text_click_too_fast = 2131954831;
    public static final int text_code_detail = 2131954832;
    public static final int text_coin_cashback_unlimited = 2131954833;
    public static final int text_collapse = 2131954834;
    public static final int text_come_asap = 2131954835;
    public static final int text_come_at = 2131954836;
    public static final int text_company = 2131954837;
    public static final int text_completed = 2131954838;
    public static final int text_condition_apply_free_ship = 2131954839;
    public static final int text_condition_bank_card = 2131954840;
    public static final int text_condition_city = 2131954841;
    public static final int text_condition_free_ship = 2131954842;
    public static final int text_condition_limit = 2131954843;
    public static final int text_condition_limit_per_card = 2131954844;
    public static final int text_condition_limit_per_day = 2131954845;
    public static final int text_condition_limit_per_month = 2131954846;
    public static final int text_condition_limit_per_week = 2131954847;
    public static final int text_condition_master_root = 2131954848;
    public static final int text_condition_payment_method = 2131954849;
    public static final int text_condition_shipping_fee = 2131954850;
    public static final int text_condition_total_dish = 2131954851;
    public static final int text_conditions = 2131954852;
    public static final int text_conditions_total_bill = 2131954853;
    public static final int text_custom_help_you = 2131954854;
    public static final int text_delete_this_order = 2131954855;
    public static final int text_deliver_to_door = 2131954856;
    public static final int text_delivery_at = 2131954857;
    public static final int text_delivery_category = 2131954858;
    public static final int text_delivery_note = 2131954859;
    public static final int text_delivery_options = 2131954860;
    public static final int text_delivery_to = 2131954861;
    public static final int text_discount_dish_remain = 2131954862;
    public static final int text_discount_on_order_shipping_fee = 2131954863;
    public static final int text_discount_on_order_total_bill = 2131954864;
    public static final int text_discount_on_order_total_dish = 2131954865;
    public static final int text_discount_shipping_fee = 2131954866;
    public static final int text_discount_unlimited = 2131954867;
    public static final int text_dish = 2131954868;
    public static final int text_driver = 2131954869;
    public static final int text_edit_note = 2131954870;
    public static final int text_exp = 2131954871;
    public static final int text_expand = 2131954872;
    public static final int text_expected_delivery_time = 2131954873;
    public static final int text_expired = 2131954874;
    public static final int text_expiry_date = 2131954875;
    public static final int text_filter_home_msg = 2131954876;
    public static final int text_food = 2131954877;
    public static final int text_for_in_search = 2131954878;
    public static final int text_for_order = 2131954879;
    public static final int text_freeship = 2131954880;
    public static final int text_gate = 2131954881;
    public static final int text_has_completed = 2131954882;
    public static final int text_have_no_promotion = 2131954883;
    public static final int text_home_filter_msg = 2131954884;
    public static final int text_home_filter_title = 2131954885;
    public static final int text_host_submit_order_noti = 2131954886;
    public static final int text_in_search = 2131954887;
    public static final int text_info = 2131954888;
    public static final int text_input_voucher_hint = 2131954889;
    public static final int text_invite_again = 2131954890;
    public static final int text_invite_mate_un_cap = 2131954891;
    public static final int text_invited = 2131954892;
    /**
     * Blank final assigned 2131954893 in the static block. It behaves as a run-time value, not as
     * a compile-time constant.
     */
    public static final int text_invited_join_group_order;
    /**
     * Holds 2131954894, two past text_invited (2131954892). text_invited_join_group_order takes
     * the value in between at class initialization.
     */
    public static final int text_list_feedback_empty = 2131954894;
    public static final int text_list_review_empty = 2131954895;
    public static final int text_log_in = 2131954896;
    public static final int text_mate = 2131954897;
    public static final int text_mates = 2131954898;
    public static final int text_max_discount_coin_cashback = 2131954899;
    public static final int text_max_discount_value = 2131954900;
    public static final int text_member_ordering_along = 2131954901;
    public static final int text_merchant = 2131954902;
    public static final int text_merchant_feedback_hint = 2131954903;
    public static final int text_min_order = 2131954904;
    public static final int text_mobile = 2131954905;
    public static final int text_more_address = 2131954906;
    public static final int text_my_promo_code = 2131954907;
    public static final int text_near_by = 2131954908;
    public static final int text_no_internet = 2131954909;
    public static final int text_none = 2131954910;
    public static final int text_not_friend_yet = 2131954911;
    public static final int text_not_friend_yet_des = 2131954912;
    public static final int text_notice_member_done = 2131954913;
    public static final int text_notification_sent = 2131954914;
    public static final int text_notify = 2131954915;
    public static final int text_notify_all = 2131954916;
    public static final int text_order_detail_feedback_v35 = 2131954917;
    public static final int text_order_detail_print_action = 2131954918;
    public static final int text_order_sent_to_res = 2131954919;
    public static final int text_order_status = 2131954920;
    public static final int text_ordered = 2131954921;
    public static final int text_ordering = 2131954922;
    public static final int text_ordering_dot = 2131954923;
    public static final int text_orverall = 2131954924;
    public static final int text_other_person = 2131954925;
    public static final int text_paid = 2131954926;
    public static final int text_parking_fee = 2131954927;
    public static final int text_parking_fee_msg = 2131954928;

    public static final int text_photos = 2131954929;
    public static final int text_photos_and_videos = 2131954930;
    public static final int text_pick_for_you = 2131954931;
    public static final int text_pick_up = 2131954932;
    public static final int text_pick_up_outside = 2131954933;
    public static final int text_picks = 2131954934;
    public static final int text_pickup = 2131954935;
    public static final int text_pickup_asap = 2131954936;
    public static final int text_plus_group_order = 2131954937;
    public static final int text_plus_invite_mate = 2131954938;
    public static final int text_plus_invite_more = 2131954939;
    public static final int text_rebook = 2131954940;
    public static final int text_recent_order_address = 2131954941;
    public static final int text_reject = 2131954942;
    public static final int text_remaing_time = 2131954943;
    /**
     * text_remaining_use (2131954944) and its _plural partner are separate from
     * txt_formatted_remaining_use (2131955174) and its _plural partner. Each pair takes adjacent
     * values of its own.
     */
    public static final int text_remaining_use = 2131954944;
    public static final int text_remaining_use_plural = 2131954945;
    public static final int text_reorder = 2131954946;
    public static final int text_request_sent = 2131954947;
    public static final int text_request_split_bill_v35 = 2131954948;
    public static final int text_requests_sent = 2131954949;
    public static final int text_review_foody_average = 2131954950;
    public static final int text_review_foody_bad = 2131954951;
    public static final int text_review_foody_excellent = 2131954952;
    public static final int text_review_foody_good = 2131954953;
    public static final int text_safe_mode_clean_up_done = 2131954954;
    public static final int text_safe_mode_tips = 2131954955;
    public static final int text_saved = 2131954956;
    public static final int text_saved_address = 2131954957;
    public static final int text_search_category_v35 = 2131954958;
    public static final int text_search_clear_all_v35 = 2131954959;
    public static final int text_search_empty_in_city = 2131954960;
    public static final int text_search_empty_in_city_v35 = 2131954961;
    public static final int text_search_empty_sub = 2131954962;
    public static final int text_search_filter_city = 2131954963;
    public static final int text_search_filter_reset = 2131954964;
    public static final int text_search_filters = 2131954965;
    public static final int text_search_friend = 2131954966;
    public static final int text_search_history = 2131954967;
    public static final int text_search_landing_history_v35 = 2131954968;
    public static final int text_search_other_city = 2131954969;
    public static final int text_search_title_with_key_word = 2131954970;
    public static final int text_search_trending = 2131954971;
    public static final int text_second = 2131954972;
    public static final int text_seen = 2131954973;
    public static final int text_send_booking_time = 2131954974;
    public static final int text_send_link = 2131954975;
    public static final int text_send_order_time = 2131954976;
    public static final int text_sent = 2131954977;
    public static final int text_service = 2131954978;
    public static final int text_services = 2131954979;
    public static final int text_share = 2131954980;
    public static final int text_share_receipt = 2131954981;
    /**
     * Blank final assigned 2131954982 in the static block. It is the last of the seven fields
     * declared without a value.
     */
    public static final int text_share_with_friends_and_family;
    /**
     * Holds 2131954983, two past text_share_receipt (2131954981).
     * text_share_with_friends_and_family takes the value in between at class initialization.
     */
    public static final int text_ship = 2131954983;
    public static final int text_ship_by_merchant = 2131954984;
    public static final int text_shipper_feedback_hint = 2131954985;
    public static final int text_shipping_fee = 2131954986;
    public static final int text_shipping_fee2 = 2131954987;
    public static final int text_show_less = 2131954988;
    public static final int text_show_more = 2131954989;
    public static final int text_skip_and_relaunch = 2131954990;
    public static final int text_skip_splash = 2131954991;
    public static final int text_slash_price_time = 2131954992;
    public static final int text_slash_price_times = 2131954993;
    public static final int text_split_bill = 2131954994;
    public static final int text_submit_booking = 2131954995;
    public static final int text_submit_caption_promo = 2131954996;
    public static final int text_taking_care = 2131954997;
    public static final int text_tax_code = 2131954998;
    public static final int text_to = 2131954999;
    public static final int text_transport_category = 2131955000;
    public static final int text_trending = 2131955001;
    public static final int text_try_again = 2131955002;
    public static final int text_type_foody_delivery = 2131955003;
    public static final int text_type_master_root = 2131955004;
    public static final int text_type_merchant_delivery = 2131955005;
    public static final int text_type_preferred_merchants = 2131955006;
    public static final int text_type_verified = 2131955007;
    public static final int text_type_verified_merchants = 2131955008;
    public static final int text_unlimited = 2131955009;
    public static final int text_unlimited_detail = 2131955010;
    public static final int text_unlimited_expdate = 2131955011;
    public static final int text_unpaid = 2131955012;
    public static final int text_used = 2131955013;
    public static final int text_view_all = 2131955014;
    public static final int text_view_all_menu = 2131955015;
    public static final int text_view_cart_menu_v36 = 2131955016;
    public static final int text_view_my_promo_code = 2131955017;
    /**
     * Steps from 2131955017 on text_view_my_promo_code to 2131955019, skipping one value.
     */
    public static final int text_what_is_prefered_merchant = 2131955019;
    public static final int text_what_is_prefered_merchant_v35 = 2131955020;
    public static final int text_write_feedback = 2131955021;
    public static final int text_your_code = 2131955022;
    public static final int text_your_msg_copied = 2131955023;
    public static final int text_your_promo_code = 2131955024;
    public static final int time_just_now = 2131955025;
    public static final int time_x_day = 2131955026;
    public static final int time_x_hour = 2131955027;
    public static final int time_x_minutes = 2131955028;
    public static final int time_x_week = 2131955029;
    public static final int timer_description = 2131955030;
    public static final int timestamp = 2131955031;
    public static final int tip_bank_minimum_payable_amount = 2131955032;
    public static final int tip_payment_minimum_payable_amount = 2131955033;
    public static final int title_airpay_install = 2131955034;
    public static final int title_airpay_update = 2131955035;
    public static final int title_api_error = 2131955036;
    public static final int title_api_message = 2131955037;
    public static final int title_choose_invoice = 2131955038;
    public static final int title_create_invoice = 2131955039;
    public static final int title_deal_near_by = 2131955040;
    public static final int title_dialog_user_update_phone = 2131955041;
    public static final int title_facebook_dialog_user_update_phone = 2131955042;
    public static final int title_group_order_request = 2131955043;
    public static final int title_order_dish_not_match = 2131955044;
    public static final int title_order_status_collect = 2131955045;
    public static final int title_order_status_confirmed = 2131955046;
    public static final int title_order_status_finding_driver = 2131955047;
    public static final int title_order_status_overtime = 2131955048;
    public static final int title_order_status_pending = 2131955049;
    public static final int title_order_status_picked = 2131955050;
    public static final int title_order_status_picking = 2131955051;
    public static final int title_order_status_processing = 2131955052;
    public static final int title_order_status_resubmit = 2131955053;
    public static final int title_order_status_shipping = 2131955054;
    public static final int title_payment = 2131955055;
    public static final int title_province_city = 2131955056;
    public static final int title_report_menu = 2131955057;
    public static final int title_service_is_not_available_in_city = 2131955058;
    /**
     * Steps from 2131955058 to 2131955060, skipping one value.
     */
    public static final int title_shopping_cart = 2131955060;
    public static final int title_shopping_cart_latest_order = 2131955061;
    public static final int title_test = 2131955062;
    public static final int title_text_report = 2131955063;
    public static final int title_top_discount_dish = 2131955064;
    public static final int title_top_discount_screen = 2131955065;
    public static final int title_wrong_confirm_password = 2131955066;
    /**
     * today (2131955067), dn_txt_today (2131953456) and sp_label_today (2131954686) are three
     * separate entries.
     */
    public static final int today = 2131955067;
    public static final int tomorrow = 2131955068;
    public static final int too_many_failed_call_title = 2131955069;
    public static final int toolbar_description = 2131955070;
    public static final int topping_changed = 2131955071;
    public static final int total = 2131955072;
    public static final int total_custom_fee = 2131955073;
    public static final int tphcm = 2131955074;
    public static final int try_to_find_driver = 2131955075;
    public static final int txt_account_balance = 2131955076;
    /**
     * The txt_ entries skip values often. This one steps from 2131955076 on txt_account_balance to
     * 2131955079, and more short skips follow through to the end of the class.
     */
    public static final int txt_airpay_account_locked = 2131955079;
    /**
     * Steps from 2131955079 to 2131955081, skipping one value.
     */
    public static final int txt_airpay_cash_wallet = 2131955081;
    public static final int txt_airpay_change_payment_method = 2131955082;
    public static final int txt_airpay_credit_card = 2131955083;
    public static final int txt_airpay_credits = 2131955084;
    /**
     * Steps from 2131955084 to 2131955086, skipping one value.
     */
    public static final int txt_airpay_order_require_link_wallet_account = 2131955086;
    /**
     * Steps from 2131955086 to 2131955089, skipping two values.
     */
    public static final int txt_airpay_payment_version_error = 2131955089;
    public static final int txt_airpay_warning_get_otp_code_error = 2131955090;
    public static final int txt_airpay_warning_get_passcode_error = 2131955091;
    public static final int txt_alert_tip_success = 2131955092;
    public static final int txt_amount_money = 2131955093;
    public static final int txt_asap = 2131955094;
    public static final int txt_back_to_food_category = 2131955095;
    public static final int txt_back_to_original_brand = 2131955096;
    public static final int txt_back_to_paynow = 2131955097;
    public static final int txt_balance = 2131955098;
    public static final int txt_best_match = 2131955099;
    public static final int txt_booking_detail = 2131955100;
    public static final int txt_buy_credit = 2131955101;
    public static final int txt_buy_credit_successfully = 2131955102;
    /**
     * Steps from 2131955102 on txt_buy_credit_successfully to 2131955104, skipping one value.
     */
    public static final int txt_cancel_action_warning = 2131955104;
    /**
     * Steps from 2131955104 to 2131955106, skipping one value.
     */
    public static final int txt_cancel_order_payment_gateway = 2131955106;
    /**
     * Steps from 2131955106 to 2131955108, skipping one value.
     */
    public static final int txt_cant_change_pickup_mode = 2131955108;
    public static final int txt_cant_load_data = 2131955109;
    /**
     * Steps from 2131955109 on txt_cant_load_data to 2131955113, skipping three values.
     */
    public static final int txt_cards_manager = 2131955113;
    public static final int txt_change = 2131955114;
    /**
     * Steps from 2131955114 on txt_change to 2131955116, skipping one value. It is also separate
     * from dn_txt_change_language (2131952914).
     */
    public static final int txt_change_language = 2131955116;
    public static final int txt_change_other_payment = 2131955117;
    public static final int txt_change_payment = 2131955118;
    public static final int txt_change_source = 2131955119;
    public static final int txt_chat_close = 2131955120;
    public static final int txt_chat_me = 2131955121;
    public static final int txt_chat_shiper = 2131955122;
    public static final int txt_chat_shiper_time = 2131955123;
    /**
     * Steps from 2131955123 on txt_chat_shiper_time to 2131955125, skipping one value.
     */
    public static final int txt_collection = 2131955125;
    public static final int txt_collections = 2131955126;
    public static final int txt_complete_register_information = 2131955127;
    public static final int txt_confirm = 2131955128;
    public static final int txt_confirm_cancel_order_payment_gateway = 2131955129;
    public static final int txt_confirm_information = 2131955130;
    /**
     * Steps from 2131955130 on txt_confirm_information to 2131955132, skipping one value.
     */
    public static final int txt_confirm_reset_all_order = 2131955132;
    public static final int txt_confirm_reset_all_order2 = 2131955133;
    public static final int txt_confirm_reset_order = 2131955134;
    public static final int txt_confirm_reset_order2 = 2131955135;
    public static final int txt_confirm_topup_paynow_transaction = 2131955136;
    public static final int txt_contact = 2131955137;
    /**
     * Steps from 2131955137 on txt_contact to 2131955139, skipping one value.
     */
    public static final int txt_continue_width_new_brand = 2131955139;
    public static final int txt_continue_with_foody_account = 2131955140;
    public static final int txt_copied = 2131955141;
    public static final int txt_copied_order_code = 2131955142;
    public static final int txt_country_code_not_supported = 2131955143;
    public static final int txt_create_new_order = 2131955144;
    public static final int txt_credit_card_vnpay = 2131955145;
    public static final int txt_currencyunit = 2131955146;
    public static final int txt_days_valid = 2131955147;
    public static final int txt_deli_account_balance = 2131955148;
    public static final int txt_deli_account_balance_th = 2131955149;
    public static final int txt_deli_credits_balance = 2131955150;
    public static final int txt_deli_credits_balance_th = 2131955151;
    public static final int txt_deli_view_bank_transfer_information = 2131955152;
    public static final int txt_delivery_asap = 2131955153;
    public static final int txt_deliverynow = 2131955154;
    public static final int txt_deposit = 2131955155;
    public static final int txt_deposit_requirement = 2131955156;
    public static final int txt_description_delivery_balance = 2131955157;
    public static final int txt_detail = 2131955158;
    public static final int txt_details = 2131955159;
    public static final int txt_discount = 2131955160;
    public static final int txt_discount_value = 2131955161;
    public static final int txt_edit_phone = 2131955162;
    /**
     * txt_empty_search_add_new_place (2131955163) is separate from
     * dn_txt_empty_search_add_new_place (2131953054).
     */
    public static final int txt_empty_search_add_new_place = 2131955163;
    /**
     * Steps from 2131955163 to 2131955166, skipping two values.
     */
    public static final int txt_enter_now_account_password = 2131955166;
    public static final int txt_express = 2131955167;
    public static final int txt_fee = 2131955168;
    public static final int txt_filter_latest_save = 2131955169;
    public static final int txt_filter_nearby = 2131955170;
    public static final int txt_find_other_place = 2131955171;
    public static final int txt_find_other_res = 2131955172;
    public static final int txt_forgot_your_password = 2131955173;
    public static final int txt_formatted_remaining_use = 2131955174;
    public static final int txt_formatted_remaining_use_plural = 2131955175;
    public static final int txt_free = 2131955176;
    public static final int txt_gallery_all_photo = 2131955177;
    public static final int txt_gallery_cancel = 2131955178;
    public static final int txt_gallery_cancel_btn_label = 2131955179;
    public static final int txt_gallery_default_category_label = 2131955180;
    public static final int txt_gallery_done = 2131955181;
    public static final int txt_gallery_msg_error_select_too_many_images = 2131955182;
    public static final int txt_gallery_msg_warning_quit_gallery = 2131955183;
    public static final int txt_gallery_ok = 2131955184;
    public static final int txt_gallery_quit_btn_label = 2131955185;
    public static final int txt_get_info = 2131955186;
    public static final int txt_hand_delivered = 2131955187;
    public static final int txt_help_request_content_msg = 2131955188;
    public static final int txt_hint_enter_new_phone_number = 2131955189;
    public static final int txt_hint_enter_your_name = 2131955190;
    public static final int txt_hint_input_money = 2131955191;
    public static final int txt_history_subtext_empty = 2131955192;
    public static final int txt_id = 2131955193;
    public static final int txt_invalid_money_value = 2131955194;
    public static final int txt_learn_more = 2131955195;
    public static final int txt_learn_more_about_paynow = 2131955196;
    public static final int txt_learn_more_about_paynow_credit = 2131955197;
    public static final int txt_learn_more_about_paynow_credit_th = 2131955198;
    public static final int txt_learn_more_about_paynow_th = 2131955199;
    public static final int txt_link_airpay_wallet = 2131955200;
    /**
     * Steps from 2131955200 on txt_link_airpay_wallet to 2131955202, skipping one value.
     */
    public static final int txt_link_wallet = 2131955202;
    public static final int txt_location_not_found = 2131955203;
    public static final int txt_login_again = 2131955204;
    public static final int txt_minimum_amount = 2131955205;
    public static final int txt_more_people = 2131955206;
    public static final int txt_msg_error_view = 2131955207;
    public static final int txt_msg_info_service_fee = 2131955208;
    public static final int txt_msg_info_service_fee_th = 2131955209;
    public static final int txt_my_fav = 2131955210;
    public static final int txt_my_most_ordered = 2131955211;
    /**
     * Steps from 2131955211 on txt_my_most_ordered to 2131955213, skipping one value.
     */
    public static final int txt_next = 2131955213;
    public static final int txt_no_place_to_suggest = 2131955214;
    public static final int txt_not_chat_history = 2131955215;
    /**
     * Steps from 2131955215 on txt_not_chat_history to 2131955217, skipping one value.
     */
    public static final int txt_not_sure_how_to_sign_up_for_airpay = 2131955217;
    /**
     * Steps from 2131955217 to 2131955220, skipping two values.
     */
    public static final int txt_note_ship_fee_info = 2131955220;
    public static final int txt_note_ship_fee_info2 = 2131955221;
    public static final int txt_noti_new_message = 2131955222;
    public static final int txt_notification = 2131955223;
    public static final int txt_ongoing_subtext_empty = 2131955224;
    public static final int txt_open = 2131955225;
    public static final int txt_open_website = 2131955226;
    public static final int txt_operator = 2131955227;
    public static final int txt_or_sign_in_with_your_account = 2131955228;
    public static final int txt_order = 2131955229;
    public static final int txt_order_debt = 2131955230;
    public static final int txt_order_pickup = 2131955231;
    public static final int txt_order_processing = 2131955232;
    public static final int txt_orderer = 2131955233;
    public static final int txt_orders = 2131955234;
    public static final int txt_paid = 2131955235;
    public static final int txt_parking_fee_at = 2131955236;
    public static final int txt_payment_history = 2131955237;
    /**
     * Steps from 2131955237 on txt_payment_history to 2131955239, skipping one value.
     */
    public static final int txt_payment_manager_screen = 2131955239;
    /**
     * Steps from 2131955239 to 2131955241, skipping one value.
     */
    public static final int txt_payment_something_wrong_retry = 2131955241;
    public static final int txt_payment_something_wrong_retry_later = 2131955242;
    /**
     * Steps from 2131955242 to 2131955245, skipping two values.
     */
    public static final int txt_paynow_transaction_history = 2131955245;
    public static final int txt_phone_19002042 = 2131955246;
    public static final int txt_picked_address = 2131955247;
    public static final int txt_picked_location = 2131955248;
    public static final int txt_picked_time = 2131955249;
    public static final int txt_pickup_assigned_status = 2131955250;
    public static final int txt_pickup_detail = 2131955251;
    public static final int txt_platform_android = 2131955252;
    public static final int txt_platform_ios = 2131955253;
    public static final int txt_platform_sunmi = 2131955254;
    public static final int txt_platform_web = 2131955255;
    public static final int txt_platform_windows_phone = 2131955256;
    public static final int txt_preferred_merchant = 2131955257;
    public static final int txt_press_group_order_to_copy = 2131955258;
    public static final int txt_promo_code = 2131955259;
    public static final int txt_promo_limit = 2131955260;
    public static final int txt_promo_limit_per_day = 2131955261;
    public static final int txt_promo_limit_per_month = 2131955262;
    public static final int txt_push_action_not_yet_supported = 2131955263;
    public static final int txt_rebate = 2131955264;
    public static final int txt_recommended = 2131955265;
    /**
     * Steps from 2131955265 on txt_recommended to 2131955267, skipping one value.
     */
    public static final int txt_remaining_day = 2131955267;
    public static final int txt_remaining_day_plural = 2131955268;
    /**
     * Steps from 2131955268 to 2131955270, skipping one value.
     */
    public static final int txt_request = 2131955270;
    public static final int txt_request_payment_sent = 2131955271;
    public static final int txt_require_input_phone_number = 2131955272;
    public static final int txt_require_refresh_airpay_account = 2131955273;
    public static final int txt_require_refresh_menu = 2131955274;
    public static final int txt_res_pickup_alert = 2131955275;
    public static final int txt_resubmit = 2131955276;
    public static final int txt_search_hint = 2131955277;
    /**
     * Steps from 2131955277 on txt_search_hint to 2131955279, skipping one value.
     */
    public static final int txt_selected = 2131955279;
    /**
     * Steps from 2131955279 to 2131955281, skipping one value.
     */
    public static final int txt_set_status_this_place = 2131955281;
    public static final int txt_shipping_condition_pickup = 2131955282;
    public static final int txt_shipping_condition_standard = 2131955283;
    public static final int txt_shop = 2131955284;
    public static final int txt_sign_in = 2131955285;
    public static final int txt_sign_in_sign_up = 2131955286;
    public static final int txt_sign_in_with_facebook = 2131955287;
    public static final int txt_sign_in_with_google_plus = 2131955288;
    public static final int txt_sign_in_with_number_phone = 2131955289;
    public static final int txt_sign_up = 2131955290;
    public static final int txt_split_bill = 2131955291;
    public static final int txt_submit_order_something_wrong = 2131955292;
    /**
     * Steps from 2131955292 on txt_submit_order_something_wrong to 2131955294, skipping one value.
     */
    public static final int txt_suggest_places = 2131955294;
    public static final int txt_support_add_paynow_credit_problem = 2131955295;
    public static final int txt_support_add_paynow_credit_problem_th = 2131955296;
    public static final int txt_tab_browse = 2131955297;
    public static final int txt_tab_deals = 2131955298;
    /**
     * Steps from 2131955298 on txt_tab_deals to 2131955301, skipping two values.
     */
    public static final int txt_title_confirm_password_dialog = 2131955301;
    public static final int txt_today_postfix = 2131955302;
    public static final int txt_tomorrow_postfix = 2131955303;
    public static final int txt_topup = 2131955304;
    public static final int txt_total = 2131955305;
    public static final int txt_transaction_code = 2131955306;
    public static final int txt_transaction_delivery = 2131955307;
    public static final int txt_transaction_detail = 2131955308;
    public static final int txt_transaction_payment_method = 2131955309;
    public static final int txt_transfer_now = 2131955310;
    public static final int txt_trendy_highlight = 2131955311;
    public static final int txt_unknow = 2131955312;
    public static final int txt_unlink = 2131955313;
    public static final int txt_unlink_airpay_wallet = 2131955314;
    public static final int txt_unlink_wallet = 2131955315;
    public static final int txt_upcoming_order = 2131955316;
    public static final int txt_upcoming_orders = 2131955317;
    /**
     * Steps from 2131955317 on txt_upcoming_orders to 2131955319, skipping one value.
     */
    public static final int txt_use = 2131955319;
    public static final int txt_value = 2131955320;
    /**
     * Steps from 2131955320 on txt_value to 2131955322, skipping one value.
     */
    public static final int txt_view_chat_history = 2131955322;
    public static final int txt_warning = 2131955323;
    public static final int txt_warning_account_balance_not_enough = 2131955324;
    public static final int txt_warning_account_balance_not_enough_not_topup = 2131955325;
    public static final int txt_warning_invalid_money = 2131955326;
    public static final int txt_warning_payment_method_changed = 2131955327;
    public static final int txt_what_is_airpay_credit_card_payment = 2131955328;
    public static final int txt_what_is_credit_card_payment = 2131955329;
    /**
     * Steps from 2131955329 on txt_what_is_credit_card_payment to 2131955331, skipping one value.
     */
    public static final int txt_what_is_paynow = 2131955331;
    public static final int txt_what_is_paynow_credit = 2131955332;
    public static final int txt_what_is_paynow_credit_th = 2131955333;
    public static final int txt_what_is_paynow_th = 2131955334;
    public static final int txt_what_is_verified_merchant = 2131955335;
    public static final int txt_what_is_verified_merchant_v35 = 2131955336;
    public static final int unbind_alert_button_login_with_phone = 2131955337;
    public static final int unbind_alert_button_no = 2131955338;
    public static final int unbind_alert_button_yes = 2131955339;
    public static final int unbind_phone_message = 2131955340;
    public static final int unhappy_rating = 2131955341;
    public static final int unsupported_shipping_type = 2131955342;
    public static final int update_order_items_fail_message = 2131955343;
    public static final int update_order_items_success_message = 2131955344;
    public static final int update_same_paid_method = 2131955345;
    /**
     * Steps from 2131955345 on update_same_paid_method to 2131955348, skipping two values.
     */
    public static final int vat_invoice_cs_note_for_merchant = 2131955348;
    public static final int vat_invoice_receiver_address = 2131955349;
    public static final int vat_invoice_receiver_name = 2131955350;
    public static final int vat_invoice_receiver_phone = 2131955351;
    public static final int vat_not_provided = 2131955352;
    public static final int vat_ship_fee = 2131955353;
    public static final int vat_title_message = 2131955354;
    public static final int verified_merchant_text = 2131955355;
    public static final int verify_phone_confirm_number = 2131955356;
    public static final int verify_phone_dialog_another_number = 2131955357;
    public static final int verify_phone_dialog_des_v35 = 2131955358;
    public static final int verify_phone_dialog_note = 2131955359;
    /**
     * Lowercase vietnam (2131955360) is a different field from the uppercase VIETNAM (2131951730)
     * near the top; Java tells the two names apart by case.
     */
    public static final int vietnam = 2131955360;
    public static final int vn_currency = 2131955361;
    /**
     * Steps from 2131955361 on vn_currency to 2131955364, skipping two values.
     */
    public static final int voice_not_available = 2131955364;
    /**
     * Jumps from 2131955364 to 2131955369, skipping four values.
     */
    public static final int wallet_buy_button_place_holder = 2131955369;
    public static final int warning_done_cart = 2131955370;
    public static final int web_first_order_merchant = 2131955371;
    public static final int web_group_members = 2131955372;
    public static final int web_menu_free_ship = 2131955373;
    public static final int you_are_logged_out = 2131955374;
    /**
     * Steps from 2131955374 on you_are_logged_out to 2131955377, skipping two values.
     */
    public static final int your_profile_is_completed = 2131955377;
    /**
     * Last field and highest value in the class, 2131955378. Even so, Integer.MAX_VALUE
     * (2147483647) is more than fifteen million higher.
     */
    public static final int your_profile_is_not_completed = 2131955378;

    static {
        // The static block runs once, when StringResourceIds is initialized. Each of the seven
        // blank finals declared above must be assigned exactly once here, or the class does not
        // compile. This value, 2131952331, sits between dn_english_original (2131952330) and
        // dn_expect_delivery_at (2131952332), so it matches the field's place in name order.
        dn_error_no_sms_client = 2131952331;
        // 2131953086 falls between dn_txt_group_name (2131953085) and dn_txt_group_order_code
        // (2131953087), the same place the field holds by name.
        dn_txt_group_order = 2131953086;
        // 2131953119 falls between dn_txt_join (2131953118) and dn_txt_join_to_group_order
        // (2131953120).
        dn_txt_join_my_group_order = 2131953119;
        // 2131953202 falls between dn_txt_next_deals (2131953201) and
        // dn_txt_no_matching_result_found (2131953203).
        dn_txt_no_email_client_installed = 2131953202;
        // 2131954612 falls between server_error (2131954611) and service_by_shop (2131954613).
        service_by_now = 2131954612;
        // 2131954893 falls between text_invited (2131954892) and text_list_feedback_empty
        // (2131954894).
        text_invited_join_group_order = 2131954893;
        // 2131954982 falls between text_share_receipt (2131954981) and text_ship (2131954983).
        // This completes the set of blank finals, so every field has a value once initialization
        // ends.
        text_share_with_friends_and_family = 2131954982;
    }
}
