package app.resources;

/**
 * String resource ids.
 */
public final class StringResourceIds {
    /**
     * Every field here is a compile-time constant, so javac copies the number into each class that
     * reads it. Changing a value without recompiling those callers leaves them holding the old id.
     * The ids run in steps of one in declaration order: this first one is 2131952373, and the
     * last, at the bottom, is 2131952687. That is 315 entries, each with its own value.
     */
    public static final int dn_home321_feature_delivery_type_preferred_merchant = 2131952373;

    /**
     * Names are kept as they appear, misspellings included. Renaming a field breaks every
     * reference to it, even though the number stays the same.
     */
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
     * This _th entry has an id one above its plain counterpart. Callers choose between them by
     * name, not by arithmetic on the value.
     */
    public static final int dn_msg_cancel_order_success_th = 2131952441;

    public static final int dn_msg_charge_cod_fee = 2131952442;

    public static final int dn_msg_chat_edit_phone = 2131952443;

    public static final int dn_msg_close_time_warning = 2131952444;

    public static final int dn_msg_confirm_address_delivery = 2131952445;

    /**
     * A numbered suffix such as _2 or 2 marks a separate resource with its own id, not a variant
     * lookup. Code that wants the second text must name this field.
     */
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

    /**
     * The order-status step names differ only by suffixes such as _collapse, _expand and _pickup.
     * Each suffix is a distinct id, and nothing here links one variant to another. Code that
     * switches between expanded and collapsed text has to reference both fields.
     */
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

    /**
     * Fields ending in _v35 are ordinary ids like the rest. The suffix is part of the name only,
     * and no grouping by it exists in this class.
     */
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

    /**
     * The permdesc and permlab entries are placed by name, not grouped by permission. Each label
     * and its matching description have unrelated ids.
     */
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

    /**
     * Entries stay in name order, so a new name lands between existing ones. If ids are assigned
     * in that same order, every later value shifts, and callers compiled against the old numbers
     * must be rebuilt.
     */
    public static final int dn_profile_phone_number = 2131952687;
}
