package app.resources;

// String resource ID constants.
public final class StringResourceIds {
  /**
   * The values rise in name order but leave gaps, such as 2131953864 followed by 2131953866. Never
   * reach a neighbouring string by adding or subtracting from an id. Always use the named
   * constant.
   */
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
   * The value jumps by two here, from 2131953864 to 2131953866, so no id lies between `from` and
   * `gender_female`.
   */
  public static final int gender_female = 2131953866;

  public static final int gender_male = 2131953867;

  public static final int go_to_settings = 2131953869;

  public static final int good_review = 2131953870;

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

  public static final int hide_bottom_view_on_scroll_behavior = 2131953891;

  public static final int hint_add_delivery_note = 2131953892;

  public static final int home_booking_services = 2131953893;

  public static final int home_delivery_services = 2131953894;

  public static final int home_master_search_hint = 2131953895;

  public static final int hud_login_error_other_device = 2131953896;

  public static final int icon_content_description = 2131953897;

  /**
   * Despite the name, this is still a string resource id and not a key value. Callers must look up
   * the string to get the actual file key.
   */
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

  /**
   * These four ids share a name prefix and sit in consecutive slots, 2131953937 through
   * 2131953940. Nothing in this class groups them, so each one must be looked up on its own.
   */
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

  public static final int kilobyte = 2131953947;

  public static final int label_lang_burmese = 2131953949;

  public static final int language_separator = 2131953951;

  public static final int later = 2131953952;

  public static final int lb_code = 2131953953;

  public static final int lb_exp = 2131953954;

  public static final int lb_min_order = 2131953955;

  /**
   * The `library_roundedimageview_` ids run consecutively from 2131953956 to 2131953964. Removing
   * one would not renumber the others here. The values would only change if this class were
   * generated again.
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

  public static final int limit = 2131953965;

  public static final int limit_dish_count_per_day = 2131953966;

  public static final int line_busy_toast = 2131953967;

  public static final int link_app_store = 2131953968;

  public static final int link_app_store_th = 2131953969;

  public static final int link_description = 2131953970;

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

  /**
   * Several `mdtp_` names describe multipliers or typefaces, yet they are typed as string ids. A
   * caller has to parse the looked-up text to get a number or typeface name.
   */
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
   * The value jumps from 2131954038 to 2131954215 here, so `megabyte` does not follow
   * `mdtp_year_picker_description` by one. Ids are not dense, and their count cannot be found by
   * subtracting the first from the last.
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

  public static final int new_total_amount_is_less_than_old_total_amount = 2131954302;

  /**
   * This name is used exactly as it stands. Any reference to it must spell it the same way.
   */
  public static final int nh_p_s_l_ng = 2131954304;

  public static final int no_user_address = 2131954305;

  public static final int not_enough_balance = 2131954306;

  public static final int not_enough_condition_to_apply_promotion_code = 2131954307;

  public static final int not_provided = 2131954308;

  public static final int notes = 2131954310;

  /**
   * `notification_max_plus`, `number_99plus`, `number_1k_plus` and `number_1_1k_plus` are separate
   * ids. Choosing among them for a given count happens wherever they are read, not here.
   */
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

  public static final int packing_fee = 2131954403;

  public static final int packing_fee_note = 2131954404;

  public static final int paid_option_invalid = 2131954405;

  public static final int paid_status_refund_note = 2131954406;

  /**
   * Field names are case-sensitive. `paid_status_refund_note_via_Cybersource` and
   * `paid_status_refund_note_via_cybersource` are two different constants with different values,
   * 2131954408 and 2131954411. The same holds for the `VNPay` and `vnpay` pair. A caller that
   * picks one by building the name from text must match the case exactly.
   */
  public static final int paid_status_refund_note_via_Airpay = 2131954407;

  public static final int paid_status_refund_note_via_Cybersource = 2131954408;

  public static final int paid_status_refund_note_via_Momo = 2131954409;

  public static final int paid_status_refund_note_via_VNPay = 2131954410;

  /**
   * This is a separate constant from `paid_status_refund_note_via_Cybersource`, which differs only
   * by the capital letter. Keep both ids in step with the resource table.
   */
  public static final int paid_status_refund_note_via_cybersource = 2131954411;

  public static final int paid_status_refund_note_via_shopee_wallet = 2131954412;

  public static final int paid_status_refund_note_via_shopeepay = 2131954413;

  /**
   * This is a separate constant from `paid_status_refund_note_via_VNPay`, which has the value
   * 2131954410. The two are not interchangeable.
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
}
