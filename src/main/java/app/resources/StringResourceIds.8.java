package app.resources;

/**
 * Holds integer ids as named constants, one per string entry. Each field with a literal
 * initializer is a compile-time constant, so Java copies its value into every class that reads it.
 * If a number here changes, the code that uses it must be recompiled, or it will keep the old
 * value.
 */
public final class StringResourceIds {

    /**
     * The values are roughly ascending, but they are not contiguous. Never reach one entry by
     * adding to another id. For example, 2131954425 + 1 gives 2131954426, which matches the next
     * line here. The same step fails after 2131954467, because 2131954468 has no field.
     */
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
     * This value is 2131954469, but the line before holds 2131954467. No field in this class holds
     * 2131954468, so a loop stepping by one from the previous id would land on an unnamed number.
     */
    public static final int preferred_merchant_text = 2131954469;
    public static final int prepay_log_order_success = 2131954470;
    public static final int prevent_submit_COD_order = 2131954471;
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
     * The values jump from 2131954489 to 2131954492. The only field in that range is
     * promo_code_max_discount_unlimited, listed further down at 2131954491, and nothing here holds
     * 2131954490.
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
     * The fields are listed in name order, not value order. This value (2131954491) is lower than
     * the entries around it. Code must not assume that a later field always has a higher id, or
     * that a range check between two neighbouring names covers this entry.
     */
    public static final int promo_code_max_discount_unlimited = 2131954491;
    public static final int promo_code_max_total_invalid = 2131954509;
    public static final int promo_code_not_apply_blacklisted_merchant = 2131954510;
    public static final int promo_code_not_apply_for_this_res = 2131954511;
    public static final int promo_code_only_applied_for_platform = 2131954512;
    public static final int promo_code_only_foody_delivery = 2131954513;
    public static final int promo_code_order_member_invalid = 2131954514;
    public static final int promo_code_order_type_invalid = 2131954515;
    /**
     * This entry and the next one are separate constants with different values (2131954516 and
     * 2131954517). Passing one never selects the other's text. Callers must use the exact field
     * name they mean.
     */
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
     * The values skip 2131954564 and 2131954565 here. An id inside that gap has no name in this
     * class.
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
     * The values jump from 2131954605 to 2131954607. Keep that in mind if you compare ids by range
     * across this point.
     */
    public static final int send_message_mark_word_pizza = 2131954607;
    public static final int send_order_time = 2131954608;
    public static final int sent_invitation_success = 2131954609;
    public static final int sent_invitation_success_mate = 2131954610;
    public static final int server_error = 2131954611;
    public static final int service_by_now;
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
     * Several sp_ entries are spaced apart (2131954644, then 2131954648, 2131954649, then
     * 2131954660). Only the ids listed here can be referenced through this class.
     */
    public static final int sp_coin_balance = 2131954648;
    public static final int sp_collect_now = 2131954649;
    public static final int sp_label_beetalk = 2131954660;
    public static final int sp_label_buzz = 2131954661;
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
    public static final int summary_description = 2131954762;
    public static final int system_cancel_order_message = 2131954763;
    /**
     * The values jump from 2131954763 to 2131954788. No field here falls between them.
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
     * The values skip 2131954808 between text_available and text_book.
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
    public static final int text_invited_join_group_order;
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

}
