package app.resources;

/**
 * Each field is a compile-time constant, so the Java compiler copies its value into every class
 * that reads it. Changing a value here has no effect on callers until they are recompiled too.
 */
public final class StringResourceIds {
    /**
     * This is the lowest value in the class. Every later field is larger.
     */
    public static final int BAHASHA = 2131951616;
    public static final int CALL_CONFIRM = 2131951617;
    public static final int CALL_TITLE = 2131951618;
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
    /**
     * The value follows TEXT_ERROR's value by one only because the name sorts next. The names say
     * nothing about the language of the text.
     */
    public static final int IENGLISH = 2131951630;
    public static final int LABEL_NOTIFICATION = 2131951631;
    public static final int LABEL_PASSWORD = 2131951632;
    public static final int LABEL_PLUS_ADDNEWPLACE = 2131951633;
    public static final int LABEL_TAP_TO_RETRY = 2131951634;
    /**
     * Because '_' sorts after 'A', this block follows the LABEL_ entries.
     */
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
    /**
     * The names keep the spelling "REMANING" as written. Callers must use the exact identifier.
     */
    public static final int REMANING_DISH_NUMBER_LEFT = 2131951674;
    /**
     * Only the case of the suffix separates this name from the one above. Both fields exist with
     * separate values, so a typo in the suffix's case can still compile and pick the wrong entry.
     */
    public static final int REMANING_DISH_NUMBER_LEFT_today = 2131951675;
    public static final int SERVERERROR = 2131951676;
    public static final int SERVER_NOT_RESPONSE = 2131951677;
    public static final int SHIPPER = 2131951678;
    public static final int SUBMSG_CONNECTION_LOST = 2131951679;
    public static final int TEXT_AND = 2131951680;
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
    /**
     * The name is spelled "SATTURDAY" as written. Callers must use that spelling.
     */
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
    public static final int THAILAND = 2131951717;
    public static final int TITLE_BLOG_DETAIL = 2131951718;
    public static final int TITLE_BLOG_VIEW = 2131951719;
    public static final int TITLE_COLLECTION_DETAIL = 2131951720;
    /**
     * The value jumps from 2131951720 to 2131951722 here. Nothing in this class holds 2131951721.
     */
    public static final int TITLE_ENABLE_NOTIFICATION_NONE = 2131951722;
    public static final int TITLE_FILTER = 2131951723;
    public static final int TITLE_LOCATION = 2131951724;
    public static final int TITLE_TURN_OF_NOTIFICATION_CONFIRM = 2131951725;
    public static final int TITLE_TURN_ON_NOTIFICATION_CONFIRM = 2131951726;
    public static final int USER_NAME = 2131951727;
    public static final int VAT = 2131951728;
    public static final int VENGLISH = 2131951729;
    public static final int VIETNAM = 2131951730;
    /**
     * From here on, names start with a lowercase letter. Under code-unit order, all of them follow
     * the uppercase block above.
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
     * 2131951783 is skipped before this entry.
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
     * 2131951817 is skipped before this entry.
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
     * The value jumps from 2131951841 to 2131951851. The nine values in between are not held by
     * any field here.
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
     * 2131951862 is skipped before this entry.
     */
    public static final int call = 2131951863;
    /**
     * The values 2131951864 and 2131951865 are skipped before this entry.
     */
    public static final int call_is_not_available_now = 2131951866;
    /**
     * The values 2131951867 through 2131951870 are skipped before this entry.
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
    /**
     * The "_312" suffix makes this a separate field with its own value, next to the unsuffixed
     * one. Both exist, and callers choose one by name.
     */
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
     * The value jumps from 2131951958 to 2131951965. Six values are not held by any field here.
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
    /**
     * The numbered criteria run 1, 3, 4. No field ends in "_2".
     */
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
     * 2131952012 is skipped before this entry.
     */
    public static final int com_facebook_device_auth_instructions = 2131952013;
    public static final int com_facebook_image_download_unknown_error = 2131952014;
    public static final int com_facebook_internet_permission_error_message = 2131952015;
    /**
     * This is the highest value in the class, 2131952016. It is 400 above the first value, while
     * the class has fewer fields than that because of the skipped values.
     */
    public static final int com_facebook_internet_permission_error_title = 2131952016;
}
