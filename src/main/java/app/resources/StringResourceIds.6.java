package app.resources;

// Integer identifiers of the app's string resources, keyed by resource name.
public final class StringResourceIds {
    /**
     * These are compile-time constants, so javac copies each value into every class that reads it.
     * Changing a value here has no effect on already-compiled callers until they are rebuilt too.
     */
    public static final int dn_txt_status = 2131953423;
    public static final int dn_txt_status_pending = 2131953424;
    public static final int dn_txt_status_processing = 2131953425;
    public static final int dn_txt_submit = 2131953426;
    public static final int dn_txt_submit_order = 2131953427;
    /**
     * Suffixed names such as _v35 have their own identifier, separate from the unsuffixed entry
     * above. A caller gets the variant only by naming it.
     */
    public static final int dn_txt_submit_order_v35 = 2131953428;
    public static final int dn_txt_submit_order_vat = 2131953429;
    /**
     * The description and its _v35 variant are distinct resources. Editing the text of one leaves
     * the other unchanged.
     */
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
    /**
     * Today and tomorrow are separate identifiers, not one format string. Code that picks between
     * them decides which label applies.
     */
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
    /**
     * The name is used as written. Renaming the field would break every reference by name, even
     * though the value would stay the same.
     */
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
    /**
     * The slash-price warnings differ only in the limit they describe, per day, per month, per
     * order, per user, total or total per day. Each needs its own identifier so the caller can
     * show the matching message.
     */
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
    /**
     * The _th and _vn pairs are separate strings. Code choosing between them must pick the suffix
     * itself, because nothing in this class selects one.
     */
    public static final int dn_you_had_tipped_th = 2131953539;
    public static final int dn_you_had_tipped_vn = 2131953540;
    public static final int dn_you_have_tip_driver_th = 2131953541;
    public static final int dn_you_have_tip_driver_vn = 2131953542;
    public static final int dont_allow_pickup_cod = 2131953543;
    public static final int dont_show_again = 2131953544;
    public static final int download_airpay = 2131953545;
    /**
     * The sequence jumps here, from the entry above to a value ten higher. No name in this class
     * takes the skipped values, so new fields must not be given numbers from that range.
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
     * Another jump in numbering. The error entries continue in name order from this value.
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
    /**
     * error_general and error_generalmsg are distinct identifiers despite the similar names.
     * Swapping one for the other changes which text is shown.
     */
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
    /**
     * Several phone errors have near-identical names (invalid, not_valid, number_invalid). Each is
     * its own resource, so callers must keep using the exact name they reference.
     */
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
    /**
     * The _th variant holds a separate identifier from the base entry. Choosing the right one is
     * left to the caller.
     */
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
     * From here the values skip in several places, for example before this line and again before
     * 305. Only the names listed have values in this class.
     */
    public static final int exo_controls_fastforward_description = 2131953736;
    public static final int exo_controls_next_description = 2131953740;
    public static final int exo_controls_pause_description = 2131953743;
    public static final int exo_controls_play_description = 2131953744;
    public static final int exo_controls_previous_description = 2131953747;
    public static final int exo_controls_repeat_all_description = 2131953748;
    public static final int exo_controls_repeat_off_description = 2131953749;
    public static final int exo_controls_repeat_one_description = 2131953750;
    public static final int exo_controls_rewind_description = 2131953751;
    public static final int exo_controls_shuffle_off_description = 2131953755;
    public static final int exo_controls_shuffle_on_description = 2131953756;
    public static final int exo_controls_stop_description = 2131953757;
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
    /**
     * The 5.1 and 7.1 surround labels use spelled-out names because a field name cannot contain a
     * dot.
     */
    public static final int exo_track_surround_5_point_1 = 2131953781;
    public static final int exo_track_surround_7_point_1 = 2131953782;
    public static final int exo_track_unknown = 2131953783;
    /**
     * A jump in numbering precedes this entry. Ordering by name holds across the gap.
     */
    public static final int exposed_dropdown_menu_content_description = 2131953785;
    public static final int extreme_cold_text = 2131953786;
    public static final int extreme_hot_text = 2131953787;
    public static final int fab_transformation_scrim_behavior = 2131953788;
    public static final int fab_transformation_sheet_behavior = 2131953789;
    /**
     * The fallback menu entries are labels only. Which action runs when one is chosen is decided
     * elsewhere.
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
     * The notification channel label is a resource identifier, not the channel id. Changing this
     * value does not rename any channel already created on a device.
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
    public static final int fees_for_parking = 2131953816;
    public static final int fees_for_parking_to_deliver = 2131953817;
    public static final int file_size_exeeded = 2131953818;
    public static final int find_shipper_please_wait = 2131953819;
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
     * The foody_sdk_ entries form one group of labels for an OTP flow: enter, submit, resend and
     * cancel confirmation. They keep name order with the rest of the table.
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
    /**
     * This is the highest value in the class. A new name that sorts after it would need the next
     * identifier assigned by the resource system, not one chosen here.
     */
    public static final int foody_ship_fee_minimum = 2131953846;
}
