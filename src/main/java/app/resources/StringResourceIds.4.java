package app.resources;

// This file is an excerpt of a larger class of string resource ids. It declares the dn_ constants
// from dn_promo_discount_on_type_freeship through dn_txt_email_vn_rebranding.
public final class StringResourceIds {
    /**
     * Every value here is a compile-time constant, so the Java compiler copies the number into
     * each class that references it. Changing a value here has no effect on already-compiled
     * callers until they are rebuilt too.
     */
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
    /**
     * The singular and plural forms have separate ids, one after the other. A caller must pick
     * between them itself; no single id here covers both counts.
     */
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
    /**
     * Names ending in _v35 are separate constants with their own ids. They sit in the plain
     * alphabetical run rather than in a group of their own.
     */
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
    /**
     * The five slash_price_limit_usage ids, from 2131952745 to 2131952749, are adjacent only
     * because their names sort together. No code shown here depends on them forming a block.
     */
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
    /**
     * Names are used exactly as spelled. Renaming a constant changes its sort position, and with
     * it the numbering that follows, while callers still refer to the old name.
     */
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
    /**
     * The _th constants each have their own id, one above their base constant; for example,
     * 2131952806 is followed by 2131952807. Each one is distinct from the base id, so the two
     * cannot be swapped for each other.
     */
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
    /**
     * Here the _th entries are not next to their base names. Alphabetically,
     * add_paynow_credit_plus_th sorts before add_paynow_credit_th, giving 2131952862 and
     * 2131952863, and this shows that the ordering is by the full name.
     */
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
    /**
     * The _rebranding entry follows its base name directly, with 2131952919 followed by
     * 2131952920. It is a distinct id, so a caller must choose the variant explicitly.
     */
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
     * The deal_plural and deal_plurals names have separate consecutive ids, 2131952995 and
     * 2131952996. Like the remaining_hour pair, neither one handles counts by itself.
     */
    public static final int dn_txt_deal_plural = 2131952995;
    public static final int dn_txt_deal_plurals = 2131952996;
    public static final int dn_txt_deals = 2131952997;
    public static final int dn_txt_default = 2131952998;
    /**
     * This is the last id below 2131953000. The next line crosses that boundary without a gap,
     * which confirms the run stays contiguous across the whole excerpt.
     */
    public static final int dn_txt_default_msg_cancel_gateway_payment = 2131952999;
    public static final int dn_txt_delete_all = 2131953000;
    /**
     * The ids for delete_group and delete_group2 are separate values, 2131953001 and 2131953002.
     * The trailing digit is part of the name and is not an index.
     */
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
    /**
     * The _2 suffix makes this a separate constant, one above delivery_address. Code that builds
     * ids by adding an offset to another id would depend on this adjacency, which only holds while
     * the alphabetical order stays the same.
     */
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
    /**
     * The three email entries, _th, _vn and _vn_rebranding, are consecutive, running from
     * 2131953051 to 2131953053. Each one is a separate id, and the caller chooses which to use.
     */
    public static final int dn_txt_email_th = 2131953051;
    public static final int dn_txt_email_vn = 2131953052;
    /**
     * This is the highest id in the excerpt, 2131953053. A new name that sorts after it would take
     * the next number, which is only free if no other constant already uses it.
     */
    public static final int dn_txt_email_vn_rebranding = 2131953053;
}
