package app.resources;

// String resource ID constants.
public final class StringResourceIds {

    /**
     * Each value is an Android resource ID that must match the app's generated resource table
     * exactly. A mismatch makes lookups return the wrong text or throw Resources.NotFoundException
     * at runtime, with no compile error.
     */
    public static final int com_facebook_like_button_liked = 2131952017;

    /**
     * These are static final int fields with constant initializers, so javac copies the numbers
     * into every class that reads them. If a value here changes, any caller compiled against the
     * old value keeps using it until that caller is rebuilt.
     */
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

    /**
     * IDs rise in step with the names sorted by plain character code. For example,
     * com_facebook_tooltip_default is 2131952035 and combobox_description is 2131952036. A
     * constant added between existing names would need to displace the numbers of everything after
     * it, so new entries should not be given hand-picked values.
     */
    public static final int combobox_description = 2131952036;

    /**
     * The common_google_play_services_* names follow the string names used by Google Play
     * Services. Renaming them here, or removing them from the resources, can break that library's
     * own dialogs and notifications, which look them up by name.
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

    public static final int common_message = 2131952052;

    public static final int common_open_on_phone = 2131952053;

    public static final int common_signin_button_text = 2131952054;

    public static final int common_signin_button_text_long = 2131952055;

    /**
     * The sequence skips 2131952056 here, so consecutive constants are not guaranteed to differ by
     * one. Code must never compute a neighbouring string's ID by adding an offset to another ID.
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

    /**
     * default_web_client_id keeps the name under which the Google sign-in setup looks up its
     * client ID, so the name must stay as it is.
     */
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
     * The dn_ names in upper case come before the lower-case dn_ names because upper-case letters
     * sort lower by character code. In the same way, dn_LABEL_* (2131952205) precedes
     * dn_L_ACTION_* (2131952216), since 'A' sorts before '_'.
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
     * dn_L_ACTION_* are generic button labels such as OK, Cancel, Yes and No. Reuse them rather
     * than adding near-duplicate strings, so that translations stay consistent.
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

    /**
     * Weekday labels are separate resources, one per day. Code that maps a day index to a label
     * has to list these constants explicitly, because their numeric order (FRIDAY 2131952257,
     * MONDAY 2131952261, ...) follows the names alphabetically, not the order of the week.
     */
    public static final int dn_TEXT_FRIDAY = 2131952257;

    public static final int dn_TEXT_GENDER = 2131952258;

    public static final int dn_TEXT_GET_PASSWORD = 2131952259;

    public static final int dn_TEXT_MALE = 2131952260;

    public static final int dn_TEXT_MONDAY = 2131952261;

    public static final int dn_TEXT_NOT_SELECTED = 2131952262;

    public static final int dn_TEXT_PHONE_NUMBER_FEEDBACK = 2131952263;

    public static final int dn_TEXT_REGISTER_EMAIL = 2131952264;

    public static final int dn_TEXT_REGISTER_PHONE = 2131952265;

    /**
     * The misspelled name dn_TEXT_SATTURDAY is the resource key itself. Correcting the spelling
     * here without renaming the resource breaks the link between the constant and its string.
     */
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
     * The lower-case dn_ block starts here and continues the same ascending order from 2131952281.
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

    /**
     * dn_coin and dn_coins are separate singular and plural strings, not a plurals resource. Code
     * must pick between them based on the count itself.
     */
    public static final int dn_coin = 2131952301;

    public static final int dn_coins = 2131952302;

    public static final int dn_completed = 2131952303;

    public static final int dn_confirm_new_password = 2131952304;

    public static final int dn_confirm_new_password_incorrect_error = 2131952305;

    public static final int dn_confirm_order_with_english = 2131952306;

    /**
     * The dn_countdown_submit_* strings form one group. Changing the wording of one usually means
     * checking the others for consistency.
     */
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

    /**
     * The _v35 suffix is part of the resource name. These entries sit beside unsuffixed strings
     * with similar names, so confirm you are referencing the intended variant before reusing one.
     */
    public static final int dn_dialog_msg_closing_page_v35 = 2131952323;

    public static final int dn_dialog_msg_delete_address_v35 = 2131952324;

    public static final int dn_dialog_title_delete_address_v35 = 2131952325;

    public static final int dn_email_address = 2131952326;

    public static final int dn_enable_now = 2131952327;

    public static final int dn_encourage_drivers = 2131952328;

    public static final int dn_english = 2131952329;

    public static final int dn_english_original = 2131952330;

    public static final int dn_error_no_sms_client;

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

    /**
     * dn_hint_tip_driver and dn_hint_tip_driver_v35 are distinct resources with distinct IDs
     * (2131952363 and 2131952364). Removing one does not redirect its callers to the other.
     */
    public static final int dn_hint_tip_driver = 2131952363;

    public static final int dn_hint_tip_driver_v35 = 2131952364;

    public static final int dn_hint_work_home = 2131952365;

    public static final int dn_history_promotion_text = 2131952366;

    public static final int dn_history_rate = 2131952367;

    public static final int dn_history_rate_v35 = 2131952368;

    public static final int dn_history_report = 2131952369;

    /**
     * The dn_home321_feature_* entries repeat the four dn_feature_delivery_type_* suffixes under
     * their own IDs. Both sets exist as separate resources, so text changes must be made in each
     * set.
     */
    public static final int dn_home321_feature_delivery_type_free_shipping = 2131952370;

    public static final int dn_home321_feature_delivery_type_heavy_discount = 2131952371;

    public static final int dn_home321_feature_delivery_type_popular_brand = 2131952372;
}
