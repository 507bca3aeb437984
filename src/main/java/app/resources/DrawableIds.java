package app.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {


  /**
   * Worked example: 0x7f080009 splits into package 0x7f, type 0x08 and entry 0x0009, which is 9.
   * Entry indexes rise by one per name in ascending name order, so inserting or renaming an entry
   * shifts every later value. Each value must equal the id the packaged resource table gives that
   * drawable. Otherwise a lookup returns a different image or fails to resolve.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=     0x7f080009;
  public static final int abc_action_bar_item_background_material=    0x7f08000a;
  public static final int abc_btn_borderless_material=      0x7f08000b;
  public static final int abc_btn_check_material=         0x7f08000c;
  public static final int abc_btn_check_material_anim=      0x7f08000d;
  public static final int abc_btn_check_to_on_mtrl_000=     0x7f08000e;
  public static final int abc_btn_check_to_on_mtrl_015=     0x7f08000f;
  public static final int abc_btn_colored_material=       0x7f080010;
  public static final int abc_btn_default_mtrl_shape=     0x7f080011;
  public static final int abc_btn_radio_material=         0x7f080012;
  public static final int abc_btn_radio_material_anim=      0x7f080013;
  public static final int abc_btn_radio_to_on_mtrl_000=     0x7f080014;
  public static final int abc_btn_radio_to_on_mtrl_015=     0x7f080015;
  public static final int abc_btn_switch_to_on_mtrl_00001=    0x7f080016;
  public static final int abc_btn_switch_to_on_mtrl_00012=    0x7f080017;
  public static final int abc_cab_background_internal_bg=     0x7f080018;
  public static final int abc_cab_background_top_material=    0x7f080019;
  public static final int abc_cab_background_top_mtrl_alpha=    0x7f08001a;
  public static final int abc_control_background_material=    0x7f08001b;
  public static final int abc_dialog_material_background=     0x7f08001c;
  public static final int abc_edit_text_material=         0x7f08001d;
  public static final int abc_ic_ab_back_material=        0x7f08001e;
  public static final int abc_ic_arrow_drop_right_black_24dp=   0x7f08001f;
  public static final int abc_ic_clear_material=          0x7f080020;
  public static final int abc_ic_commit_search_api_mtrl_alpha=  0x7f080021;
  public static final int abc_ic_go_search_api_material=      0x7f080022;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=     0x7f080023;
  public static final int abc_ic_menu_cut_mtrl_alpha=       0x7f080024;
  public static final int abc_ic_menu_overflow_material=      0x7f080025;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=    0x7f080026;
  public static final int abc_ic_menu_selectall_mtrl_alpha=   0x7f080027;
  public static final int abc_ic_menu_share_mtrl_alpha=     0x7f080028;
  public static final int abc_ic_search_api_material=       0x7f080029;
  public static final int abc_ic_voice_search_api_material=   0x7f08002a;
  public static final int abc_item_background_holo_dark=     0x7f08002b;
  public static final int abc_item_background_holo_light=     0x7f08002c;
  public static final int abc_list_divider_material=        0x7f08002d;
  public static final int abc_list_divider_mtrl_alpha=      0x7f08002e;
  public static final int abc_list_focused_holo=        0x7f08002f;
  public static final int abc_list_longpressed_holo=        0x7f080030;
  public static final int abc_list_pressed_holo_dark=       0x7f080031;
  public static final int abc_list_pressed_holo_light=      0x7f080032;
  public static final int abc_list_selector_background_transition_holo_dark=  0x7f080033;
  public static final int abc_list_selector_background_transition_holo_light=  0x7f080034;
  public static final int abc_list_selector_disabled_holo_dark=   0x7f080035;
  public static final int abc_list_selector_disabled_holo_light=  0x7f080036;
  public static final int abc_list_selector_holo_dark=      0x7f080037;
  public static final int abc_list_selector_holo_light=     0x7f080038;
  public static final int abc_menu_hardkey_panel_mtrl_mult=   0x7f080039;
  public static final int abc_popup_background_mtrl_mult=     0x7f08003a;
  public static final int abc_ratingbar_indicator_material=   0x7f08003b;
  public static final int abc_ratingbar_material=         0x7f08003c;
  public static final int abc_ratingbar_small_material=     0x7f08003d;
  public static final int abc_scrubber_control_off_mtrl_alpha=  0x7f08003e;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080040;
  public static final int abc_scrubber_primary_mtrl_alpha=    0x7f080041;
  public static final int abc_scrubber_track_mtrl_alpha=      0x7f080042;
  public static final int abc_seekbar_thumb_material=       0x7f080043;
  public static final int abc_seekbar_tick_mark_material=     0x7f080044;
  public static final int abc_seekbar_track_material=       0x7f080045;
  public static final int abc_spinner_mtrl_am_alpha=        0x7f080046;
  public static final int abc_spinner_textfield_background_material=0x7f080047;
  public static final int abc_star_black_48dp=          0x7f080048;
  public static final int abc_star_half_black_48dp=       0x7f080049;
  public static final int abc_switch_thumb_material=        0x7f08004a;
  public static final int abc_switch_track_mtrl_alpha=      0x7f08004b;
  public static final int abc_tab_indicator_material=       0x7f08004c;
  public static final int abc_tab_indicator_mtrl_alpha=     0x7f08004d;
  public static final int abc_text_cursor_material=       0x7f08004e;
  public static final int abc_text_select_handle_left_mtrl=   0x7f08004f;
  public static final int abc_text_select_handle_middle_mtrl=   0x7f080050;
  public static final int abc_text_select_handle_right_mtrl=    0x7f080051;
  public static final int abc_textfield_activated_mtrl_alpha=   0x7f080052;
  public static final int abc_textfield_default_mtrl_alpha=   0x7f080053;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080054;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080055;
  public static final int abc_textfield_search_material=      0x7f080056;
  /**
   * The next constant jumps from entry 0x57 to 0x59, so no field in this class holds 0x7f080058.
   * Code that walks ids by adding one to an entry cannot assume every index in the range names a
   * field here.
   */
  public static final int abc_vector_test=          0x7f080057;
  /**
   * From here the entries keep the same 0x7f08 prefix and continue in ascending name order. The
   * block of ids from 0x59 upward must stay in step with the resource table just like the block
   * above.
   */
  public static final int airpay_bg_opaque_gray_round_rectangle=  0x7f080059;
  public static final int airpay_btn_submit=          0x7f08005a;
  public static final int airpay_icon_checkbox=         0x7f08005b;
  public static final int airpay_icon_checkbox_checked=     0x7f08005c;
  public static final int airpay_icon_loading_white=        0x7f08005d;
  public static final int airpay_icon_network_error=        0x7f08005e;
  public static final int airpay_img_scroll=          0x7f08005f;
  /**
   * The next constant jumps from entry 0x60 to 0x62, so no field in this class holds 0x7f080061. A
   * contiguous range check over these ids would also admit that unnamed value.
   */
  public static final int airpay_indicator_circle=       0x7f080060;
  public static final int airpay_opt_input_bg=         0x7f080062;
  public static final int airpay_passcode_circle_highlight=   0x7f080063;
  public static final int airpay_passcode_circle_normal=    0x7f080064;
  public static final int airpay_popup_bg_white=        0x7f080065;
  public static final int airpay_sdk_icon_logo=         0x7f080066;
  public static final int airpay_sdk_icon_select=         0x7f080067;
  public static final int airpay_selector_checkbox=       0x7f080068;
  /**
   * This id names a drawable that differs from its neighbours only by its suffix. Two names that
   * read alike can still map to different entries, so match callers by the full field name, never
   * by a prefix.
   */
  public static final int airpay_selector_color_payment_option_amount=0x7f080069;
  public static final int airpay_webview_progress_bar=       0x7f08006a;
  public static final int amu_bubble_mask=            0x7f08006b;
  public static final int amu_bubble_shadow=          0x7f08006c;
  /**
   * These three handle ids are adjacent (0x6d, 0x6e, 0x6f) only because of name ordering. The
   * order of the left, middle and right names carries no meaning beyond that.
   */
  public static final int apptheme_text_select_handle_left=   0x7f08006d;
  public static final int apptheme_text_select_handle_middle= 0x7f08006e;
  public static final int apptheme_text_select_handle_right=   0x7f08006f;
  /**
   * Entries sharing a name prefix sit next to each other because the ids follow name order. The
   * adjacency is a side effect of sorting, not a grouping a caller can rely on when the set of
   * names changes.
   */
  public static final int assets_img_affiliate_bg=        0x7f080070;
  public static final int assets_img_affiliate_foodvoucher=   0x7f080071;
  public static final int assets_img_affiliate_shipvoucher=   0x7f080072;
  public static final int assets_img_agentavatar_bank_id=     0x7f080073;
  public static final int assets_img_agentavatar_br=        0x7f080074;
  public static final int assets_img_agentavatar_cl=        0x7f080075;
  public static final int assets_img_agentavatar_co=        0x7f080076;
  public static final int assets_img_agentavatar_default=     0x7f080077;
  public static final int assets_img_agentavatar_id=        0x7f080078;
  public static final int assets_img_agentavatar_mx=        0x7f080079;
  public static final int assets_img_agentavatar_my=        0x7f08007a;
  public static final int assets_img_agentavatar_ph=        0x7f08007b;
  public static final int assets_img_agentavatar_sg=        0x7f08007c;
  public static final int assets_img_agentavatar_th=        0x7f08007d;
  public static final int assets_img_agentavatar_tw=        0x7f08007e;
  public static final int assets_img_agentavatar_vn=        0x7f08007f;
  public static final int assets_img_animation_loading_gray=    0x7f080080;
  public static final int assets_img_animation_loading_orange=  0x7f080081;
  public static final int assets_img_apponly_account_icwarning=   0x7f080082;
  public static final int assets_img_apponly_account_shopee=    0x7f080083;
  public static final int assets_img_apponly_account_shopeefood=  0x7f080084;
  public static final int assets_img_apponly_account_shopeefood_icon= 0x7f080085;
  public static final int assets_img_apponly_account_shopeefood_logo= 0x7f080086;
  /**
   * Each card image here is paired with a "_grey" variant whose entry is one higher, for example
   * 0x87 and 0x88. That holds only while no new name sorts between the two.
   */
  public static final int assets_img_apponly_addcard_amex_card=  0x7f080087;
  public static final int assets_img_apponly_addcard_amex_card_grey=0x7f080088;
  public static final int assets_img_apponly_addcard_cvv_hint=    0x7f080089;
  public static final int assets_img_apponly_addcard_jcb_card=    0x7f08008a;
  public static final int assets_img_apponly_addcard_jcb_card_grey=0x7f08008b;
  public static final int assets_img_apponly_addcard_master_card=   0x7f08008c;
  public static final int assets_img_apponly_addcard_master_card_grey=0x7f08008d;
  public static final int assets_img_apponly_addcard_visa_card=   0x7f08008e;
  public static final int assets_img_apponly_addcard_visa_card_grey=0x7f08008f;
  public static final int assets_img_apponly_authentication_angle_icon= 0x7f080090;
  public static final int assets_img_apponly_authentication_bind_shopee_success= 0x7f080091;
  public static final int assets_img_apponly_authentication_icon_password= 0x7f080092;
  public static final int assets_img_apponly_authentication_icon_password_hidden= 0x7f080093;
  public static final int assets_img_apponly_authentication_icon_password_visible= 0x7f080094;
  public static final int assets_img_apponly_authentication_icon_phone= 0x7f080095;
  public static final int assets_img_apponly_authentication_icon_reset_password_sent= 0x7f080096;
  public static final int assets_img_apponly_authentication_icon_user= 0x7f080097;
  public static final int assets_img_apponly_authentication_icon_x= 0x7f080098;
  public static final int assets_img_apponly_authentication_logo_apple= 0x7f080099;
  public static final int assets_img_apponly_authentication_logo_facebook= 0x7f08009a;
  public static final int assets_img_apponly_authentication_logo_google= 0x7f08009b;
  public static final int assets_img_apponly_authentication_logo_shopee= 0x7f08009c;
  public static final int assets_img_apponly_autobind_ic_bag= 0x7f08009d;
  public static final int assets_img_apponly_autobind_ic_link= 0x7f08009e;
  public static final int assets_img_apponly_autobind_ic_me= 0x7f08009f;
  public static final int assets_img_apponly_autobind_ic_voucher= 0x7f0800a0;
  public static final int assets_img_apponly_autobind_shopee_avatar= 0x7f0800a1;
  public static final int assets_img_apponly_autobind_shopeefood_logo= 0x7f0800a2;
  public static final int assets_img_apponly_autobind_slice_bg=     0x7f0800a3;
  public static final int assets_img_apponly_camera_close_camera=0x7f0800a4;
  public static final int assets_img_apponly_camera_ic_camera_button= 0x7f0800a5;
  public static final int assets_img_apponly_camera_icon_switch_facing_mode= 0x7f0800a6;
  public static final int assets_img_apponly_camera_photo=      0x7f0800a7;
  public static final int assets_img_apponly_camera_photo_hold=   0x7f0800a8;
  public static final int assets_img_apponly_camera_retake_photo_icon= 0x7f0800a9;
  public static final int assets_img_apponly_camera_save_photo_icon= 0x7f0800aa;
  public static final int assets_img_apponly_checkout_add_rect=    0x7f0800ab;
  public static final int assets_img_apponly_checkout_payments_info_tip= 0x7f0800ac;
  public static final int assets_img_apponly_common_arrow_right=  0x7f0800ad;
  public static final int assets_img_apponly_common_closedark20=  0x7f0800ae;
  public static final int assets_img_apponly_common_coin_icon=  0x7f0800af;
  public static final int assets_img_apponly_common_defaultavatar=  0x7f0800b0;
  public static final int assets_img_apponly_common_emptymessageicon= 0x7f0800b1;
  public static final int assets_img_apponly_common_ic_question=0x7f0800b2;
  public static final int assets_img_apponly_common_icarrowright20=   0x7f0800b3;
  public static final int assets_img_apponly_common_icclosedark=    0x7f0800b4;
  public static final int assets_img_apponly_common_icinternetbanking=0x7f0800b5;
  public static final int assets_img_apponly_common_icnavbackdark= 0x7f0800b6;
  public static final int assets_img_apponly_common_icnavbacklight= 0x7f0800b7;
  public static final int assets_img_apponly_common_icon_down=  0x7f0800b8;
  public static final int assets_img_apponly_common_icon_up=   0x7f0800b9;
  public static final int assets_img_apponly_common_icredlistdotselected= 0x7f0800ba;
  public static final int assets_img_apponly_common_icsearchclear= 0x7f0800bb;
  public static final int assets_img_apponly_common_ictoastalert20= 0x7f0800bc;
  public static final int assets_img_apponly_common_illusemptycommon= 0x7f0800bd;
  public static final int assets_img_apponly_common_success_icon= 0x7f0800be;
  public static final int assets_img_apponly_common_successful= 0x7f0800bf;
  public static final int assets_img_apponly_common_warning=     0x7f0800c0;
  public static final int assets_img_apponly_generalerror_illusbusycolor= 0x7f0800c1;
  public static final int assets_img_apponly_me_address_icon=   0x7f0800c2;
  public static final int assets_img_apponly_me_avatar_placeholder= 0x7f0800c3;
  public static final int assets_img_apponly_me_bindshopee=     0x7f0800c4;
  public static final int assets_img_apponly_me_coins_icon=     0x7f0800c5;
  public static final int assets_img_apponly_me_email=        0x7f0800c6;
  public static final int assets_img_apponly_me_gov=        0x7f0800c7;
  public static final int assets_img_apponly_me_help_icon=    0x7f0800c8;
  public static final int assets_img_apponly_me_ic_me_avatar_placeholder= 0x7f0800c9;
  public static final int assets_img_apponly_me_invite_icon=    0x7f0800ca;
  public static final int assets_img_apponly_me_linkshopeepay=    0x7f0800cb;
  public static final int assets_img_apponly_me_location=    0x7f0800cc;
  public static final int assets_img_apponly_me_payment=    0x7f0800cd;
  public static final int assets_img_apponly_me_question=   0x7f0800ce;
  public static final int assets_img_apponly_me_settings_icon= 0x7f0800cf;
  public static final int assets_img_apponly_me_shopeefood_icon= 0x7f0800d0;
  /**
   * The space before "=" is only whitespace and is not part of the field name. The value is the
   * next entry in sequence, 0xd1, after 0xd0 on the line above.
   */
  public static final int assets_img_apponly_me_shopeefoodlabel =0x7f0800d1;
  public static final int assets_img_apponly_me_show_owners_icon= 0x7f0800d2;
  public static final int assets_img_apponly_me_user_policy_icon= 0x7f0800d3;
  public static final int assets_img_apponly_me_verified= 0x7f0800d4;
  public static final int assets_img_apponly_me_verify_email_icon= 0x7f0800d5;
  public static final int assets_img_apponly_me_voucher_icon=     0x7f0800d6;
  public static final int assets_img_apponly_notification_listselected= 0x7f0800d7;
  public static final int assets_img_apponly_notificationtab_clock= 0x7f0800d8;
  public static final int assets_img_apponly_notificationtab_missing= 0x7f0800d9;
  public static final int assets_img_apponly_notificationtab_news= 0x7f0800da;
  public static final int assets_img_apponly_notificationtab_review= 0x7f0800db;
  public static final int assets_img_apponly_notificationtab_settings= 0x7f0800dc;
  public static final int assets_img_apponly_notificationtab_updates= 0x7f0800dd;
  public static final int assets_img_apponly_now_logo_iclogosf= 0x7f0800de;
  public static final int assets_img_apponly_paymentselection_ic_filter_down_normal_8= 0x7f0800df;
  public static final int assets_img_apponly_paymentselection_ic_filter_up_normal_8= 0x7f0800e0;
  public static final int assets_img_apponly_paymentselection_ic_red_dot_selected= 0x7f0800e1;
  public static final int assets_img_apponly_phonedetail_icon_phone_update= 0x7f0800e2;
  public static final int assets_img_apponly_phonedetail_illuslinkshopeelinkin= 0x7f0800e3;
  public static final int assets_img_apponly_placeholder_banner=    0x7f0800e4;
  public static final int assets_img_apponly_placeholder_item= 0x7f0800e5;
  public static final int assets_img_apponly_placeholder_savingpassbanner= 0x7f0800e6;
  public static final int assets_img_apponly_promotion_illusnocouponcolor= 0x7f0800e7;
  public static final int assets_img_apponly_promotion_imgcombinedshape= 0x7f0800e8;
  public static final int assets_img_apponly_reminder_notification= 0x7f0800e9;
  public static final int assets_img_apponly_shopitem_ic_tapping_select_add= 0x7f0800ea;
  public static final int assets_img_apponly_shopitem_ic_tapping_select_selected= 0x7f0800eb;
  public static final int assets_img_apponly_shopitem_ic_tapping_select_selected_lowpink= 0x7f0800ec;
  public static final int assets_img_apponly_shopitem_ic_tapping_select_subtract= 0x7f0800ed;
  public static final int assets_img_apponly_voucher_img_claimed_stamp_vn= 0x7f0800ee;
  public static final int assets_img_apponly_voucher_img_invalid_stamp= 0x7f0800ef;
  public static final int assets_img_apponly_voucher_imgclaimedstamp= 0x7f0800f0;
  public static final int assets_img_apponly_voucher_imgexpired=0x7f0800f1;
  public static final int assets_img_apponly_voucher_imgexpiredvn= 0x7f0800f2;
  public static final int assets_img_apponly_voucher_imgused=     0x7f0800f3;
  public static final int assets_img_apponly_voucher_imgusedvn= 0x7f0800f4;
  public static final int assets_img_apponly_voucher_invalid_stamp_vn= 0x7f0800f5;
  /**
   * Entries 0xf6 through 0x104 continue the single ascending run with no gap. A new drawable whose
   * name sorts inside this block would push every later value up by one.
   */
  public static final int assets_img_avatar=    0x7f0800f6;
  public static final int assets_img_botavatar_bank_id=   0x7f0800f7;
  public static final int assets_img_botavatar_bank_sg_default_avatar=0x7f0800f8;
  public static final int assets_img_botavatar_br=      0x7f0800f9;
  public static final int assets_img_botavatar_cl=    0x7f0800fa;
  public static final int assets_img_botavatar_co=     0x7f0800fb;
  public static final int assets_img_botavatar_default=  0x7f0800fc;
  public static final int assets_img_botavatar_id=     0x7f0800fd;
  public static final int assets_img_botavatar_mx=     0x7f0800fe;
  public static final int assets_img_botavatar_my=    0x7f0800ff;
  public static final int assets_img_botavatar_ph=     0x7f080100;
  public static final int assets_img_botavatar_sg=     0x7f080101;
  public static final int assets_img_botavatar_th=     0x7f080102;
  public static final int assets_img_botavatar_tw=    0x7f080103;
  public static final int assets_img_botavatar_vn=     0x7f080104;
  public static final int assets_img_bubble_left=     0x7f080105;
  public static final int assets_img_bubble_right=    0x7f080106;
  public static final int assets_img_cb_ic_topup=   0x7f080107;
  public static final int assets_img_cb_ic_withdraw=    0x7f080108;
  public static final int assets_img_chatbot_avatar=   0x7f080109;
  public static final int assets_img_chatbot_close=   0x7f08010a;
  public static final int assets_img_cheapmeal_iconricebowl=    0x7f08010b;
  public static final int assets_img_error=   0x7f08010c;
  public static final int assets_img_finger=  0x7f08010d;
  public static final int assets_img_foody_account_wrapper_logo=    0x7f08010e;
  public static final int assets_img_foody_authentication_bind_shopee_success= 0x7f08010f;
  public static final int assets_img_foody_cartdetail_icdeletegroup=0x7f080110;
  public static final int assets_img_foody_cartdetail_ichalfdelete20= 0x7f080111;
  public static final int assets_img_foody_chat_closepopover= 0x7f080112;
  public static final int assets_img_foody_chat_cs_chat=    0x7f080113;
  public static final int assets_img_foody_chat_ic_add_photo_20=  0x7f080114;
  public static final int assets_img_foody_chat_ic_half_save_20=  0x7f080115;
  public static final int assets_img_foody_chat_ic_now_support= 0x7f080116;
  public static final int assets_img_foody_checkout_ic_delivery_info_normal= 0x7f080117;
  public static final int assets_img_foody_checkout_ic_dropdown_small=0x7f080118;
  public static final int assets_img_foody_checkout_ic_turnup_small=0x7f080119;
  public static final int assets_img_foody_checkout_iccheckoutlocationpin= 0x7f08011a;
  public static final int assets_img_foody_checkout_iccheckoutvoucher= 0x7f08011b;
  public static final int assets_img_foody_checkout_icclosepopup=0x7f08011c;
  public static final int assets_img_foody_checkout_iccoinsmallcheckoutbar= 0x7f08011d;
  public static final int assets_img_foody_checkout_icd2d=    0x7f08011e;
  public static final int assets_img_foody_checkout_icdeliverypinaddressnormal= 0x7f08011f;
  public static final int assets_img_foody_checkout_icdeliverytimenormal= 0x7f080120;
  public static final int assets_img_foody_checkout_icnote= 0x7f080121;
  public static final int assets_img_foody_checkout_iconsomethingwrong=     0x7f080122;
  public static final int assets_img_foody_checkout_icplasticcutlery= 0x7f080123;
  public static final int assets_img_foody_checkout_icpriceraised= 0x7f080124;
  public static final int assets_img_foody_checkout_icpromotiontagcheck= 0x7f080125;
  public static final int assets_img_foody_checkout_icshopeecoins=      0x7f080126;
  /**
   * The extra spaces before "=" on this and the following lines do not affect the constant. Only
   * the field name and its hex value matter to the compiler.
   */
  public static final int assets_img_foody_checkout_icsubmitcountdown = 0x7f080127;
  public static final int assets_img_foody_checkout_ictime= 0x7f080128;
  public static final int assets_img_foody_checkout_ictipfordriver    = 0x7f080129;
  public static final int assets_img_foody_checkout_illus_green_option=   0x7f08012a;
  public static final int assets_img_foody_checkout_payments_info_tip   = 0x7f08012b;
  public static final int assets_img_foody_checkout_voucherbg   = 0x7f08012c;
  public static final int assets_img_foody_common_arrow_blue   = 0x7f08012d;
  public static final int assets_img_foody_common_arrow_right=0x7f08012e;
  public static final int assets_img_foody_common_cornercheckedicon= 0x7f08012f;
  public static final int assets_img_foody_common_defaultavatar = 0x7f080130;
  public static final int assets_img_foody_common_dot=    0x7f080131;
  public static final int assets_img_foody_common_grayadd   = 0x7f080132;
  public static final int assets_img_foody_common_ic_arrow_left   = 0x7f080133;
  public static final int assets_img_foody_common_ic_delivery_info_normal_new   = 0x7f080134;
  public static final int assets_img_foody_common_ic_drag_anchor   = 0x7f080135;
  public static final int assets_img_foody_common_ic_promotion_tag_red    = 0x7f080136;
  public static final int assets_img_foody_common_ic_search_clear   = 0x7f080137;
  public static final int assets_img_foody_common_ic_warning_productcard_18only    = 0x7f080138;
  public static final int assets_img_foody_common_icarrowdown21= 0x7f080139;
  public static final int assets_img_foody_common_icarrowright12  = 0x7f08013a;
  public static final int assets_img_foody_common_icarrowright20   = 0x7f08013b;
  public static final int assets_img_foody_common_icarrowrightlight20= 0x7f08013c;
  public static final int assets_img_foody_common_icarrowup20=  0x7f08013d;
  public static final int assets_img_foody_common_icclosedark= 0x7f08013e;
  public static final int assets_img_foody_common_iccloselight= 0x7f08013f;
  public static final int assets_img_foody_common_iccloseorange   = 0x7f080140;
  public static final int assets_img_foody_common_ichalfdelete20= 0x7f080141;
  public static final int assets_img_foody_common_icmaplocation=      0x7f080142;
  public static final int assets_img_foody_common_icmaplocationavatar =0x7f080143;
  public static final int assets_img_foody_common_icmaplocationcommon = 0x7f080144;
  public static final int assets_img_foody_common_icnavbackdark = 0x7f080145;
  public static final int assets_img_foody_common_icnavmoreorange= 0x7f080146;
  public static final int assets_img_foody_common_iconbuttonreturn = 0x7f080147;
  public static final int assets_img_foody_common_iconnormaladd = 0x7f080148;
  /**
   * This is the highest entry in the class, 0x149, which is 329 in decimal. The field count is
   * lower than that because the run starts at entry 9 and skips 0x58 and 0x61.
   */
  public static final int assets_img_foody_common_iconorangedotunselect =    0x7f080149;

  /**
   * Each value here is one greater than the one before, in the names' alphabetical order, and must
   * equal the id the packaged resource table gives that image. Changing one by hand makes lookups
   * show the wrong image or fail to find one.
   */
  public static final int assets_img_foody_common_iconsomethingwrong = 2131231050;

  public static final int assets_img_foody_common_icorangedotselected = 2131231051;

  public static final int assets_img_foody_common_icredlistdotselected = 2131231052;

  public static final int assets_img_foody_common_icsearchclear = 2131231053;

  public static final int assets_img_foody_common_icsearchclearpink = 2131231054;

  public static final int assets_img_foody_common_illus = 2131231055;

  public static final int assets_img_foody_common_illusemptycommon = 2131231056;

  public static final int assets_img_foody_common_illusnoresultcolor = 2131231057;

  public static final int assets_img_foody_common_imgmyordershipper = 2131231058;

  public static final int assets_img_foody_common_imgmyshiperorder = 2131231059;

  public static final int assets_img_foody_common_like = 2131231060;

  public static final int assets_img_foody_common_networkerror = 2131231061;

  public static final int assets_img_foody_common_note_20 = 2131231062;

  public static final int assets_img_foody_common_right_arrow_normal = 2131231063;

  public static final int assets_img_foody_common_warning = 2131231064;

  public static final int assets_img_foody_deliveryaddress_ic_delivery_aim_address_normal = 2131231065;

  /**
   * This id and the one for icdeliverypinaddressnormal below have names that differ only in
   * underscores. They are still separate ids, so swapping one for the other changes which image
   * loads.
   */
  public static final int assets_img_foody_deliveryaddress_ic_delivery_pin_address_normal = 2131231066;

  public static final int assets_img_foody_deliveryaddress_ic_map_back = 2131231067;

  public static final int assets_img_foody_deliveryaddress_ic_nav_more_light = 2131231068;

  public static final int assets_img_foody_deliveryaddress_icaddcontactphone = 2131231069;

  public static final int assets_img_foody_deliveryaddress_iccurrentaddress = 2131231070;

  public static final int assets_img_foody_deliveryaddress_icdeliverypinaddressnormal = 2131231071;

  public static final int assets_img_foody_deliveryaddress_icdeliverytimenormal = 2131231072;

  public static final int assets_img_foody_deliveryaddress_ichomeaddress = 2131231073;

  public static final int assets_img_foody_deliveryaddress_icloadingpin = 2131231074;

  public static final int assets_img_foody_deliveryaddress_icloadingpinshadow = 2131231075;

  public static final int assets_img_foody_deliveryaddress_iclocation16 = 2131231076;

  public static final int assets_img_foody_deliveryaddress_iclocation20 = 2131231077;

  public static final int assets_img_foody_deliveryaddress_icmaplocationaim = 2131231078;

  public static final int assets_img_foody_deliveryaddress_icmaplocationavatar = 2131231079;

  public static final int assets_img_foody_deliveryaddress_icon_contact = 2131231080;

  public static final int assets_img_foody_deliveryaddress_iconcurrent = 2131231081;

  public static final int assets_img_foody_deliveryaddress_icworkaddress = 2131231082;

  public static final int assets_img_foody_deliveryaddress_illusnoaddress = 2131231083;

  public static final int assets_img_foody_deliveryaddress_imgmap = 2131231084;

  public static final int assets_img_foody_deliveryaddress_unavailableaddress = 2131231085;

  public static final int assets_img_foody_flashsale_flash_sale = 2131231086;

  public static final int assets_img_foody_flashsale_flash_sale_upcoming_ic = 2131231087;

  public static final int assets_img_foody_flashsale_ic_selling_out = 2131231088;

  public static final int assets_img_foody_flashsale_ic_sold_out = 2131231089;

  /**
   * The _vn variant has its own id, one above the plain sold-out id. Code that picks between the
   * two must use both constants, not add or subtract one.
   */
  public static final int assets_img_foody_flashsale_ic_sold_out_vn = 2131231090;

  public static final int assets_img_foody_flashsale_icflashsaleitemtag = 2131231091;

  public static final int assets_img_foody_flashsale_icflashsaleitemtagwhite = 2131231092;

  public static final int assets_img_foody_flashsale_shopeefood = 2131231093;

  public static final int assets_img_foody_generalerror_illusbusycolor = 2131231094;

  public static final int assets_img_foody_home_iccategoryall = 2131231095;

  public static final int assets_img_foody_home_ichistoryorder = 2131231096;

  public static final int assets_img_foody_likes_merchantlike = 2131231097;

  public static final int assets_img_foody_link_iclink = 2131231098;

  public static final int assets_img_foody_me_linkshopeepay = 2131231099;

  public static final int assets_img_foody_merchant_delivery_by_merchant = 2131231100;

  public static final int assets_img_foody_merchant_delivery_icon = 2131231101;

  public static final int assets_img_foody_merchant_ic_arrow_right_20 = 2131231102;

  public static final int assets_img_foody_merchant_ic_brand = 2131231103;

  public static final int assets_img_foody_merchant_ic_category = 2131231104;

  public static final int assets_img_foody_merchant_ic_fee = 2131231105;

  public static final int assets_img_foody_merchant_ic_location = 2131231106;

  public static final int assets_img_foody_merchant_ic_menu_side_food = 2131231107;

  public static final int assets_img_foody_merchant_ic_menu_side_others = 2131231108;

  public static final int assets_img_foody_merchant_ic_price = 2131231109;

  public static final int assets_img_foody_merchant_ic_ship_by_merchant = 2131231110;

  public static final int assets_img_foody_merchant_ic_shop_info = 2131231111;

  public static final int assets_img_foody_merchant_ic_time = 2131231112;

  public static final int assets_img_foody_merchant_icbasket = 2131231113;

  public static final int assets_img_foody_merchant_iccortagpreferredbg = 2131231114;

  public static final int assets_img_foody_merchant_ichalfshare20 = 2131231115;

  /**
   * This id is distinct from nowfood_dishitem_icitemlocation further down, although the two names
   * end alike. Each id resolves only to its own image.
   */
  public static final int assets_img_foody_merchant_icitemlocation = 2131231116;

  public static final int assets_img_foody_merchant_icitemtime = 2131231117;

  public static final int assets_img_foody_merchant_icratingstarempty = 2131231118;

  public static final int assets_img_foody_merchant_icratingstarfill = 2131231119;

  public static final int assets_img_foody_merchant_illus_busy_color = 2131231120;

  public static final int assets_img_foody_merchant_illusshopclose = 2131231121;

  public static final int assets_img_foody_merchant_itemsverified24 = 2131231122;

  public static final int assets_img_foody_merchant_last_order = 2131231123;

  public static final int assets_img_foody_merchant_merchant_busy = 2131231124;

  public static final int assets_img_foody_merchant_merchant_closed = 2131231125;

  public static final int assets_img_foody_merchant_merchant_out_of_distance = 2131231126;

  public static final int assets_img_foody_merchant_merchant_verified_icon = 2131231127;

  public static final int assets_img_foody_myorder_calldriver = 2131231128;

  public static final int assets_img_foody_myorder_chat = 2131231129;

  public static final int assets_img_foody_myorder_chatdriver = 2131231130;

  public static final int assets_img_foody_myorder_ic_delivery_cs_orange = 2131231131;

  public static final int assets_img_foody_myorder_ic_estimated_time = 2131231132;

  public static final int assets_img_foody_myorder_ic_get_direction = 2131231133;

  public static final int assets_img_foody_myorder_ic_half_print_20 = 2131231134;

  public static final int assets_img_foody_myorder_ic_map_location_aim = 2131231135;

  public static final int assets_img_foody_myorder_ic_map_share1 = 2131231136;

  public static final int assets_img_foody_myorder_ic_me_support_centre = 2131231137;

  public static final int assets_img_foody_myorder_ic_star = 2131231138;

  public static final int assets_img_foody_myorder_icon_refund_stamp = 2131231139;

  public static final int assets_img_foody_myorder_illusemptycolor = 2131231140;

  public static final int assets_img_foody_myorder_illusemptyhistorycolor = 2131231141;

  public static final int assets_img_foody_myorder_shipper_info = 2131231142;

  public static final int assets_img_foody_myorder_star = 2131231143;

  public static final int assets_img_foody_myorder_status_cancelled = 2131231144;

  public static final int assets_img_foody_myorder_support = 2131231145;

  public static final int assets_img_foody_now_logo_iclogosf = 2131231146;

  public static final int assets_img_foody_nowtableclosing_ic_arrow_down_20 = 2131231147;

  public static final int assets_img_foody_nowtableclosing_ic_deal = 2131231148;

  public static final int assets_img_foody_nowtableclosing_ic_deal_1d = 2131231149;

  public static final int assets_img_foody_nowtableclosing_ic_deal_flash_sale = 2131231150;

  public static final int assets_img_foody_nowtableclosing_ic_deal_half_price = 2131231151;

  public static final int assets_img_foody_orderdetail_defaultdishphoto = 2131231152;

  public static final int assets_img_foody_orderdetail_ic_status_info = 2131231153;

  public static final int assets_img_foody_placeholder_banner = 2131231154;

  public static final int assets_img_foody_placeholder_circle = 2131231155;

  public static final int assets_img_foody_placeholder_item = 2131231156;

  public static final int assets_img_foody_placeholder_item_small = 2131231157;

  public static final int assets_img_foody_promotion_icon_something_wrong = 2131231158;

  public static final int assets_img_foody_promotion_illusnocouponcolor = 2131231159;

  public static final int assets_img_foody_promotion_imgcombinedshape = 2131231160;

  public static final int assets_img_foody_promotion_imgdown = 2131231161;

  public static final int assets_img_foody_promotion_imgup = 2131231162;

  public static final int assets_img_foody_rating_defaultdriveravatar = 2131231163;

  public static final int assets_img_foody_rating_iconimgpause = 2131231164;

  public static final int assets_img_foody_rating_iconimgplay = 2131231165;

  public static final int assets_img_foody_rating_iconplayercontrolbutton = 2131231166;

  public static final int assets_img_foody_rating_iconplayerloading = 2131231167;

  public static final int assets_img_foody_rating_iconthumbdownactive = 2131231168;

  public static final int assets_img_foody_rating_iconthumbdownnormal = 2131231169;

  public static final int assets_img_foody_rating_iconthumbupactive = 2131231170;

  public static final int assets_img_foody_rating_iconthumbupnormal = 2131231171;

  public static final int assets_img_foody_rating_icpromotiongraystar = 2131231172;

  public static final int assets_img_foody_rating_icpromotionyellowstar = 2131231173;

  public static final int assets_img_foody_rating_icratinghappy = 2131231174;

  public static final int assets_img_foody_rating_icratingjustok = 2131231175;

  public static final int assets_img_foody_rating_icratingstarempty = 2131231176;

  public static final int assets_img_foody_rating_icratingunhappy = 2131231177;

  public static final int assets_img_foody_rating_icreviewsphoto = 2131231178;

  public static final int assets_img_foody_rating_noreviews = 2131231179;

  public static final int assets_img_foody_rating_other_tip = 2131231180;

  public static final int assets_img_foody_rating_ratingstarempty = 2131231181;

  public static final int assets_img_foody_rating_star_yellow = 2131231182;

  public static final int assets_img_foody_review_defaultuseravatar = 2131231183;

  public static final int assets_img_foody_review_iconlogofoodyactive = 2131231184;

  public static final int assets_img_foody_review_illusnoreviewcolor = 2131231185;

  public static final int assets_img_foody_review_shopeefoodicon = 2131231186;

  public static final int assets_img_foody_search_illus_no_result_all = 2131231187;

  public static final int assets_img_foody_ship_checkout_ic_delivery_time_normal = 2131231188;

  public static final int assets_img_foody_ship_common_arrow_right = 2131231189;

  public static final int assets_img_foody_ship_common_ic_cutting_line = 2131231190;

  public static final int assets_img_foody_ship_common_ic_note = 2131231191;

  public static final int assets_img_foody_ship_common_ic_nowship_recepient_address_disable = 2131231192;

  public static final int assets_img_foody_ship_common_ic_nowship_recepient_address_doing = 2131231193;

  public static final int assets_img_foody_ship_common_ic_nowship_recepient_address_done = 2131231194;

  public static final int assets_img_foody_ship_common_ic_nowship_recepient_address_not_yet = 2131231195;

  public static final int assets_img_foody_ship_common_ic_nowship_sender_address = 2131231196;

  public static final int assets_img_foody_ship_common_ic_recipient_pin = 2131231197;

  /**
   * The trailing 1 belongs to the resource name, so this entry has an id of its own next to
   * ic_recipient_pin.
   */
  public static final int assets_img_foody_ship_common_ic_recipient_pin1 = 2131231198;

  public static final int assets_img_foody_ship_common_ic_recipient_pin_disable = 2131231199;

  public static final int assets_img_foody_ship_common_icon_radio_select = 2131231200;

  public static final int assets_img_foody_ship_common_icon_radio_unselect = 2131231201;

  public static final int assets_img_foody_ship_guideline_illus_ship_2 = 2131231202;

  public static final int assets_img_foody_ship_guideline_illus_ship_3 = 2131231203;

  public static final int assets_img_foody_ship_guideline_illus_ship_4 = 2131231204;

  public static final int assets_img_foody_ship_guideline_illus_ship_5 = 2131231205;

  public static final int assets_img_foody_ship_myorder_ic_delivery_pin_address_icon = 2131231206;

  public static final int assets_img_foody_ship_myorder_ic_delivery_time_normal = 2131231207;

  public static final int assets_img_foody_ship_myorder_ic_drop_delivered = 2131231208;

  public static final int assets_img_foody_ship_myorder_ic_drop_failed_rebranding = 2131231209;

  public static final int assets_img_foody_ship_myorder_ic_nowship_recepient_address = 2131231210;

  public static final int assets_img_foody_ship_myorder_ic_sender = 2131231211;

  /**
   * This is the last id in the block. From 2131231050 to 2131231330 the ids cover 281 consecutive
   * entries, so adding an image whose name sorts into the middle shifts the value of every entry
   * after it.
   */
  public static final int assets_img_foody_ship_myorder_recipient1 = 2131231212;

  public static final int assets_img_foody_ship_shipinfopage_add_recipient_disabled = 2131231213;

  public static final int assets_img_foody_ship_shipinfopage_btn_take_picture = 2131231214;

  public static final int assets_img_foody_ship_shipinfopage_ic_add_recipient = 2131231215;

  public static final int assets_img_foody_ship_shipinfopage_ic_camera = 2131231216;

  public static final int assets_img_foody_ship_shipinfopage_ic_current_location = 2131231217;

  public static final int assets_img_foody_ship_shipinfopage_ic_id_card = 2131231218;

  public static final int assets_img_foody_ship_shipinfopage_ic_id_card_bg = 2131231219;

  public static final int assets_img_foody_ship_shipinfopage_ic_id_card_pending = 2131231220;

  public static final int assets_img_foody_ship_shipinfopage_ic_info_open_drawer = 2131231221;

  public static final int assets_img_foody_ship_shipinfopage_ic_map_sender = 2131231222;

  public static final int assets_img_foody_ship_shipinfopage_ic_now_support = 2131231223;

  public static final int assets_img_foody_ship_shipinfopage_ic_nowship_recepient_address = 2131231224;

  public static final int assets_img_foody_ship_shipinfopage_ic_optimize_route = 2131231225;

  public static final int assets_img_foody_ship_shipinfopage_ic_optimize_route_disabled = 2131231226;

  public static final int assets_img_foody_ship_shipinfopage_ic_view = 2131231227;

  public static final int assets_img_foody_ship_shipinfopage_icon_contact_phone = 2131231228;

  public static final int assets_img_foody_ship_shipinfopage_icon_selected_ship = 2131231229;

  public static final int assets_img_foody_ship_shipinfopage_icon_unselected = 2131231230;

  public static final int assets_img_foody_ship_shipinfopage_illus_instant_cod = 2131231231;

  public static final int assets_img_foody_ship_shipinfopage_illus_no_busy = 2131231232;

  public static final int assets_img_foody_ship_shipinfopage_recipient1 = 2131231233;

  public static final int assets_img_foody_ship_shipinfopage_service_info_background = 2131231234;

  public static final int assets_img_foody_ship_shipinfopage_ship_pickup_time = 2131231235;

  public static final int assets_img_foody_shopee_logo_iclogoshopee = 2131231236;

  public static final int assets_img_foody_shopitem_ic_red_dot_add_to_cart = 2131231237;

  public static final int assets_img_foody_shopitem_ic_tapping_select_add = 2131231238;

  public static final int assets_img_foody_shopitem_ic_tapping_select_empty = 2131231239;

  public static final int assets_img_foody_shopitem_ic_tapping_select_subtract = 2131231240;

  public static final int assets_img_foody_tabbar_ic_tab_bar_home_normal = 2131231241;

  public static final int assets_img_foody_tabbar_ic_tab_bar_home_selected = 2131231242;

  public static final int assets_img_foody_tabbar_ic_tab_bar_order_normal = 2131231243;

  public static final int assets_img_foody_tabbar_ic_tab_bar_order_selected = 2131231244;

  public static final int assets_img_foody_tabbar_ic_tab_bar_save_normal = 2131231245;

  public static final int assets_img_foody_tabbar_ic_tab_bar_save_selected = 2131231246;

  public static final int assets_img_foody_videoplayer_icnavsettings = 2131231247;

  public static final int assets_img_foody_videoplayer_icrotate = 2131231248;

  public static final int assets_img_foody_videoplayer_icrotatelandscape = 2131231249;

  public static final int assets_img_foody_videoplayer_icsoundoff = 2131231250;

  public static final int assets_img_foody_videoplayer_icsoundon = 2131231251;

  public static final int assets_img_foody_videoplayer_ictryagain = 2131231252;

  public static final int assets_img_foody_videoplayer_icwhiteround = 2131231253;

  public static final int assets_img_foody_voucher_img_claimed_stamp_vn = 2131231254;

  public static final int assets_img_foody_voucher_img_invalid_stamp = 2131231255;

  public static final int assets_img_foody_voucher_imgclaimedstamp = 2131231256;

  public static final int assets_img_foody_voucher_imgexpired = 2131231257;

  public static final int assets_img_foody_voucher_imgexpiredvn = 2131231258;

  public static final int assets_img_foody_voucher_imgused = 2131231259;

  public static final int assets_img_foody_voucher_imgusedvn = 2131231260;

  public static final int assets_img_foody_voucher_invalid_stamp_vn = 2131231261;

  public static final int assets_img_foody_weather_ic_weather_cold = 2131231262;

  public static final int assets_img_foody_weather_ic_weather_heavy_rain = 2131231263;

  public static final int assets_img_foody_weather_ic_weather_hot = 2131231264;

  public static final int assets_img_foody_weather_ic_weather_storm = 2131231265;

  public static final int assets_img_ic_cbot_topup = 2131231266;

  public static final int assets_img_ic_cbot_withdrawid = 2131231267;

  public static final int assets_img_ic_chat_average = 2131231268;

  public static final int assets_img_ic_chat_bad = 2131231269;

  public static final int assets_img_ic_chat_good = 2131231270;

  public static final int assets_img_ic_general_send_white = 2131231271;

  public static final int assets_img_ic_radio_normal = 2131231272;

  public static final int assets_img_ic_radio_selected = 2131231273;

  public static final int assets_img_intent_img_shopee_express = 2131231274;

  public static final int assets_img_newcategory_img_shopee_express = 2131231275;

  public static final int assets_img_newcategory_img_shopee_express_tw = 2131231276;

  public static final int assets_img_nowfood_autobind_ic_bag = 2131231277;

  public static final int assets_img_nowfood_autobind_ic_link = 2131231278;

  public static final int assets_img_nowfood_autobind_ic_me = 2131231279;

  public static final int assets_img_nowfood_autobind_ic_voucher = 2131231280;

  public static final int assets_img_nowfood_autobind_shopee_avatar = 2131231281;

  public static final int assets_img_nowfood_autobind_shopeefood_logo = 2131231282;

  public static final int assets_img_nowfood_autobind_slice_bg = 2131231283;

  public static final int assets_img_nowfood_checkout_checkoutpickup = 2131231284;

  public static final int assets_img_nowfood_defaultbackgroundbanner = 2131231285;

  public static final int assets_img_nowfood_defaultbackgroundcommonbig = 2131231286;

  public static final int assets_img_nowfood_defaultbackgrounditem = 2131231287;

  public static final int assets_img_nowfood_defaultbackgroundpopup = 2131231288;

  public static final int assets_img_nowfood_defaultbackgroundshopheader = 2131231289;

  public static final int assets_img_nowfood_defaultcmcategory = 2131231290;

  public static final int assets_img_nowfood_defaultcmldpbackground = 2131231291;

  public static final int assets_img_nowfood_defaultdriver = 2131231292;

  public static final int assets_img_nowfood_defaultimage = 2131231293;

  public static final int assets_img_nowfood_defaultimagelogo = 2131231294;

  public static final int assets_img_nowfood_dishitem_icitemlocation = 2131231295;

  public static final int assets_img_nowfood_dishitem_icitemtime = 2131231296;

  public static final int assets_img_nowfood_dishitem_shopicondetail = 2131231297;

  public static final int assets_img_nowfood_dishitem_shopiconhome = 2131231298;

  public static final int assets_img_nowfood_flashsale_fire = 2131231299;

  public static final int assets_img_nowfood_flashsale_flashsaleicon = 2131231300;

  public static final int assets_img_nowfood_flashsale_flashsaletitle = 2131231301;

  public static final int assets_img_nowfood_flashsale_labelshockingsale = 2131231302;

  public static final int assets_img_nowfood_flashsale_shockingsaletitle = 2131231303;

  public static final int assets_img_nowfood_flashsale_shop = 2131231304;

  public static final int assets_img_nowfood_flashsale_shopeefoodflashsale = 2131231305;

  public static final int assets_img_nowfood_flashsale_shoppingbasket = 2131231306;

  public static final int assets_img_nowfood_fullyclaimed = 2131231307;

  public static final int assets_img_nowfood_greenvoucherleft = 2131231308;

  public static final int assets_img_nowfood_greenvoucherright = 2131231309;

  public static final int assets_img_nowfood_halfhalf_bannerbackground = 2131231310;

  public static final int assets_img_nowfood_halfhalf_bannericon = 2131231311;

  public static final int assets_img_nowfood_halfhalf_iconbackground = 2131231312;

  public static final int assets_img_nowfood_halfhalf_paotungapp = 2131231313;

  public static final int assets_img_nowfood_homebg = 2131231314;

  public static final int assets_img_nowfood_ic_labelselected = 2131231315;

  public static final int assets_img_nowfood_iclocation16 = 2131231316;

  public static final int assets_img_nowfood_icon_contact = 2131231317;

  public static final int assets_img_nowfood_iconshopeefood = 2131231318;

  public static final int assets_img_nowfood_labelorangeleft = 2131231319;

  public static final int assets_img_nowfood_labelorangeright = 2131231320;

  public static final int assets_img_nowfood_logoredbackground = 2131231321;

  public static final int assets_img_nowfood_martemptyresult = 2131231322;

  public static final int assets_img_nowfood_me_avatar_placeholder = 2131231323;

  public static final int assets_img_nowfood_new_voucher_shipping_icon = 2131231324;

  public static final int assets_img_nowfood_paymentvoucher = 2131231325;

  public static final int assets_img_nowfood_paymentvouchercheck = 2131231326;

  public static final int assets_img_nowfood_pickup = 2131231327;

  public static final int assets_img_nowfood_placeholder_banner = 2131231328;

  public static final int assets_img_nowfood_placeholder_circle = 2131231329;

  public static final int assets_img_nowfood_placeholder_item = 2131231330;


    /**
     * Every field here is a static final int with a constant initializer, so Java inlines the
     * value into each class that reads it. Changing a number only takes effect in callers that are
     * recompiled; stale class files keep the old value.
     */
    public static final int assets_img_nowfood_placeholder_item_small = 2131231331;
    public static final int assets_img_nowfood_popupbg = 2131231332;
    public static final int assets_img_nowfood_productvouchercard = 2131231333;
    public static final int assets_img_nowfood_redvoucherleft = 2131231334;
    public static final int assets_img_nowfood_redvoucherright = 2131231335;
    public static final int assets_img_nowfood_savingpass_discount = 2131231336;
    public static final int assets_img_nowfood_savingpass_paymentsuccessheaderid = 2131231337;
    public static final int assets_img_nowfood_savingpass_paymentsuccessheadervn = 2131231338;
    public static final int assets_img_nowfood_sharing_shareqrcode = 2131231339;
    public static final int assets_img_nowfood_shippingvouchercard = 2131231340;
    public static final int assets_img_nowfood_shopitem_discount = 2131231341;
    public static final int assets_img_nowfood_shopitem_discountgreen = 2131231342;
    public static final int assets_img_nowfood_shopitem_liked = 2131231343;
    public static final int assets_img_nowfood_shopitem_orderdiscount = 2131231344;
    public static final int assets_img_nowfood_shopitem_shippingfee = 2131231345;
    public static final int assets_img_nowfood_shopitem_shippingfeeblack = 2131231346;
    public static final int assets_img_nowfood_shopitem_shippingfeegray = 2131231347;
    public static final int assets_img_nowfood_shopitem_shippingfeegreen = 2131231348;
    public static final int assets_img_nowfood_shopitem_starsmall = 2131231349;
    public static final int assets_img_nowfood_shortcutlogo = 2131231350;
    public static final int assets_img_nowfood_storelisting_polygon = 2131231351;
    public static final int assets_img_nowfood_storelisting_see_more_popup_bg = 2131231352;
    public static final int assets_img_nowfood_subscription_nobrowse = 2131231353;
    public static final int assets_img_nowfood_subscription_nosubscription = 2131231354;
    public static final int assets_img_nowfood_subscription_subscribesuccessful = 2131231355;
    public static final int assets_img_nowfood_subscription_subscriptionstatusbg = 2131231356;
    public static final int assets_img_nowfood_subscription_vnsubscribesuccess = 2131231357;
    public static final int assets_img_nowfood_tooth_dllandingpagetooth = 2131231358;
    public static final int assets_img_nowfood_tooth_toothgreen = 2131231359;
    public static final int assets_img_nowfood_tooth_toothgrey = 2131231360;
    public static final int assets_img_nowfood_tooth_toothred = 2131231361;
    public static final int assets_img_nowfood_tooth_toothwhite = 2131231362;
    public static final int assets_img_nowfood_tooth_voucherpopuptooth = 2131231363;
    public static final int assets_img_nowfood_vn_authentication_bind_shopee_success = 2131231364;
    public static final int assets_img_nowfood_vn_checkout_countdown = 2131231365;
    public static final int assets_img_nowfood_vn_checkout_icd2d = 2131231366;
    public static final int assets_img_nowfood_vn_checkout_icnote = 2131231367;
    public static final int assets_img_nowfood_vn_checkout_icplasticcutlery = 2131231368;
    public static final int assets_img_nowfood_vn_checkout_ictipfordriver = 2131231369;
    public static final int assets_img_nowfood_vn_checkout_ictiptodriver = 2131231370;
    public static final int assets_img_nowfood_vn_checkout_illusgreenoption = 2131231371;
    public static final int assets_img_nowfood_vn_checkout_payments_info_tip = 2131231372;
    public static final int assets_img_nowfood_vn_common_cornercheckedicon = 2131231373;
    public static final int assets_img_nowfood_vn_common_icclosedark = 2131231374;
    public static final int assets_img_nowfood_vn_common_ichalfdelete20 = 2131231375;
    public static final int assets_img_nowfood_vn_common_icnavmoreorange = 2131231376;
    public static final int assets_img_nowfood_vn_common_iconnormaladd = 2131231377;
    public static final int assets_img_nowfood_vn_common_iconsomethingwrong = 2131231378;
    public static final int assets_img_nowfood_vn_common_icwarningproductcard18only = 2131231379;
    public static final int assets_img_nowfood_vn_common_illusemptycommon = 2131231380;
    public static final int assets_img_nowfood_vn_common_illusnoresultcolor = 2131231381;
    public static final int assets_img_nowfood_vn_common_imgmyordershipper = 2131231382;
    public static final int assets_img_nowfood_vn_common_right_arrow_normal = 2131231383;
    public static final int assets_img_nowfood_vn_flashsale_flash_sale = 2131231384;
    public static final int assets_img_nowfood_vn_flashsale_icflashsaleitemtag = 2131231385;
    public static final int assets_img_nowfood_vn_generalerror_illusbusycolor = 2131231386;
    public static final int assets_img_nowfood_vn_home_iccategoryall = 2131231387;
    public static final int assets_img_nowfood_vn_home_ichistoryorder = 2131231388;
    public static final int assets_img_nowfood_vn_link_iclink = 2131231389;
    public static final int assets_img_nowfood_vn_me_linkshopeepay = 2131231390;
    public static final int assets_img_nowfood_vn_merchant_ic_fee = 2131231391;
    public static final int assets_img_nowfood_vn_merchant_ic_ship_by_merchant = 2131231392;
    public static final int assets_img_nowfood_vn_merchant_ic_shop_info = 2131231393;
    public static final int assets_img_nowfood_vn_merchant_ic_warning_productcard_18only = 2131231394;
    public static final int assets_img_nowfood_vn_merchant_iccortagpreferredbg = 2131231395;
    public static final int assets_img_nowfood_vn_merchant_icitemlocation = 2131231396;
    public static final int assets_img_nowfood_vn_merchant_icitemtime = 2131231397;
    public static final int assets_img_nowfood_vn_merchant_icpromotiongraystar = 2131231398;
    public static final int assets_img_nowfood_vn_merchant_itemsverified24 = 2131231399;
    public static final int assets_img_nowfood_vn_merchant_lastorder = 2131231400;
    public static final int assets_img_nowfood_vn_merchant_merchant_verified_icon = 2131231401;
    public static final int assets_img_nowfood_vn_myorder_icmaplocationaim = 2131231402;
    public static final int assets_img_nowfood_vn_myorder_icmesupportcentre = 2131231403;
    public static final int assets_img_nowfood_vn_now_logo_iclogosf = 2131231404;
    public static final int assets_img_nowfood_vn_rating_iconlogofoodyactive = 2131231405;
    public static final int assets_img_nowfood_vn_rating_shopeefoodicon = 2131231406;
    public static final int assets_img_nowfood_vn_search_icsearchclearpink = 2131231407;
    public static final int assets_img_nowfood_vn_search_illus_no_result_all = 2131231408;
    public static final int assets_img_nowfood_vn_ship_ic_delivery_pin_address_icon = 2131231409;
    public static final int assets_img_nowfood_vn_ship_ic_nowship_recepient_address = 2131231410;
    public static final int assets_img_nowfood_vn_shopee_logo_iclogoshopee = 2131231411;
    public static final int assets_img_nowfood_vn_voucher_imgexpired = 2131231412;
    public static final int assets_img_nowfood_vn_voucher_imgexpiredvn = 2131231413;
    public static final int assets_img_nowfood_vn_voucher_imgused = 2131231414;
    public static final int assets_img_nowfood_vn_voucher_imgusedvn = 2131231415;
    public static final int assets_img_nowfood_vn_weather_ic_weather_cold = 2131231416;
    public static final int assets_img_nowfood_vn_weather_ic_weather_heavy_rain = 2131231417;
    public static final int assets_img_nowfood_vn_weather_ic_weather_hot = 2131231418;
    public static final int assets_img_nowfood_vn_weather_ic_weather_storm = 2131231419;
    public static final int assets_img_nowfood_voucher_shipping_icon = 2131231420;
    public static final int assets_img_nowfood_voucher_voucher_bg = 2131231421;
    public static final int assets_img_nowfood_voucher_voucherstackbackground = 2131231422;
    public static final int assets_img_nowfood_vouchercardgreenbg = 2131231423;
    public static final int assets_img_nowfood_vouchercardmiddle = 2131231424;
    public static final int assets_img_nowfood_vouchercardredbg = 2131231425;
    public static final int assets_img_nowfood_yellowvoucherleft = 2131231426;
    public static final int assets_img_nowfood_yellowvoucherright = 2131231427;
    public static final int assets_img_order_none = 2131231428;
    public static final int assets_img_presaledeals_dashedline = 2131231429;
    public static final int assets_img_presaledeals_icmap = 2131231430;
    public static final int assets_img_presaledeals_membershipprotection = 2131231431;
    public static final int assets_img_presaledeals_my_presale_deal = 2131231432;
    public static final int assets_img_presaledeals_order_with_presale = 2131231433;
    public static final int assets_img_presaledeals_purchase_voucher = 2131231434;
    public static final int assets_img_presaledeals_resultbg = 2131231435;
    public static final int assets_img_presaledeals_resultsuccess = 2131231436;
    public static final int assets_img_presaledeals_savelabel = 2131231437;
    public static final int assets_img_presaledeals_step1 = 2131231438;
    public static final int assets_img_presaledeals_step2 = 2131231439;
    public static final int assets_img_presaledeals_step3 = 2131231440;
    public static final int assets_img_presaledeals_step4 = 2131231441;
    public static final int assets_img_shop_icon = 2131231442;
    public static final int assets_img_something_wrong = 2131231443;
    public static final int assets_img_spx_logo = 2131231444;
    public static final int assets_img_spxinstant_bannerid = 2131231445;
    public static final int assets_img_spxinstant_bannervn = 2131231446;
    public static final int assets_img_spxinstant_guideline_illusship2 = 2131231447;
    public static final int assets_img_spxinstant_guideline_illusship3 = 2131231448;
    public static final int assets_img_spxinstant_guideline_illusship4 = 2131231449;
    public static final int assets_img_spxinstant_guideline_illusship5 = 2131231450;
    public static final int assets_img_spxinstant_icdeliverytimenormal = 2131231451;
    public static final int assets_img_spxinstant_iconsomethingwrong = 2131231452;
    public static final int assets_img_spxinstant_icsubmitcountdown = 2131231453;
    public static final int assets_img_spxinstant_imgdown = 2131231454;
    public static final int assets_img_spxinstant_imgup = 2131231455;
    public static final int assets_img_spxinstant_labelorangeleft = 2131231456;
    public static final int assets_img_spxinstant_labelorangeright = 2131231457;
    public static final int assets_img_spxinstant_linkshopeepay = 2131231458;
    public static final int assets_img_spxinstant_now_logo_iclogosf = 2131231459;
    public static final int assets_img_spxinstant_order_oderstatusassigned = 2131231460;
    public static final int assets_img_spxinstant_order_oderstatuscancelled = 2131231461;
    public static final int assets_img_spxinstant_order_oderstatuscompleted = 2131231462;
    public static final int assets_img_spxinstant_order_oderstatuscreated = 2131231463;
    public static final int assets_img_spxinstant_order_oderstatuspicked = 2131231464;
    public static final int assets_img_spxinstant_order_oderstatusreturned = 2131231465;
    public static final int assets_img_spxinstant_placeholder = 2131231466;
    public static final int assets_img_spxinstant_productvouchercard = 2131231467;
    public static final int assets_img_spxinstant_scooter = 2131231468;
    public static final int assets_img_spxinstant_size_sizel = 2131231469;
    public static final int assets_img_spxinstant_size_sizem = 2131231470;
    public static final int assets_img_spxinstant_size_sizes = 2131231471;
    public static final int assets_img_spxinstant_spxlogo = 2131231472;
    public static final int assets_img_spxinstant_spxlogoid = 2131231473;
    public static final int assets_img_spxinstant_tooth_toothgrey = 2131231474;
    public static final int assets_img_spxinstant_tooth_toothred = 2131231475;
    public static final int assets_img_spxinstant_tooth_toothwhite = 2131231476;
    /**
     * The entries now move from the assets_img group to the assets_png group. The ids still
     * continue in sequence, so the prefix gives no separate numeric range.
     */
    public static final int assets_png_premiumheader = 2131231477;
    /**
     * The step from the previous field to this one is 1. From here to the next field it is 2,
     * because 2131231480 is never assigned in this class.
     */
    public static final int avd_hide_password = 2131231478;
    public static final int avd_show_password = 2131231479;
    /**
     * Ids here skip 2131231480, so the numbers are not contiguous. Code must never find a
     * neighbouring drawable by adding or subtracting 1 from an id; it must name the field.
     */
    public static final int below_shadow = 2131231481;
    /**
     * The hex-like parts of these names are part of the identifier as written. Nothing in this
     * class links them to any value, so renaming a drawable's content does not change its id.
     */
    public static final int bg_0099cb_border_radius_3 = 2131231482;
    public static final int bg_3b589c_border_radius_3 = 2131231483;
    public static final int bg_banner_placeholder = 2131231484;
    public static final int bg_banner_placeholder_16_3 = 2131231485;
    public static final int bg_banner_placeholder_16_5 = 2131231486;
    public static final int bg_banner_placeholder_16_9 = 2131231487;
    /**
     * Ids jump from 2131231487 to 2131231489 here, with 2131231488 unused. This is one of several
     * gaps, along with 2131231502 to 2131231503 and 2131231512.
     */
    public static final int bg_blue_border_radius_corner_90 = 2131231489;
    public static final int bg_border_bottom = 2131231490;
    public static final int bg_border_box = 2131231491;
    public static final int bg_btn_promo_apply = 2131231492;
    public static final int bg_btn_round_bluey_grey_10 = 2131231493;
    public static final int bg_btn_round_red = 2131231494;
    public static final int bg_btn_rounded_corner_red = 2131231495;
    public static final int bg_button_gray_tranparent_radius_3 = 2131231496;
    public static final int bg_circle_red = 2131231497;
    public static final int bg_cover_tran = 2131231498;
    public static final int bg_drop_down_checked = 2131231499;
    public static final int bg_f1f1f1_border_radius_3 = 2131231500;
    public static final int bg_ff036cdc_border_radius_5 = 2131231501;
    /**
     * This field follows 2131231501 directly and takes 2131231504, leaving two numbers unassigned
     * between them.
     */
    public static final int bg_gallery_button_round_corner = 2131231504;
    public static final int bg_gallery_gray_round_corner = 2131231505;
    public static final int bg_gallery_gray_top_border = 2131231506;
    public static final int bg_gallery_gray_top_left_border = 2131231507;
    public static final int bg_gallery_image_selector = 2131231508;
    public static final int bg_gallery_oval_red = 2131231509;
    public static final int bg_gray_border_radius_5 = 2131231510;
    public static final int bg_gray_e6e6e6_radius_3 = 2131231511;
    /**
     * The value 2131231512 is skipped before this entry.
     */
    public static final int bg_header_dialog_round_top = 2131231513;
    public static final int bg_header_dialog_round_top_border_bottom = 2131231514;
    public static final int bg_light_gray_border_radius_3 = 2131231515;
    public static final int bg_progress_bar = 2131231516;
    public static final int bg_progress_bar_red = 2131231517;
    public static final int bg_progress_bar_white_1 = 2131231518;
    /**
     * Ids 2131231519 and 2131231520 have no field, so this entry is 3 above the one before it.
     */
    public static final int bg_round_charcoal_grey = 2131231521;
    public static final int bg_round_corner_strawberry_pinkish_red_50dp = 2131231522;
    /**
     * This is the largest gap in the class, from 2131231522 to 2131231530. Seven numbers between
     * them have no constant here.
     */
    public static final int bg_tabbar_view_border_left_radius_2 = 2131231530;
    public static final int bg_tabbar_view_border_radius_2 = 2131231531;
    public static final int bg_tabbar_view_border_right_radius_2 = 2131231532;
    public static final int bg_toolbar_border_bottom = 2131231533;
    public static final int bg_transparent;
    /**
     * Values near this entry also skip numbers. Keep the ascending order when adding fields so a
     * gap is easy to spot.
     */
    public static final int bg_white_border = 2131231537;
    public static final int bg_white_border_radius_3 = 2131231538;
    public static final int bg_white_border_radius_5;
    /**
     * Ids continue at 2131231541 and then 2131231544. The numbers in between are not declared in
     * this class.
     */
    public static final int bg_white_form_light_grey_border_radius_corner = 2131231541;
    public static final int black_button_background = 2131231544;
    public static final int border = 2131231545;
    public static final int border_bottom = 2131231546;
    public static final int bottom_shadow2 = 2131231547;
    public static final int bs_ic_clear = 2131231548;
    public static final int bs_ic_clear_light = 2131231549;
    public static final int bs_ic_more = 2131231550;
    public static final int bs_ic_more_light = 2131231551;
    public static final int bs_list_dark_selector = 2131231552;
    public static final int bs_list_selector = 2131231553;
    public static final int btn_blue_background = 2131231554;
    /**
     * These checkbox and radio entries come as matched pairs: the two state images and the two
     * animations between them. A caller that swaps states needs both directions to exist, so
     * remove or rename them together.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231555;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231556;
    public static final int btn_checkbox_unchecked_mtrl = 2131231557;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231558;
    public static final int btn_coin_primary = 2131231559;
    public static final int btn_ic_select_red = 2131231560;
    public static final int btn_orange_background = 2131231561;
    /**
     * Ids step from 2131231561 to 2131231563 here, leaving 2131231562 unassigned.
     */
    public static final int btn_radio_off_mtrl = 2131231563;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231564;
    public static final int btn_radio_on_mtrl = 2131231565;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231566;
    public static final int btn_red_background = 2131231567;
    /**
     * The ids jump from 2131231567 to 2131231571 before this entry.
     */
    public static final int calendar_bg_selector = 2131231571;
    /**
     * The focus marker has a fill and an outline as two separate ids. Both are needed to draw the
     * full marker.
     */
    public static final int cameraview_focus_marker_fill = 2131231573;
    public static final int cameraview_focus_marker_outline = 2131231574;
    /**
     * 2131231579 follows 2131231574, so four numbers are skipped here.
     */
    public static final int circular_progress_bar = 2131231579;
    /**
     * The com_facebook_ prefix groups drawables used with the Facebook SDK. Their ids run from
     * 2131231581 to 2131231603 with no gaps inside the group.
     */
    public static final int com_facebook_auth_dialog_background = 2131231581;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231582;
    public static final int com_facebook_auth_dialog_header_background = 2131231583;
    public static final int com_facebook_button_background = 2131231584;
    public static final int com_facebook_button_icon = 2131231585;
    public static final int com_facebook_button_like_background = 2131231586;
    public static final int com_facebook_button_like_icon_selected = 2131231587;
    public static final int com_facebook_button_send_background = 2131231588;
    public static final int com_facebook_button_send_icon_blue = 2131231589;
    public static final int com_facebook_button_send_icon_white = 2131231590;
    public static final int com_facebook_close = 2131231591;
    public static final int com_facebook_favicon_blue = 2131231592;
    public static final int com_facebook_profile_picture_blank_portrait = 2131231593;
    public static final int com_facebook_profile_picture_blank_square = 2131231594;
    public static final int com_facebook_send_button_icon = 2131231595;
    /**
     * The tooltip entries come in two colour sets, black and blue. Each set has the same four
     * parts: background, bottom nub, top nub and close mark. Code that switches style must pick
     * all four from one set.
     */
    public static final int com_facebook_tooltip_black_background = 2131231596;
    public static final int com_facebook_tooltip_black_bottomnub = 2131231597;
    public static final int com_facebook_tooltip_black_topnub = 2131231598;
    public static final int com_facebook_tooltip_black_xout = 2131231599;
    public static final int com_facebook_tooltip_blue_background = 2131231600;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131231601;
    public static final int com_facebook_tooltip_blue_topnub = 2131231602;
    public static final int com_facebook_tooltip_blue_xout = 2131231603;
    /**
     * This share icon group starts at 2131231605, skipping 2131231604. Inside the group the ids
     * are contiguous up to 2131231622.
     */
    public static final int com_ixtefen_shopee_ic_send = 2131231605;
    public static final int com_ixtefen_shopee_ic_share_bt = 2131231606;
    public static final int com_ixtefen_shopee_ic_share_buzz = 2131231607;
    public static final int com_ixtefen_shopee_ic_share_copyinfo = 2131231608;
    public static final int com_ixtefen_shopee_ic_share_copylink = 2131231609;
    public static final int com_ixtefen_shopee_ic_share_email = 2131231610;
    public static final int com_ixtefen_shopee_ic_share_fb = 2131231611;
    public static final int com_ixtefen_shopee_ic_share_fbmessenger = 2131231612;
    public static final int com_ixtefen_shopee_ic_share_ig = 2131231613;
    public static final int com_ixtefen_shopee_ic_share_line = 2131231614;
    public static final int com_ixtefen_shopee_ic_share_more = 2131231615;
    public static final int com_ixtefen_shopee_ic_share_pi = 2131231616;
    public static final int com_ixtefen_shopee_ic_share_sms = 2131231617;
    public static final int com_ixtefen_shopee_ic_share_telegram = 2131231618;
    public static final int com_ixtefen_shopee_ic_share_tw = 2131231619;
    public static final int com_ixtefen_shopee_ic_share_viber = 2131231620;
    public static final int com_ixtefen_shopee_ic_share_wa = 2131231621;
    public static final int com_ixtefen_shopee_ic_share_zalo = 2131231622;
    /**
     * This follows 2131231622 with a gap of one, at 2131231623.
     */
    public static final int common_full_open_on_phone = 2131231624;
    /**
     * The Google sign-in button drawables come in icon and text forms, each with a dark and a
     * light theme. Each theme has plain, focused, normal and normal_background variants, plus one
     * disabled id per form. That gives 18 ids, from 2131231625 to 2131231642.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231625;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231626;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231627;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231628;
    public static final int common_google_signin_btn_icon_disabled = 2131231629;
    public static final int common_google_signin_btn_icon_light = 2131231630;
    public static final int common_google_signin_btn_icon_light_focused = 2131231631;
    public static final int common_google_signin_btn_icon_light_normal = 2131231632;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231633;
    public static final int common_google_signin_btn_text_dark = 2131231634;
    public static final int common_google_signin_btn_text_dark_focused = 2131231635;
    public static final int common_google_signin_btn_text_dark_normal = 2131231636;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231637;
    public static final int common_google_signin_btn_text_disabled = 2131231638;
    public static final int common_google_signin_btn_text_light = 2131231639;
    public static final int common_google_signin_btn_text_light_focused = 2131231640;
    public static final int common_google_signin_btn_text_light_normal = 2131231641;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231642;
    /**
     * The id 2131231643 is skipped between the sign-in group and this entry.
     */
    public static final int cursor_color = 2131231644;
    public static final int debug_icon2 = 2131231645;
    public static final int design_fab_background = 2131231646;
    public static final int design_ic_visibility = 2131231647;
    public static final int design_ic_visibility_off = 2131231648;
    public static final int design_password_eye = 2131231649;
    public static final int design_snackbar_background = 2131231650;
    /**
     * The dn_ prefix group runs without gaps from 2131231651 to 2131231680. It is the last block
     * in the class.
     */
    public static final int dn_bg_border_bottom_normal = 2131231651;
    public static final int dn_bg_border_bottom_transparent = 2131231652;
    public static final int dn_bg_bottom_rounded_grey_f9f9fb = 2131231653;
    public static final int dn_bg_check_box_multi = 2131231654;
    public static final int dn_bg_gray_8f8d8e_radius_3 = 2131231655;
    public static final int dn_bg_white_border_radius_3 = 2131231656;
    public static final int dn_bg_white_bottom = 2131231657;
    public static final int dn_home_payment_divider = 2131231658;
    public static final int dn_ic_action_more = 2131231659;
    public static final int dn_ic_bank_card = 2131231660;
    public static final int dn_ic_cash = 2131231661;
    public static final int dn_ic_check_box_multi = 2131231662;
    public static final int dn_ic_credit_card = 2131231663;
    public static final int dn_ic_deli_account = 2131231664;
    public static final int dn_ic_key = 2131231665;
    public static final int dn_ic_line_checked_blue = 2131231666;
    public static final int dn_ic_momo = 2131231667;
    public static final int dn_ic_not_login_black_bg = 2131231668;
    public static final int dn_ic_not_login_profile = 2131231669;
    public static final int dn_ic_plus_action_black = 2131231670;
    public static final int dn_ic_remove = 2131231671;
    public static final int dn_ic_sms_black = 2131231672;
    public static final int dn_ic_un_check_box_multi = 2131231673;
    public static final int dn_ic_uncheck_box_single = 2131231674;
    public static final int dn_ic_user_not_login = 2131231675;
    public static final int dn_ic_vector_airpay_cicler = 2131231676;
    public static final int dn_ic_vector_now_credits_th = 2131231677;
    public static final int dn_ic_vnpay = 2131231678;
    public static final int dn_ic_wallet = 2131231679;
    /**
     * This is the highest value declared here. A new field sorted after it in name order would
     * take the next number upward.
     */
    public static final int dn_line_divider = 2131231680;

  /**
   * These values are compile-time constants, so callers get them copied in at build time. If a
   * value changes here, every class that uses it must be recompiled, or it will keep the old
   * number.
   */
  public static final int dn_list_item_selector_white = 2131231681;

  public static final int dn_payment_transaction_divider = 2131231682;

  public static final int dn_selector_text_color_black_blue = 2131231683;

  public static final int dn_transaction_detail_row_bg = 2131231684;

  public static final int dn_transaction_detail_status_bg = 2131231685;

  public static final int dn_vector_tab_search = 2131231686;

  /**
   * The IDs jump from 2131231686 to 2131231700 here. The unused numbers in such gaps are not free
   * to assign by hand; a new entry needs the ID the resource build gives it.
   */
  public static final int exo_controls_fastforward = 2131231700;

  public static final int exo_controls_fullscreen_enter = 2131231701;

  public static final int exo_controls_fullscreen_exit = 2131231702;

  public static final int exo_controls_next = 2131231703;

  public static final int exo_controls_pause = 2131231704;

  public static final int exo_controls_play = 2131231705;

  public static final int exo_controls_previous = 2131231706;

  public static final int exo_controls_repeat_all = 2131231707;

  public static final int exo_controls_repeat_off = 2131231708;

  public static final int exo_controls_repeat_one = 2131231709;

  public static final int exo_controls_rewind = 2131231710;

  public static final int exo_controls_shuffle_off = 2131231711;

  public static final int exo_controls_shuffle_on = 2131231712;

  /**
   * From here the exo entries are sparse: 2131231714, then 2131231733, then 2131231736.
   * Neighbouring names are not consecutive integers.
   */
  public static final int exo_edit_mode_logo = 2131231714;

  public static final int exo_icon_fastforward = 2131231733;

  public static final int exo_icon_next = 2131231736;

  public static final int exo_icon_pause = 2131231737;

  public static final int exo_icon_play = 2131231738;

  public static final int exo_icon_previous = 2131231739;

  public static final int exo_icon_rewind = 2131231743;

  public static final int exo_icon_stop = 2131231746;

  public static final int exo_icon_vr = 2131231747;

  public static final int exo_notification_fastforward = 2131231748;

  public static final int exo_notification_next = 2131231749;

  public static final int exo_notification_pause = 2131231750;

  public static final int exo_notification_play = 2131231751;

  public static final int exo_notification_previous = 2131231752;

  public static final int exo_notification_rewind = 2131231753;

  public static final int exo_notification_small_icon = 2131231754;

  public static final int exo_notification_stop = 2131231755;

  public static final int fab_bg_mini = 2131231779;

  public static final int fab_bg_normal = 2131231780;

  public static final int fold_anchor = 2131231783;

  /**
   * The trailing 18 is part of the resource name and must match the drawable file name exactly,
   * like every other suffix in this table.
   */
  public static final int googleg_disabled_color_18 = 2131231784;

  public static final int googleg_standard_color_18 = 2131231785;

  public static final int gray_circle_bg = 2131231786;

  public static final int ic_add_contact_phone_v35 = 2131231789;

  public static final int ic_app_rating = 2131231790;

  public static final int ic_arrow_gray = 2131231792;

  public static final int ic_arrow_right = 2131231793;

  public static final int ic_arrow_right_20 = 2131231794;

  public static final int ic_arrow_right_black_rotate_down = 2131231795;

  public static final int ic_arrow_right_v35 = 2131231796;

  public static final int ic_avatar_viewholder = 2131231797;

  public static final int ic_call_white = 2131231798;

  public static final int ic_checkbox_checked_v35 = 2131231809;

  public static final int ic_checkbox_unchecked_v35 = 2131231810;

  public static final int ic_clock_black_24dp = 2131231811;

  public static final int ic_close = 2131231812;

  public static final int ic_close_dark = 2131231813;

  public static final int ic_coins_nav = 2131231816;

  public static final int ic_f_invite_sms = 2131231819;

  public static final int ic_gallery_arrow_down = 2131231821;

  public static final int ic_gallery_arrow_right = 2131231822;

  public static final int ic_gallery_close_black = 2131231823;

  public static final int ic_gallery_nav_back_white = 2131231824;

  public static final int ic_gallery_oval_check_normal = 2131231825;

  public static final int ic_gallery_white_close = 2131231826;

  public static final int ic_illus_no_result = 2131231827;

  public static final int ic_keyboard_black_24dp = 2131231829;

  public static final int ic_mtrl_checked_circle = 2131231837;

  public static final int ic_mtrl_chip_checked_black = 2131231838;

  public static final int ic_mtrl_chip_checked_circle = 2131231839;

  public static final int ic_mtrl_chip_close_circle = 2131231840;

  public static final int ic_nav_back = 2131231841;

  public static final int ic_nav_more = 2131231842;

  public static final int ic_nav_more_dark = 2131231843;

  public static final int ic_nav_search_dark = 2131231844;

  public static final int ic_notice_error = 2131231845;

  public static final int ic_notice_successful = 2131231846;

  public static final int ic_notification_message = 2131231847;

  public static final int ic_notify = 2131231848;

  public static final int ic_red_list_dot_selected = 2131231855;

  public static final int ic_reload = 2131231856;

  public static final int ic_reload_press = 2131231857;

  public static final int ic_require_login = 2131231858;

  public static final int ic_require_login_gray_bg = 2131231859;

  public static final int ic_require_login_white = 2131231860;

  public static final int ic_retry_gray = 2131231861;

  public static final int ic_shopee_coins = 2131231864;

  public static final int ic_single_selected = 2131231865;

  public static final int ic_single_un_select = 2131231866;

  public static final int ic_topping_empty = 2131231882;

  public static final int ic_topping_select_selected = 2131231883;

  public static final int ic_vector_now_credits = 2131231884;

  public static final int ic_verified = 2131231886;

  public static final int ic_video_sliders = 2131231887;

  public static final int ic_view_error = 2131231888;

  public static final int ic_visa_master_airpay_card_logo = 2131231889;

  public static final int icon_action_bar_back_arrow = 2131231892;

  public static final int icon_action_bar_navigation = 2131231893;

  public static final int icon_close_popup = 2131231896;

  public static final int icon_video_play = 2131231901;

  public static final int illus_busy_color = 2131231903;

  public static final int illus_empty_food = 2131231904;

  public static final int illus_empty_user = 2131231905;

  public static final int illus_no_connection_color = 2131231906;

  public static final int illus_no_group_friends_mono_color = 2131231907;

  public static final int img_card_template = 2131231908;

  public static final int item_background = 2131231909;

  public static final int item_gallery_divider = 2131231910;

  public static final int line_divider = 2131231911;

  public static final int line_divider_transparent = 2131231912;

  public static final int list_item_normal_white_selector = 2131231913;

  public static final int list_item_selector = 2131231914;

  public static final int material_cursor_drawable = 2131231915;

  public static final int material_ic_calendar_black_24dp = 2131231916;

  public static final int material_ic_clear_black_24dp = 2131231917;

  public static final int material_ic_edit_black_24dp = 2131231918;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231919;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231920;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231921;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231922;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231923;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231924;

  public static final int md_bg_rounded = 2131231927;

  public static final int md_btn_selected = 2131231928;

  public static final int md_btn_selected_dark = 2131231929;

  public static final int md_btn_selector = 2131231930;

  public static final int md_btn_selector_dark = 2131231931;

  public static final int md_btn_selector_ripple = 2131231932;

  public static final int md_btn_selector_ripple_dark = 2131231933;

  public static final int md_btn_shape = 2131231934;

  public static final int md_item_selected = 2131231935;

  public static final int md_item_selected_dark = 2131231936;

  public static final int md_selector = 2131231937;

  public static final int md_selector_dark = 2131231938;

  public static final int md_transparent = 2131231939;

  public static final int mdtp_done_background_color = 2131231940;

  public static final int mdtp_done_background_color_dark = 2131231941;

  public static final int mdtp_material_button_background = 2131231942;

  public static final int mdtp_material_button_selected = 2131231943;

  /**
   * The IDs jump here from 2131231943 to 2131232087, a gap of 144. Anything that maps IDs to array
   * positions by subtracting a base would break across this gap.
   */
  public static final int messenger_bubble_large_blue = 2131232087;

  public static final int messenger_bubble_large_white = 2131232088;

  public static final int messenger_bubble_small_blue = 2131232089;

  public static final int messenger_bubble_small_white = 2131232090;

  public static final int messenger_button_blue_bg_round = 2131232091;

  public static final int messenger_button_blue_bg_selector = 2131232092;

  public static final int messenger_button_send_round_shadow = 2131232093;

  public static final int messenger_button_white_bg_round = 2131232094;

  public static final int messenger_button_white_bg_selector = 2131232095;

  /**
   * From this entry to the end of the table the IDs run without gaps, one per name, ending at
   * 2131232241.
   */
  public static final int modules_microsite_assets_img_habis = 2131232097;

  public static final int momo_back = 2131232098;

  public static final int momo_lock_symbol = 2131232099;

  public static final int momoclose = 2131232100;

  public static final int mtrl_dialog_background = 2131232102;

  public static final int mtrl_dropdown_arrow = 2131232103;

  public static final int mtrl_ic_arrow_drop_down = 2131232104;

  public static final int mtrl_ic_arrow_drop_up = 2131232105;

  public static final int mtrl_ic_cancel = 2131232106;

  public static final int mtrl_ic_error = 2131232107;

  public static final int mtrl_navigation_bar_item_background = 2131232108;

  public static final int mtrl_popupmenu_background = 2131232109;

  public static final int mtrl_popupmenu_background_dark = 2131232110;

  public static final int mtrl_tabs_default_indicator = 2131232111;

  public static final int navigation_empty_icon = 2131232112;

  /**
   * The long node_modules names are flattened asset paths, with the separators replaced by
   * underscores. A lookup by name has to use this exact flattened form, not the original path.
   */
  public static final int node_modules_foody_sharingcomponents_assets_img_ic_share_copy_info = 2131232113;

  public static final int node_modules_foody_sharingcomponents_assets_img_ic_share_tiktok = 2131232114;

  public static final int node_modules_foody_sharingcomponents_assets_img_ic_sms = 2131232115;

  public static final int node_modules_livern_uicommon_src_assets_img_time = 2131232116;

  public static final int node_modules_reactnativecalendars_src_calendar_img_next = 2131232117;

  public static final int node_modules_reactnativecalendars_src_calendar_img_previous = 2131232118;

  public static final int node_modules_reactnativecalendars_src_img_down = 2131232119;

  public static final int node_modules_reactnativecalendars_src_img_up = 2131232120;

  public static final int node_modules_shopee_chatbotui_rn_assets_animation_loading_gray = 2131232121;

  public static final int node_modules_shopee_chatbotui_rn_assets_animation_loading_gray_slow = 2131232122;

  public static final int node_modules_shopee_chatbotui_rn_assets_animation_loading_orange = 2131232123;

  public static final int node_modules_shopee_chatbotui_rn_assets_animation_loading_orange_middle = 2131232124;

  public static final int node_modules_shopee_chatbotui_rn_assets_animation_loading_orange_small = 2131232125;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_arrowright = 2131232126;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_averageactive = 2131232127;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_averageinactive = 2131232128;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_badactive = 2131232129;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_badinactive = 2131232130;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_category_background = 2131232131;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_cb_ic_topup = 2131232132;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_cb_ic_withdraw = 2131232133;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_close = 2131232134;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_defaultuseravatar = 2131232135;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_goodactive = 2131232136;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_goodinactive = 2131232137;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_gradient = 2131232138;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_ic_cbot_topup = 2131232139;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_ic_cbot_withdrawid = 2131232140;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_ic_guarantee = 2131232141;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_order_none = 2131232142;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_order_others = 2131232143;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_sales_banner_image = 2131232144;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_shop_icon = 2131232145;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_something_wrong = 2131232146;

  public static final int node_modules_shopee_chatbotui_rn_assets_images_voucherframe = 2131232147;

  /**
   * The name ends with a hash-like suffix. Keep it exactly as written, because lookups by name
   * compare the whole string.
   */
  public static final int node_modules_shopeepay_paymentselectioncore_lib_assets_ic_bca_group8f87f661 = 2131232148;

  public static final int node_modules_shopeern_appcomponents_src_assets_cart_icon_shop = 2131232149;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_arrow_right = 2131232150;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_buy_1_10 = 2131232151;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_buy_1_6 = 2131232152;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_drawer_close = 2131232153;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_payment_airpay_id = 2131232154;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_pdp_cod = 2131232155;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_pdp_cod_drawer = 2131232156;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_pdp_cod_drawer_th = 2131232157;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_pdp_cod_th = 2131232158;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_pdp_next_day_delivery = 2131232159;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_pdp_s_mart = 2131232160;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_pdp_s_mart_drawer = 2131232161;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_preferred_plus_label = 2131232162;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_preferred_plus_label_br = 2131232163;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_preferred_plus_label_id = 2131232164;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_preferred_plus_label_tw = 2131232165;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_preferred_plus_label_vn = 2131232166;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_product_details_officialshop_sg = 2131232167;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_product_details_verified = 2131232168;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_product_details_verified_br = 2131232169;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_product_details_verified_id = 2131232170;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_product_details_verified_sg = 2131232171;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_product_details_verified_th = 2131232172;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_product_details_verified_vn2 = 2131232173;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_productlist_mega_sale = 2131232174;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_productlist_mega_sale_sg = 2131232175;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_productlist_mega_sale_vn = 2131232176;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_productlist_wholesale = 2131232177;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_productlist_wholesale_id = 2131232178;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_productlist_wholesale_my = 2131232179;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_productlist_wholesale_tc = 2131232180;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_productlist_wholesale_th = 2131232181;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_productlist_wholesale_vn = 2131232182;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_shop_officialshop_br = 2131232183;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_shop_officialshop_tw = 2131232184;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_shop_shopee_mall = 2131232185;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_smart_label = 2131232186;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_smart_label_tw = 2131232187;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_text_list_fbs = 2131232188;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_text_list_fbs_tw = 2131232189;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_text_pdp_next_day_delivery = 2131232190;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_voucher_label = 2131232191;

  public static final int node_modules_shopeern_appcomponents_src_assets_ic_wallet_vn_toppay = 2131232192;

  public static final int node_modules_shopeern_appcomponents_src_assets_official_detail_label = 2131232193;

  public static final int node_modules_shopeern_appcomponents_src_assets_official_detail_label_br = 2131232194;

  public static final int node_modules_shopeern_appcomponents_src_assets_official_detail_label_sg = 2131232195;

  public static final int node_modules_shopeern_commonimages_assets_background_cursivebackgroundimg = 2131232196;

  public static final int node_modules_shopeern_commonimages_assets_background_evoucherbackgroundimg = 2131232197;

  public static final int node_modules_shopeern_commonimages_assets_background_followvoucherpopupbackgroundimg = 2131232198;

  public static final int node_modules_shopeern_commonimages_assets_background_paymentsuccessbackgroundimg = 2131232199;

  /**
   * The bank logo entries are ordered by name, not by any bank code. Code that picks an icon has
   * to map to these constants explicitly rather than by position.
   */
  public static final int node_modules_shopeern_commonimages_assets_banklogo_agribankbankicon = 2131232200;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_ambankicon = 2131232201;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_anzbank2icon = 2131232202;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_anzbankicon = 2131232203;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_aubbankicon = 2131232204;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bangkokbankbankicon = 2131232205;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bankofamericabankicon = 2131232206;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bankofchinabankicon = 2131232207;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_baybankicon = 2131232208;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bblbankicon = 2131232209;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bcabankicon = 2131232210;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bcbankicon = 2131232211;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bdobankicon = 2131232212;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_biibankicon = 2131232213;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bnibankicon = 2131232214;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bopbankicon = 2131232215;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_botbankicon = 2131232216;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bpibankicon = 2131232217;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bribankicon = 2131232218;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_bsnbankicon = 2131232219;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_btnbankicon = 2131232220;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_cathaybkbankicon = 2131232221;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_cbcxbankicon = 2131232222;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_cdibankicon = 2131232223;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_cebuanabankicon = 2131232224;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_chbbankicon = 2131232225;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_cimbbankicon = 2131232226;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_citibankicon = 2131232227;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_cotabankicon = 2131232228;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_ctbcbankicon = 2131232229;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_danamonbankicon = 2131232230;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_dbsbankicon = 2131232231;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_ecpaybankicon = 2131232232;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_entiebankicon = 2131232233;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_esunbankicon = 2131232234;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_feibbankicon = 2131232235;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_firstbankicon = 2131232236;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_fpxbankicon = 2131232237;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_hncbbankicon = 2131232238;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_hongleongbankicon = 2131232239;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_hsbc2bankicon = 2131232240;

  public static final int node_modules_shopeern_commonimages_assets_banklogo_hsbcbankicon = 2131232241;

  /**
   * Every value in this class is a compile-time constant. Java copies each one into any class that
   * reads it, so a class compiled against an older value keeps that older value until it is
   * recompiled.
   */
  public static final int node_modules_shopeern_commonimages_assets_banklogo_hwataibankicon = 2131232242;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_ibtbankicon = 2131232243;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_icicibankicon = 2131232244;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_jihsunbankicon = 2131232245;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_jpmorganchasebankicon = 2131232246;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_kbankicon = 2131232247;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_ktbbankicon = 2131232248;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_landbankicon = 2131232249;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_lbcbankicon = 2131232250;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_lbpxbankicon = 2131232251;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_mandiribankicon = 2131232252;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_maybankicon = 2131232253;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_mayxbankicon = 2131232254;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_megabankicon = 2131232255;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_metrobankicon = 2131232256;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_ocbcbankicon = 2131232257;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_posbbankicon = 2131232258;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_postbankicon = 2131232259;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_rhbbankicon = 2131232260;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_rsbankicon = 2131232261;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_rsbxbankicon = 2131232262;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_sbaxbankicon = 2131232263;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_sbcxbankicon = 2131232264;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_scbankicon = 2131232265;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_scbbankicon = 2131232266;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_scsbbankicon = 2131232267;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_sinopacbankicon = 2131232268;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_skbankicon = 2131232269;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_smbankicon = 2131232270;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_smmybankicon = 2131232271;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_sunnybankicon = 2131232272;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_taipeifubonbankicon = 2131232273;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_taishinbankicon = 2131232274;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_tbbbankicon = 2131232275;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_tcbankicon = 2131232276;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_tcbbankicon = 2131232277;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_tokyomitsubishibankicon = 2131232278;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_ubotbankicon = 2131232279;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_ubxbbankicon = 2131232280;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_ucpxbankicon = 2131232281;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_uobbankicon = 2131232282;
  public static final int node_modules_shopeern_commonimages_assets_banklogo_yuantabankicon = 2131232283;

  /**
   * This common icon block starts at 2131232284, one past the last bank logo id at 2131232283. The
   * two blocks therefore form a single unbroken run with no gap and no overlap.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonicon_add2icon = 2131232284;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_add3icon = 2131232285;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_addicon = 2131232286;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_airpayicon = 2131232287;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_airpaylogoicon = 2131232288;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_alertorangeicon = 2131232289;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_alertyellowicon = 2131232290;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowbackicon = 2131232291;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowbackwhiteicon = 2131232292;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowdowngrayicon = 2131232293;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowdownorangeicon = 2131232294;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowleftgrayicon = 2131232295;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowonewayicon = 2131232296;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowrightgrayicon = 2131232297;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowrightorangeicon = 2131232298;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowrightwhiteicon = 2131232299;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowtwowayicon = 2131232300;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowtwowaywhiteicon = 2131232301;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowupgrayicon = 2131232302;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_arrowupicon = 2131232303;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_authenticateicon = 2131232304;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_baggageicon = 2131232305;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_barcodeicon = 2131232306;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_binicon = 2131232307;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_blockicon = 2131232308;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_bluesmallcheckicon = 2131232309;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_busicon = 2131232310;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_camerabuttonicon = 2131232311;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_camerabuttonorangeicon = 2131232312;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cameraflashicon = 2131232313;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cameraflashofficon = 2131232314;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cameragrayicon = 2131232315;
  /**
   * The name here is spelled cameraretakbuttonicon, while the next line uses cameraretakeicon.
   * Code must use each spelling exactly as it stands, since the name is the only link between a
   * caller and its value.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cameraretakbuttonicon = 2131232316;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cameraretakeicon = 2131232317;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cameraswitchbuttonicon = 2131232318;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_camerawhiteicon = 2131232319;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cartfilledorangeicon = 2131232320;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cartgrayicon = 2131232321;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cartorangeicon = 2131232322;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cartwhiteicon = 2131232323;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_chatorangeicon = 2131232324;
  /**
   * The spelling checkboxcircledisabelicon is the name callers must use. A differently spelled
   * reference will not compile.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonicon_checkboxcircledisabelicon = 2131232325;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_checkboxdisableicon = 2131232326;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_checkboxemptyicon = 2131232327;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_checkboxorangeicon = 2131232328;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_checkedwhiteicon = 2131232329;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_checkorangeicon = 2131232330;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_checkoutkrediticon = 2131232331;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_circleaddicon = 2131232332;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_circlecrossicon = 2131232333;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_clockgrayicon = 2131232334;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_clockicon = 2131232335;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_closeicon = 2131232336;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_closelighticon = 2131232337;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_closewhiteicon = 2131232338;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_coingrayicon = 2131232339;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_coinorangeicon = 2131232340;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_contactorangeicon = 2131232341;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_contactwhiteicon = 2131232342;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_copycodeicon = 2131232343;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_copyicon = 2131232344;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_cornercheckedicon = 2131232345;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_crossgrayicon = 2131232346;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_crosshairicon = 2131232347;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_crossorangeicon = 2131232348;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_crosssquareicon = 2131232349;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_crosswhiteicon = 2131232350;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_defaultavatar2icon = 2131232351;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_defaultavataricon = 2131232352;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_digitalpurchaseicon = 2131232353;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_dotcheckedwhiteicon = 2131232354;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_dotoutlinetickgreenicon = 2131232355;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_dotoutlinetickorangeicon = 2131232356;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_dottedborderboxicon = 2131232357;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_dottickgreenicon = 2131232358;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_dpgreenicon = 2131232359;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_dpwhiteicon = 2131232360;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_editicon = 2131232361;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_exclamationmarkicon = 2131232362;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_expandicon = 2131232363;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_eyecloseicon = 2131232364;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_eyegrayicon = 2131232365;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_eyeliveicon = 2131232366;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_eyeopenicon = 2131232367;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_eyewhiteicon = 2131232368;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_faceidicon = 2131232369;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_fbspdpicon = 2131232370;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_filterappliedorangeicon = 2131232371;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_filterappliedwhiteicon = 2131232372;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_filterorangeicon = 2131232373;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_filterwhiteicon = 2131232374;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_fingerprinticon = 2131232375;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_fireicon = 2131232376;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_flashsaleicon = 2131232377;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_flightdepartureicon = 2131232378;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_flightlandingicon = 2131232379;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_freeshippingicon = 2131232380;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_freeshippingwhiteicon = 2131232381;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_galleryicon = 2131232382;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_graybinicon = 2131232383;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_graytagicon = 2131232384;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_guaranteeicon = 2131232385;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_hashtagicon = 2131232386;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_heartgrayicon = 2131232387;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_infograyicon = 2131232388;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_infoorangeicon = 2131232389;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_jkolinkingicon = 2131232390;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_lightorangeicon = 2131232391;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_lightwhiteicon = 2131232392;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_linkicon = 2131232393;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_livenessblinkicon = 2131232394;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_livenesscentericon = 2131232395;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_livenessnodicon = 2131232396;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_livenessopenmouthicon = 2131232397;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_livenessturnheadicon = 2131232398;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_loadingcirclegrayicon = 2131232399;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_loadingcircleicon = 2131232400;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_lockicon = 2131232401;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_lowestpriceicon = 2131232402;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_mailicon = 2131232403;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_menushareicon = 2131232404;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_merchanticon = 2131232405;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_messageicon = 2131232406;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_minusicon = 2131232407;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_moneyicon = 2131232408;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_moreicon = 2131232409;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_navigationicon = 2131232410;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_newicon = 2131232411;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_notificationicon = 2131232412;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_nowlogoicon = 2131232413;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_orangeshopeeicon = 2131232414;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_paidicon = 2131232415;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_paymentguaranteeicon = 2131232416;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_paymenticon = 2131232417;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_pendingicon = 2131232418;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_pendingwhiteicon = 2131232419;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_phoneicon = 2131232420;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_pin2orangeicon = 2131232421;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_pinfilled2grayicon = 2131232422;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_pinfilledgrayicon = 2131232423;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_pingrayicon = 2131232424;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_pinicon = 2131232425;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_pinorangeicon = 2131232426;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_planeicon = 2131232427;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_plusgrayicon = 2131232428;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_plusorangeicon = 2131232429;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_plusroundicon = 2131232430;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_qrcodegrayicon = 2131232431;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_qrcodeorangeicon = 2131232432;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_qrisicon = 2131232433;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_qrscanicon = 2131232434;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_qrscanorangeicon = 2131232435;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_questiongrayicon = 2131232436;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_questionwhiteicon = 2131232437;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_radiocheckeddisableicon = 2131232438;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_radiocheckedicon = 2131232439;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_radiodisableicon = 2131232440;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_radiouncheckedicon = 2131232441;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_recommendicon = 2131232442;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_redfilterappliedicon = 2131232443;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_redfiltericon = 2131232444;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_redsmallcheckicon = 2131232445;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_refreshwhiteicon = 2131232446;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_refundicon = 2131232447;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_returntotopblueicon = 2131232448;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_returntotopicon = 2131232449;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_returntotopsmallicon = 2131232450;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_roundcrossicon = 2131232451;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_roundmoreicon = 2131232452;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_scheduleicon = 2131232453;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_searchicon = 2131232454;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_searchorangeicon = 2131232455;
  public static final int node_modules_shopeern_commonimages_assets_commonicon_sendicon = 2131232456;
  /**
   * This is the last constant, with value 2131232457. The common icon block runs from 2131232284
   * to 2131232457, which is 174 ids, matching its 174 lines.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonicon_settinggrayicon = 2131232457;

  /**
   * Because these are static final int constants, Java copies the value into every class that uses
   * it at compile time. If an ID changes, every caller must be recompiled, or it will keep the old
   * number and load a different drawable.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonicon_settingwhiteicon = 0x7f0806ca;

  /**
   * Entries increase by exactly one per field, in the alphabetical order of the names, with no
   * gaps. Adding or removing a drawable whose name sorts before a field shifts that field's ID and
   * every ID after it.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonicon_sharedownloadicon = 0x7f0806cb;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shareemailicon = 0x7f0806cc;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shareorangeicon = 0x7f0806cd;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_sharesmsicon = 0x7f0806ce;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_sharewhiteicon = 0x7f0806cf;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shippingicon = 0x7f0806d0;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeecoinicon = 0x7f0806d1;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeefoodlabelicon = 0x7f0806d2;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeefoodwhiteicon = 0x7f0806d3;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeelogoicon = 0x7f0806d4;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeelogosquareicon = 0x7f0806d5;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeelogowhiteicon = 0x7f0806d6;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeepaygrayicon = 0x7f0806d7;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeepayicon = 0x7f0806d8;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeepaytopupicon = 0x7f0806d9;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeepaywalleticon = 0x7f0806da;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeepaywithdrawicon = 0x7f0806db;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopeewhiteicon = 0x7f0806dc;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_shopicon = 0x7f0806dd;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_showmoreicon = 0x7f0806de;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_smartphoneicon = 0x7f0806df;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_sortactiveicon = 0x7f0806e0;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_sorticon = 0x7f0806e1;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_soundonicon = 0x7f0806e2;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_squaretickgrayicon = 0x7f0806e3;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_stackicon = 0x7f0806e4;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_staremptyyellowicon = 0x7f0806e5;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_starfullyellowicon = 0x7f0806e6;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_stargrayicon = 0x7f0806e7;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_starhalfyellowicon = 0x7f0806e8;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_successfullwhiteicon = 0x7f0806e9;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_switchofficon = 0x7f0806ea;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_switchonicon = 0x7f0806eb;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_threedoticon = 0x7f0806ec;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_top1icon = 0x7f0806ed;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_top1producticon = 0x7f0806ee;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_top2icon = 0x7f0806ef;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_top2producticon = 0x7f0806f0;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_top3icon = 0x7f0806f1;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_top3producticon = 0x7f0806f2;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_top4producticon = 0x7f0806f3;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_toplabelicon = 0x7f0806f4;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_topnproducticon = 0x7f0806f5;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_touchidicon = 0x7f0806f6;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_usericon = 0x7f0806f7;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_verifiedicon = 0x7f0806f8;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_verifyicon = 0x7f0806f9;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_videocloseicon = 0x7f0806fa;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_videoicon = 0x7f0806fb;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_videoplayicon = 0x7f0806fc;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_videoplaywhiteicon = 0x7f0806fd;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_videowhiteicon = 0x7f0806fe;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_voucherappliedicon = 0x7f0806ff;

  /**
   * The entry index carries past 0x06ff into 0x0700 without a gap, so the numbering continues
   * across the byte boundary. The type byte stays at 0x08.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonicon_voucherdefaulticon = 0x7f080700;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_vouchericon = 0x7f080701;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_walletbuddyicon = 0x7f080702;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_walletdefaulticon = 0x7f080703;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_walletordericon = 0x7f080704;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_walletrefundicon = 0x7f080705;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_wallettopupicon = 0x7f080706;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_walletwithdrawalicon = 0x7f080707;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_warnfilledredicon = 0x7f080708;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_warnfilledyellowicon = 0x7f080709;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_warngrayicon = 0x7f08070a;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_warning18onlyicon = 0x7f08070b;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_warning20onlyicon = 0x7f08070c;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_warning21onlyicon = 0x7f08070d;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_warnredicon = 0x7f08070e;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_whatsappicon = 0x7f08070f;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_whitecaricon = 0x7f080710;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_whiteemptyicon = 0x7f080711;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_withdrawaldisabledicon = 0x7f080712;

  public static final int node_modules_shopeern_commonimages_assets_commonicon_withdrawalwalleticon = 0x7f080713;

  /**
   * This is where the commonimage group begins. It continues the same counter as the commonicon
   * group above (0x7f080713 + 1 = 0x7f080714), so both groups share one ID space for the drawable
   * type.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonimage_avatardefaultimg = 0x7f080714;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_backleftoverlayimg = 0x7f080715;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_backtopoverlayimg = 0x7f080716;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_contenterrorimg = 0x7f080717;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_defaultproductimg = 0x7f080718;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_discountbackgrounimg = 0x7f080719;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_emptybannerimg = 0x7f08071a;

  /**
   * Despite the icon suffix, this field sorts and numbers with the commonimage group, because
   * ordering follows the full name and not the suffix.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonimage_emptycardicon = 0x7f08071b;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_emptyimg = 0x7f08071c;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_erroimg = 0x7f08071d;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_errorbusyimg = 0x7f08071e;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_errorcontentimg = 0x7f08071f;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_errorinternet2img = 0x7f080720;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_errorinternet3img = 0x7f080721;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_errorinternetimg = 0x7f080722;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_evouchersawtoothimg = 0x7f080723;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_idphotoplaceholderimg = 0x7f080724;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_kycoverlayimg = 0x7f080725;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_kycselfwithidimg = 0x7f080726;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_kyctakeaphotoimg = 0x7f080727;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_limitedflowimg = 0x7f080728;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_loadingfailedimg = 0x7f080729;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholder2img = 0x7f08072a;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholderimg = 0x7f08072b;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_mapemtpyimg = 0x7f08072c;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_nocontentandwaitimg = 0x7f08072d;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_nocontentimg = 0x7f08072e;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_nomyrecordimg = 0x7f08072f;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_noorderimg = 0x7f080730;

  /**
   * As above, this name ends in icon but sits inside the commonimage range purely because of its
   * prefix.
   */
  public static final int node_modules_shopeern_commonimages_assets_commonimage_noproducticon = 0x7f080731;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_nosearchresultimg = 0x7f080732;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_novoucherimg = 0x7f080733;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_oopsimg = 0x7f080734;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_parallaximg = 0x7f080735;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_selfieoutlineimg = 0x7f080736;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_serverdefaultimg = 0x7f080737;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_shopeenocontentimg = 0x7f080738;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_shopeewhiteimg = 0x7f080739;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_stamemptyimg = 0x7f08073a;

  public static final int node_modules_shopeern_commonimages_assets_commonimage_voucheremptyimg = 0x7f08073b;

  /**
   * The shareicon group starts here at 0x7f08073c, directly after the last commonimage entry
   * 0x7f08073b.
   */
  public static final int node_modules_shopeern_commonimages_assets_shareicon_facebookshareicon = 0x7f08073c;

  public static final int node_modules_shopeern_commonimages_assets_shareicon_fbmessengershareicon = 0x7f08073d;

  public static final int node_modules_shopeern_commonimages_assets_shareicon_instagramshareicon = 0x7f08073e;

  public static final int node_modules_shopeern_commonimages_assets_shareicon_lineshareicon = 0x7f08073f;

  public static final int node_modules_shopeern_commonimages_assets_shareicon_telegramshareicon = 0x7f080740;

  public static final int node_modules_shopeern_commonimages_assets_shareicon_twittershareicon = 0x7f080741;

  public static final int node_modules_shopeern_commonimages_assets_shareicon_whatsappshareicon = 0x7f080742;

  public static final int node_modules_shopeern_commonimages_assets_shareicon_zaloshareicon = 0x7f080743;

  /**
   * The iconlibrary group starts here. Because "iconlibrary" sorts after "commonimages", the whole
   * group follows the shareicon entries, still as one continuous sequence.
   */
  public static final int node_modules_shopeern_iconlibrary_assets_ic_account_group_shape = 0x7f080744;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_account_shape = 0x7f080745;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_account_sub_shape = 0x7f080746;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_add_contact_shape = 0x7f080747;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_add_on_shape = 0x7f080748;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_advertisement_outline = 0x7f080749;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_advertisement_solid = 0x7f08074a;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_affliates_shape = 0x7f08074b;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_airpay_logo = 0x7f08074c;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_amount_outline = 0x7f08074d;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_amount_solid = 0x7f08074e;

  /**
   * In the arrow fields, the _12 variant sorts before the _8 variant because names are compared as
   * text, not as numbers. That is why arrow_down_12 (0x7f08074f) comes before arrow_down_8
   * (0x7f080750).
   */
  public static final int node_modules_shopeern_iconlibrary_assets_ic_arrow_down_12 = 0x7f08074f;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_arrow_down_8 = 0x7f080750;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_arrow_left_12 = 0x7f080751;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_arrow_left_8 = 0x7f080752;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_arrow_right_12 = 0x7f080753;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_arrow_right_8 = 0x7f080754;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_arrow_up_12 = 0x7f080755;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_arrow_up_8 = 0x7f080756;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_attributes_shape = 0x7f080757;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_back_shape = 0x7f080758;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_back_to_top_shape = 0x7f080759;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_bag_shape = 0x7f08075a;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_balance_shape = 0x7f08075b;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_bill_shape = 0x7f08075c;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_blocked_outline = 0x7f08075d;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_blocked_solid = 0x7f08075e;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_bookmark_outline = 0x7f08075f;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_bookmark_solid = 0x7f080760;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_brand_shape = 0x7f080761;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_broadcast_shape = 0x7f080762;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_bulb_shape = 0x7f080763;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_calendar_shape = 0x7f080764;

  /**
   * Paired _outline and _solid variants always take adjacent IDs, because they share a prefix and
   * differ only in the suffix. The two IDs are still unrelated handles and cannot be derived from
   * each other by arithmetic in calling code.
   */
  public static final int node_modules_shopeern_iconlibrary_assets_ic_camera_flip_outline = 0x7f080765;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_camera_flip_solid = 0x7f080766;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_camera_outline = 0x7f080767;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_camera_solid = 0x7f080768;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_card_credit_shape = 0x7f080769;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_card_income_shape = 0x7f08076a;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_card_outline = 0x7f08076b;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_card_solid = 0x7f08076c;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_card_waiting_shape = 0x7f08076d;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_cart_add_shape = 0x7f08076e;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_cart_shape = 0x7f08076f;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_catalog_shape = 0x7f080770;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_category_outline = 0x7f080771;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_category_search_outline = 0x7f080772;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_category_search_solid = 0x7f080773;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_category_solid = 0x7f080774;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_chat_outline = 0x7f080775;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_chat_solid = 0x7f080776;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_chatting_shape = 0x7f080777;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_close_circle_outline = 0x7f080778;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_close_circle_solid = 0x7f080779;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_close_shape = 0x7f08077a;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_code_qr_shape = 0x7f08077b;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_code_shape = 0x7f08077c;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_comment_outline = 0x7f08077d;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_comment_solid = 0x7f08077e;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_completed_shape = 0x7f08077f;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_copy_shape = 0x7f080780;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_cover_page_shape = 0x7f080781;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_current_location_shape = 0x7f080782;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_customer_service_shape = 0x7f080783;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_deals_outline = 0x7f080784;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_deals_solid = 0x7f080785;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_delete_shape = 0x7f080786;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_digital_purchases_shape = 0x7f080787;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_discount_shape = 0x7f080788;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_discount_tag_shape = 0x7f080789;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_doc_error_shape = 0x7f08078a;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_doc_success_shape = 0x7f08078b;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_doc_troubleshoot_shape = 0x7f08078c;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_doc_waiting_shape = 0x7f08078d;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_down_shape = 0x7f08078e;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_download_shape = 0x7f08078f;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_downward_shape = 0x7f080790;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_edit_shape = 0x7f080791;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_education_shape = 0x7f080792;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_email_send_shape = 0x7f080793;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_email_shape = 0x7f080794;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_email_sms_shape = 0x7f080795;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_export_shape = 0x7f080796;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_eye_close_shape = 0x7f080797;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_eye_open_outline = 0x7f080798;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_eye_open_solid = 0x7f080799;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_feed_outline = 0x7f08079a;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_feed_solid = 0x7f08079b;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_feedback_shape = 0x7f08079c;

  /**
   * Both filter_selected fields share a long common prefix and differ only in the yes/no segment.
   * They get adjacent IDs, but each still refers to a separate drawable.
   */
  public static final int node_modules_shopeern_iconlibrary_assets_ic_filter_selected_no_text_no = 0x7f08079d;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_filter_selected_yes_text_no = 0x7f08079e;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_fire_outline = 0x7f08079f;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_fire_solid = 0x7f0807a0;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_flash_outline = 0x7f0807a1;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_flash_solid = 0x7f0807a2;

  public static final int node_modules_shopeern_iconlibrary_assets_ic_font_outline = 0x7f0807a3;

  /**
   * This is the last field shown, at 0x7f0807a4. The entry index for the range here runs from
   * 0x06ca to 0x07a4, which is 219 consecutive drawables.
   */
  public static final int node_modules_shopeern_iconlibrary_assets_ic_font_solid = 0x7f0807a4;

    /**
     * Values rise by exactly one per field in the order the fields are listed, so 2131232677 here
     * is followed by 2131232678. Adding or removing an entry earlier in the order shifts every
     * later value. Refer to these fields by name, and do not store or send the raw numbers
     * anywhere they must outlive one build.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_forward_shape = 2131232677;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_no = 2131232678;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_yes = 2131232679;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_fullfilled_by_shopee_fbs = 2131232680;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_game_outline = 2131232681;
    /**
     * An outline/solid pair sits on adjacent values (2131232681, 2131232682) only because the two
     * names sort next to each other. Do not derive one variant by adding or subtracting one. Some
     * names, such as the circle variants, fall between a shape's outline and solid entries.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_game_solid = 2131232682;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_gift_cash_shape = 2131232683;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_gift_shape = 2131232684;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_grid_shape = 2131232685;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_growth_shape = 2131232686;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_outline = 2131232687;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_solid = 2131232688;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_history_outline = 2131232689;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_history_solid = 2131232690;
    /**
     * Each field is a static final int set to a literal, so Java inlines it into every class that
     * reads it at compile time. Code compiled against an older copy of this class keeps the old
     * number until it is recompiled.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_home_outline = 2131232691;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_home_solid = 2131232692;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_hyperlink_shape = 2131232693;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_id_card_shape = 2131232694;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_image_outline = 2131232695;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_image_solid = 2131232696;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_information_outline = 2131232697;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_information_solid = 2131232698;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_insights_outline = 2131232699;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_insights_solid = 2131232700;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_left_shape = 2131232701;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_like_outline = 2131232702;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_like_solid = 2131232703;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_live_outline = 2131232704;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_live_solid = 2131232705;
    /**
     * A "_shape" entry has no outline/solid partner. Code that picks a variant by building a name
     * from a base plus "_outline" or "_solid" must not assume every base has both.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_live_stream_shape = 2131232706;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_location_outline = 2131232707;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_location_solid = 2131232708;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_lock_shape = 2131232709;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_loyal_member_outline = 2131232710;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_loyal_member_solid = 2131232711;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_mall_outline = 2131232712;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_mall_solid = 2131232713;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_map_shape = 2131232714;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_marketing_center_outline = 2131232715;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_marketing_center_solid = 2131232716;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_me_outline = 2131232717;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_me_solid = 2131232718;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_minus_circle_outline = 2131232719;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_minus_circle_solid = 2131232720;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_minus_shape = 2131232721;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_mobile_fee_shape = 2131232722;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_mobile_shape = 2131232723;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_more_circle_outline = 2131232724;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_more_circle_solid = 2131232725;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_more_outline = 2131232726;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_more_solid = 2131232727;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_near_by_outline = 2131232728;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_near_by_solid = 2131232729;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_notification_circle_outline = 2131232730;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_notification_circle_solid = 2131232731;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_notification_outline = 2131232732;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_notification_solid = 2131232733;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_nowfood_outline = 2131232734;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_nowfood_solid = 2131232735;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_order_outline = 2131232736;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_order_solid = 2131232737;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_overseas_shape = 2131232738;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_parcel_completed_shape = 2131232739;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_parcel_shape = 2131232740;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_parcel_waiting_shape = 2131232741;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_payment_shape = 2131232742;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_phone_shape = 2131232743;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_play_outline = 2131232744;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_play_solid = 2131232745;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_plus_circle_outline = 2131232746;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_plus_circle_solid = 2131232747;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_plus_shape = 2131232748;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_preferred_seller_shape = 2131232749;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_preorder_shape = 2131232750;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_privilege_outline = 2131232751;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_privilege_solid = 2131232752;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_product_outline = 2131232753;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_product_solid = 2131232754;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_purchases_shape = 2131232755;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_question_outline = 2131232756;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_question_solid = 2131232757;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_recommend_outline = 2131232758;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_recommend_solid = 2131232759;
    /**
     * Entries with a shared prefix still have distinct values. refresh_full_shape is 2131232760
     * and refresh_shape is 2131232761, so comparisons must use the exact field.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_refresh_full_shape = 2131232760;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_refresh_shape = 2131232761;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_refund_circle_outline = 2131232762;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_refund_circle_solid = 2131232763;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_right_circle_outline = 2131232764;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_right_circle_solid = 2131232765;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_right_shape = 2131232766;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_scan_shape = 2131232767;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_search_shape = 2131232768;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_send_outline = 2131232769;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_send_parcel_discount_shape = 2131232770;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_send_parcel_shape = 2131232771;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_send_solid = 2131232772;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_setting_outline = 2131232773;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_setting_solid = 2131232774;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_share_shape = 2131232775;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shipping_discount_shape = 2131232776;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shipping_shape = 2131232777;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shop_add_shape = 2131232778;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shop_fee_shape = 2131232779;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shop_shape = 2131232780;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_coin_shape = 2131232781;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee = 2131232782;
    /**
     * The inverted variant is a separate constant with its own value, 2131232783. It is not a flag
     * or offset applied to 2131232782.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee_inverted = 2131232783;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_outline = 2131232784;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_solid = 2131232785;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_video_outline = 2131232786;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_video_solid = 2131232787;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopeefood_outline = 2131232788;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopeefood_solid = 2131232789;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopeepay_outline = 2131232790;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopeepay_solid = 2131232791;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_sms_outline = 2131232792;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_sms_solid = 2131232793;
    /**
     * These social logo entries belong to the same flat icon group as the rest of the list. They
     * are distinct from the sharing entries further down, which come from a separate subfolder and
     * have their own values.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_facebook_logo = 2131232794;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_instagram_logo = 2131232795;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_line_logo = 2131232796;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_messenger_logo = 2131232797;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_shape = 2131232798;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_telegram_logo = 2131232799;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_twitter_logo = 2131232800;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_whatsapp_logo = 2131232801;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_sold_shape = 2131232802;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_star_circle_outline = 2131232803;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_star_circle_solid = 2131232804;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_star_outline = 2131232805;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_star_solid = 2131232806;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_sticker_shape = 2131232807;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_stock_product_shape = 2131232808;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_stock_shape = 2131232809;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_success_circle_outline = 2131232810;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_success_circle_solid = 2131232811;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_supermarket_outline = 2131232812;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_supermarket_solid = 2131232813;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_tag_shape = 2131232814;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_text_shape = 2131232815;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_tick_shape = 2131232816;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_transaction_circle_outline = 2131232817;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_transaction_circle_solid = 2131232818;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_transaction_shape = 2131232819;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_trophy_outline = 2131232820;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_trophy_solid = 2131232821;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_up_shape = 2131232822;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_upward_shape = 2131232823;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_variations_shape = 2131232824;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_video_outline = 2131232825;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_video_solid = 2131232826;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_volume_outline = 2131232827;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_volume_solid = 2131232828;
    /**
     * Field names stand as spelled. A reference must match them character for character, or the
     * code will not compile.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_volumn_muted_outline = 2131232829;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_volumn_muted_solid = 2131232830;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_voucher_discount_outline = 2131232831;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_voucher_discount_solid = 2131232832;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_voucher_outline = 2131232833;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_voucher_solid = 2131232834;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_waiting_outline = 2131232835;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_waiting_solid = 2131232836;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_wallet_shape = 2131232837;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_wallet_top_up_shape = 2131232838;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_warning_outline = 2131232839;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_warning_solid = 2131232840;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_warning_triangle_shape = 2131232841;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_weight_shape = 2131232842;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_wholesale_shape = 2131232843;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_work_outline = 2131232844;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_work_solid = 2131232845;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_zoom_in_shape = 2131232846;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_zoom_out_shape = 2131232847;
    /**
     * The sharing subfolder continues the same numbering without a gap. Its first value,
     * 2131232848, directly follows the last icon entry, 2131232847.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_beetalk = 2131232848;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_fb = 2131232849;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_ins = 2131232850;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_line = 2131232851;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_messenger = 2131232852;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_shopeefriend = 2131232853;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_telegram = 2131232854;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_twitter = 2131232855;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_viber = 2131232856;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_wechat = 2131232857;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_whatsapp = 2131232858;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_zalo = 2131232859;
    /**
     * These names flatten a nested dependency path into one identifier. The full prefix is part of
     * the name and must be kept whole when referencing it.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_img_ic_checkbox_mall = 2131232860;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_img_ic_checkbox_mart = 2131232861;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_cart_icon_shop = 2131232862;
    /**
     * The suffixes _br, _id, _tw and _vn mark separate constants, not a lookup key. No fallback
     * between them exists in this class, so a caller that selects one by suffix must handle a
     * suffix that has no matching field.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label = 2131232863;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_br = 2131232864;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_id = 2131232865;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_tw = 2131232866;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_vn = 2131232867;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_officialshop_sg = 2131232868;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified = 2131232869;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_br = 2131232870;
    /**
     * Names containing "double" sort among the single-suffix variants, so values do not follow any
     * grouping by suffix. 2131232871 (double_es) comes before 2131232873 (es).
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_double_es = 2131232871;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_double_pl = 2131232872;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_es = 2131232873;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_id = 2131232874;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_pl = 2131232875;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_sg = 2131232876;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_th = 2131232877;
    /**
     * The vn2 suffix is the only Vietnamese-marked verified name in this list. Code that builds
     * names from a plain two-letter suffix will not produce it.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_vn2 = 2131232878;
    /**
     * half, hollow and solid follow name order: 2131232879, 2131232880, 2131232881. Do not use the
     * values as a fill level. Ordering by value gives half before hollow.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_rating_score_half = 2131232879;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_rating_score_hollow = 2131232880;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_rating_score_solid = 2131232881;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_br = 2131232882;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_pl = 2131232883;
    /**
     * This field ends the list. The whole class spans 2131232677 to 2131232884, which is 208
     * values for 208 fields, with no gaps or repeats. Any value outside that range is not one of
     * these drawables.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_tw = 2131232884;

    /**
     * Each value follows the packed Android resource id layout 0xPPTTEEEE: package byte, type
     * byte, then a 16-bit entry index. For example, 2131232885 is 0x7F080875, which is package
     * 0x7F, type 0x08 and entry 0x0875 (2165).
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_v2_br = 2131232885;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_v2_mx = 2131232886;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_shop_shopee_mall = 2131232887;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_smart_label = 2131232888;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_smart_label_tw = 2131232889;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_super_seller = 2131232890;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_logo = 2131232891;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_official_detail_label = 2131232892;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_official_detail_label_br = 2131232893;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_official_detail_label_sg = 2131232894;
    /**
     * The action bar icons keep their folder path in the name. Each one ends with the icon's own
     * file name, so the folder and the file can repeat a word, as in arrow_ic_back.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_components_actionbar_icon_arrow_ic_back = 2131232895;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_components_actionbar_icon_camera_ic_camera = 2131232896;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_components_actionbar_icon_clear_ic_cancel = 2131232897;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_components_actionbar_icon_more_ic_more = 2131232898;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_components_actionbar_icon_search_ic_search = 2131232899;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_components_actionbar_icon_share_ic_share = 2131232900;
    /**
     * Entries from here on come from the item card's own source tree rather than the nested common
     * UI package, so they are shorter. Sorting still puts them after the nested entries because
     * "node_modules" sorts before "src".
     */
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productcard_fbs = 2131232901;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productcard_fbs_mx = 2131232902;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productcard_fbs_th = 2131232903;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productcard_fbs_tw = 2131232904;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productcard_fbs_vn = 2131232905;
    /**
     * Only some variants exist for some regions. For example, best_selling has only id and th. A
     * lookup built by pasting a region code onto a base name can ask for a field that does not
     * exist, so it needs a fallback to the unsuffixed asset or to no image.
     */
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_best_selling_id = 2131232906;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_best_selling_th = 2131232907;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_dikelola_shopee = 2131232908;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_mall = 2131232909;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_mall_fbs = 2131232910;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_mall_tw = 2131232911;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_officialshop_br = 2131232912;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_officialshop_sg = 2131232913;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_officialshop_vn = 2131232914;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_preferred_plus = 2131232915;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_preferred_plus_br = 2131232916;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_preferred_plus_id = 2131232917;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_preferred_plus_tw = 2131232918;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_preferred_plus_vn = 2131232919;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_premium = 2131232920;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_s_mart_sg = 2131232921;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_s_mart_tw = 2131232922;
    /**
     * The top labels run from 5 through 9 only. Any code that builds a rank badge from a number
     * must bound it to that range.
     */
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_top_5 = 2131232923;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_top_6 = 2131232924;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_top_7 = 2131232925;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_top_8 = 2131232926;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_top_9 = 2131232927;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_verified = 2131232928;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_verified_br = 2131232929;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_verified_id = 2131232930;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_verified_sg = 2131232931;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_verified_th = 2131232932;
    public static final int node_modules_shopeern_itemcard_src_itemflags_assets_img_ic_productlist_verified_vn = 2131232933;
    /**
     * The best price overlay has no unsuffixed default, unlike several of the item flags above.
     * Every use has to resolve to one of the regional variants listed here.
     */
    public static final int node_modules_shopeern_itemcard_src_itemoverlay_assets_img_best_price_id = 2131232934;
    public static final int node_modules_shopeern_itemcard_src_itemoverlay_assets_img_best_price_my = 2131232935;
    public static final int node_modules_shopeern_itemcard_src_itemoverlay_assets_img_best_price_sg = 2131232936;
    public static final int node_modules_shopeern_itemcard_src_itemoverlay_assets_img_best_price_th = 2131232937;
    public static final int node_modules_shopeern_itemcard_src_itemoverlay_assets_img_best_price_tw = 2131232938;
    public static final int node_modules_shopeern_itemcard_src_itemoverlay_assets_img_best_price_vn = 2131232939;
    /**
     * From here, the assets come from the common images package nested under a different parent
     * package. The entry index simply continues the same sequence, 0x08AC for 2131232940, with no
     * gap between the groups.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_background_cursivebackgroundimg = 2131232940;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_background_evoucherbackgroundimg = 2131232941;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_background_followvoucherpopupbackgroundimg = 2131232942;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_background_paymentsuccessbackgroundimg = 2131232943;
    /**
     * The bank logo names are the asset file names as given. They are kept exactly as written,
     * because the field name must match the generated resource name.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_agribankbankicon = 2131232944;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_ambankicon = 2131232945;
    /**
     * Some names differ only by a digit, such as anzbank2icon and anzbankicon, or hsbc2bankicon
     * and hsbcbankicon. They are distinct resources with distinct ids and are not interchangeable.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_anzbank2icon = 2131232946;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_anzbankicon = 2131232947;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_aubbankicon = 2131232948;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bangkokbankbankicon = 2131232949;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bankofamericabankicon = 2131232950;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bankofchinabankicon = 2131232951;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_baybankicon = 2131232952;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bblbankicon = 2131232953;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bcabankicon = 2131232954;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bcbankicon = 2131232955;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bdobankicon = 2131232956;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_biibankicon = 2131232957;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bnibankicon = 2131232958;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bopbankicon = 2131232959;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_botbankicon = 2131232960;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bpibankicon = 2131232961;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bribankicon = 2131232962;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_bsnbankicon = 2131232963;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_btnbankicon = 2131232964;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_cathaybkbankicon = 2131232965;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_cbcxbankicon = 2131232966;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_cdibankicon = 2131232967;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_cebuanabankicon = 2131232968;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_chbbankicon = 2131232969;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_cimbbankicon = 2131232970;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_citibankicon = 2131232971;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_cotabankicon = 2131232972;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_ctbcbankicon = 2131232973;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_danamonbankicon = 2131232974;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_dbsbankicon = 2131232975;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_ecpaybankicon = 2131232976;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_entiebankicon = 2131232977;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_esunbankicon = 2131232978;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_feibbankicon = 2131232979;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_firstbankicon = 2131232980;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_fpxbankicon = 2131232981;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_hncbbankicon = 2131232982;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_hongleongbankicon = 2131232983;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_hsbc2bankicon = 2131232984;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_hsbcbankicon = 2131232985;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_hwataibankicon = 2131232986;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_ibtbankicon = 2131232987;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_icicibankicon = 2131232988;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_jihsunbankicon = 2131232989;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_jpmorganchasebankicon = 2131232990;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_kbankicon = 2131232991;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_ktbbankicon = 2131232992;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_landbankicon = 2131232993;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_lbcbankicon = 2131232994;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_lbpxbankicon = 2131232995;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_mandiribankicon = 2131232996;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_maybankicon = 2131232997;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_mayxbankicon = 2131232998;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_megabankicon = 2131232999;
    /**
     * The jump from 2131232999 to 2131233000 is only a decimal rollover. In hex, the entry index
     * simply goes from 0x08E7 to 0x08E8, with no break in the sequence.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_metrobankicon = 2131233000;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_ocbcbankicon = 2131233001;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_posbbankicon = 2131233002;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_postbankicon = 2131233003;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_rhbbankicon = 2131233004;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_rsbankicon = 2131233005;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_rsbxbankicon = 2131233006;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_sbaxbankicon = 2131233007;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_sbcxbankicon = 2131233008;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_scbankicon = 2131233009;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_scbbankicon = 2131233010;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_scsbbankicon = 2131233011;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_sinopacbankicon = 2131233012;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_skbankicon = 2131233013;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_smbankicon = 2131233014;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_smmybankicon = 2131233015;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_sunnybankicon = 2131233016;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_taipeifubonbankicon = 2131233017;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_taishinbankicon = 2131233018;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_tbbbankicon = 2131233019;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_tcbankicon = 2131233020;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_tcbbankicon = 2131233021;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_tokyomitsubishibankicon = 2131233022;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_ubotbankicon = 2131233023;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_ubxbbankicon = 2131233024;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_ucpxbankicon = 2131233025;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_uobbankicon = 2131233026;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_banklogo_yuantabankicon = 2131233027;
    /**
     * The common icons begin here. Colour variants such as gray, orange and white are separate
     * drawables rather than one tinted image, so each colour needs its own constant.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_add2icon = 2131233028;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_add3icon = 2131233029;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_addicon = 2131233030;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_airpayicon = 2131233031;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_airpaylogoicon = 2131233032;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_alertorangeicon = 2131233033;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_alertyellowicon = 2131233034;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowbackicon = 2131233035;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowbackwhiteicon = 2131233036;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowdowngrayicon = 2131233037;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowdownorangeicon = 2131233038;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowleftgrayicon = 2131233039;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowonewayicon = 2131233040;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowrightgrayicon = 2131233041;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowrightorangeicon = 2131233042;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowrightwhiteicon = 2131233043;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowtwowayicon = 2131233044;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowtwowaywhiteicon = 2131233045;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowupgrayicon = 2131233046;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_arrowupicon = 2131233047;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_authenticateicon = 2131233048;
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_baggageicon = 2131233049;
    /**
     * This is the last entry shown, at entry index 0x08FA. The 16-bit entry field allows indexes
     * up to 0xFFFF within this type.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_barcodeicon = 2131233050;

    /**
     * Each field is a compile-time constant (static final int with a literal value), so Java
     * copies the number into every class that reads it. Changing a value here does nothing for
     * callers until they are recompiled too.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_binicon = 2131233051;

    /**
     * Fields are ordered alphabetically by the part of the name after "commonicon_", and the
     * numbers follow that order. Putting a name out of order and still giving it the next number
     * would break that match.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_blockicon = 2131233052;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_bluesmallcheckicon = 2131233053;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_busicon = 2131233054;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_camerabuttonicon = 2131233055;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_camerabuttonorangeicon = 2131233056;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cameraflashicon = 2131233057;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cameraflashofficon = 2131233058;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cameragrayicon = 2131233059;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cameraretakbuttonicon = 2131233060;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cameraretakeicon = 2131233061;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cameraswitchbuttonicon = 2131233062;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_camerawhiteicon = 2131233063;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cartfilledorangeicon = 2131233064;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cartgrayicon = 2131233065;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cartorangeicon = 2131233066;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cartwhiteicon = 2131233067;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_chatorangeicon = 2131233068;

    /**
     * The name is used exactly as written, here and by every caller. Renaming it means changing
     * all references in the same change, or they stop compiling.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_checkboxcircledisabelicon = 2131233069;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_checkboxdisableicon = 2131233070;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_checkboxemptyicon = 2131233071;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_checkboxorangeicon = 2131233072;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_checkedwhiteicon = 2131233073;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_checkorangeicon = 2131233074;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_checkoutkrediticon = 2131233075;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_circleaddicon = 2131233076;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_circlecrossicon = 2131233077;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_clockgrayicon = 2131233078;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_clockicon = 2131233079;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_closeicon = 2131233080;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_closelighticon = 2131233081;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_closewhiteicon = 2131233082;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_coingrayicon = 2131233083;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_coinorangeicon = 2131233084;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_contactorangeicon = 2131233085;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_contactwhiteicon = 2131233086;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_copycodeicon = 2131233087;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_copyicon = 2131233088;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_cornercheckedicon = 2131233089;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_crossgrayicon = 2131233090;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_crosshairicon = 2131233091;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_crossorangeicon = 2131233092;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_crosssquareicon = 2131233093;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_crosswhiteicon = 2131233094;

    /**
     * "defaultavatar2icon" comes before "defaultavataricon" because '2' sorts before 'i'. That is
     * why 2131233095 is lower than 2131233096.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_defaultavatar2icon = 2131233095;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_defaultavataricon = 2131233096;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_digitalpurchaseicon = 2131233097;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_dotcheckedwhiteicon = 2131233098;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_dotoutlinetickgreenicon = 2131233099;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_dotoutlinetickorangeicon = 2131233100;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_dottedborderboxicon = 2131233101;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_dottickgreenicon = 2131233102;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_dpgreenicon = 2131233103;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_dpwhiteicon = 2131233104;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_editicon = 2131233105;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_exclamationmarkicon = 2131233106;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_expandicon = 2131233107;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_eyecloseicon = 2131233108;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_eyegrayicon = 2131233109;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_eyeliveicon = 2131233110;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_eyeopenicon = 2131233111;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_eyewhiteicon = 2131233112;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_faceidicon = 2131233113;

    /**
     * As with every entry, only the part after "commonicon_" differs from the other names. The
     * shared prefix is repeated on each field and must stay the same.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_fbspdpicon = 2131233114;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_filterappliedorangeicon = 2131233115;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_filterappliedwhiteicon = 2131233116;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_filterorangeicon = 2131233117;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_filterwhiteicon = 2131233118;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_fingerprinticon = 2131233119;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_fireicon = 2131233120;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_flashsaleicon = 2131233121;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_flightdepartureicon = 2131233122;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_flightlandingicon = 2131233123;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_freeshippingicon = 2131233124;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_freeshippingwhiteicon = 2131233125;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_galleryicon = 2131233126;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_graybinicon = 2131233127;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_graytagicon = 2131233128;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_guaranteeicon = 2131233129;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_hashtagicon = 2131233130;

    /**
     * Nothing ties the field name to its number except this file. Searching code for the number
     * will not find callers, because callers refer to the field name.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_heartgrayicon = 2131233131;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_infograyicon = 2131233132;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_infoorangeicon = 2131233133;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_jkolinkingicon = 2131233134;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_lightorangeicon = 2131233135;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_lightwhiteicon = 2131233136;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_linkicon = 2131233137;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_livenessblinkicon = 2131233138;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_livenesscentericon = 2131233139;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_livenessnodicon = 2131233140;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_livenessopenmouthicon = 2131233141;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_livenessturnheadicon = 2131233142;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_loadingcirclegrayicon = 2131233143;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_loadingcircleicon = 2131233144;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_lockicon = 2131233145;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_lowestpriceicon = 2131233146;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_mailicon = 2131233147;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_menushareicon = 2131233148;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_merchanticon = 2131233149;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_messageicon = 2131233150;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_minusicon = 2131233151;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_moneyicon = 2131233152;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_moreicon = 2131233153;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_navigationicon = 2131233154;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_newicon = 2131233155;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_notificationicon = 2131233156;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_nowlogoicon = 2131233157;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_orangeshopeeicon = 2131233158;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_paidicon = 2131233159;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_paymentguaranteeicon = 2131233160;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_paymenticon = 2131233161;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_pendingicon = 2131233162;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_pendingwhiteicon = 2131233163;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_phoneicon = 2131233164;

    /**
     * "pin2orangeicon" sorts ahead of "pinfilled2grayicon" and "pinicon" because '2' comes before
     * the letters. The numbers 2131233165 to 2131233169 follow that order.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_pin2orangeicon = 2131233165;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_pinfilled2grayicon = 2131233166;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_pinfilledgrayicon = 2131233167;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_pingrayicon = 2131233168;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_pinicon = 2131233169;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_pinorangeicon = 2131233170;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_planeicon = 2131233171;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_plusgrayicon = 2131233172;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_plusorangeicon = 2131233173;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_plusroundicon = 2131233174;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_qrcodegrayicon = 2131233175;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_qrcodeorangeicon = 2131233176;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_qrisicon = 2131233177;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_qrscanicon = 2131233178;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_qrscanorangeicon = 2131233179;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_questiongrayicon = 2131233180;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_questionwhiteicon = 2131233181;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_radiocheckeddisableicon = 2131233182;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_radiocheckedicon = 2131233183;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_radiodisableicon = 2131233184;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_radiouncheckedicon = 2131233185;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_recommendicon = 2131233186;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_redfilterappliedicon = 2131233187;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_redfiltericon = 2131233188;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_redsmallcheckicon = 2131233189;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_refreshwhiteicon = 2131233190;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_refundicon = 2131233191;

    /**
     * The three "returntotop" entries sort by suffix: blue, none, then small. Their numbers are
     * 2131233192, 2131233193 and 2131233194.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_returntotopblueicon = 2131233192;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_returntotopicon = 2131233193;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_returntotopsmallicon = 2131233194;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_roundcrossicon = 2131233195;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_roundmoreicon = 2131233196;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_scheduleicon = 2131233197;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_searchicon = 2131233198;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_searchorangeicon = 2131233199;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_sendicon = 2131233200;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_settinggrayicon = 2131233201;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_settingwhiteicon = 2131233202;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_sharedownloadicon = 2131233203;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shareemailicon = 2131233204;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shareorangeicon = 2131233205;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_sharesmsicon = 2131233206;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_sharewhiteicon = 2131233207;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shippingicon = 2131233208;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeecoinicon = 2131233209;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeefoodlabelicon = 2131233210;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeefoodwhiteicon = 2131233211;

    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeelogoicon = 2131233212;

    /**
     * This is the highest value in the class at 2131233213. A name that sorts after
     * "shopeelogosquareicon" would take 2131233214, if it keeps the run gap-free.
     */
    public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeelogosquareicon = 2131233213;

  /**
   * The values are compile-time constants, so Java copies them into every class that reads them.
   * If a value here changes, the callers still hold the old number until they are recompiled.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeelogowhiteicon =
      2131233214;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepaygrayicon =
      2131233215;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepayicon =
      2131233216;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepaytopupicon =
      2131233217;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepaywalleticon =
      2131233218;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepaywithdrawicon =
      2131233219;

  /**
   * This entry and the one before it end in "whiteicon" but differ in the preceding segment. They
   * are separate assets with separate IDs, so use the exact name.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeewhiteicon =
      2131233220;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopicon =
      2131233221;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_showmoreicon =
      2131233222;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_smartphoneicon =
      2131233223;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_sortactiveicon =
      2131233224;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_sorticon =
      2131233225;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_soundonicon =
      2131233226;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_squaretickgrayicon =
      2131233227;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_stackicon =
      2131233228;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_staremptyyellowicon =
      2131233229;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_starfullyellowicon =
      2131233230;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_stargrayicon =
      2131233231;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_starhalfyellowicon =
      2131233232;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_successfullwhiteicon =
      2131233233;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_switchofficon =
      2131233234;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_switchonicon =
      2131233235;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_threedoticon =
      2131233236;

  /**
   * The top1 to top3 entries each come in two forms, a plain icon and a "producticon". Only the
   * product form continues to top4 and topn, so there is no top4icon here.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top1icon =
      2131233237;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top1producticon =
      2131233238;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top2icon =
      2131233239;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top2producticon =
      2131233240;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top3icon =
      2131233241;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top3producticon =
      2131233242;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top4producticon =
      2131233243;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_toplabelicon =
      2131233244;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_topnproducticon =
      2131233245;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_touchidicon =
      2131233246;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_usericon =
      2131233247;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_verifiedicon =
      2131233248;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_verifyicon =
      2131233249;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videocloseicon =
      2131233250;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videoicon =
      2131233251;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videoplayicon =
      2131233252;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videoplaywhiteicon =
      2131233253;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videowhiteicon =
      2131233254;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_voucherappliedicon =
      2131233255;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_voucherdefaulticon =
      2131233256;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_vouchericon =
      2131233257;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletbuddyicon =
      2131233258;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletdefaulticon =
      2131233259;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletordericon =
      2131233260;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletrefundicon =
      2131233261;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_wallettopupicon =
      2131233262;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletwithdrawalicon =
      2131233263;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warnfilledredicon =
      2131233264;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warnfilledyellowicon =
      2131233265;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warngrayicon =
      2131233266;

  /**
   * The three warning icons differ only by the number in the name. The number is part of the asset
   * name and is not a size or a value the code reads.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warning18onlyicon =
      2131233267;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warning20onlyicon =
      2131233268;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warning21onlyicon =
      2131233269;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warnredicon =
      2131233270;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_whatsappicon =
      2131233271;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_whitecaricon =
      2131233272;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_whiteemptyicon =
      2131233273;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_withdrawaldisabledicon =
      2131233274;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_withdrawalwalleticon =
      2131233275;

  /**
   * The commonimage group starts here and continues the same numbering without a gap. Moving an
   * entry between groups changes only its name prefix; its ID stays where it sits in the sequence.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_avatardefaultimg =
      2131233276;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_backleftoverlayimg =
      2131233277;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_backtopoverlayimg =
      2131233278;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_contenterrorimg =
      2131233279;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_defaultproductimg =
      2131233280;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_discountbackgrounimg =
      2131233281;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_emptybannerimg =
      2131233282;

  /**
   * This asset sits in the commonimage group although its name ends in "icon". The group comes
   * from the path segment, not from the suffix.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_emptycardicon =
      2131233283;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_emptyimg =
      2131233284;

  /**
   * Spell these names exactly as declared. The near-identical erroimg, errorcontentimg and
   * contenterrorimg are three distinct assets with three different IDs.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_erroimg =
      2131233285;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorbusyimg =
      2131233286;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorcontentimg =
      2131233287;

  /**
   * The internet error images come in three variants: unnumbered, 2 and 3. There is no "1"
   * variant, so the unnumbered field must be used for the first one.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorinternet2img =
      2131233288;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorinternet3img =
      2131233289;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorinternetimg =
      2131233290;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_evouchersawtoothimg =
      2131233291;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_idphotoplaceholderimg =
      2131233292;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_kycoverlayimg =
      2131233293;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_kycselfwithidimg =
      2131233294;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_kyctakeaphotoimg =
      2131233295;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_limitedflowimg =
      2131233296;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_loadingfailedimg =
      2131233297;

  /**
   * The "2" placeholder and the unnumbered placeholder are separate drawables. Choosing one does
   * not fall back to the other.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholder2img =
      2131233298;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholderimg =
      2131233299;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_mapemtpyimg =
      2131233300;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_nocontentandwaitimg =
      2131233301;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_nocontentimg =
      2131233302;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_nomyrecordimg =
      2131233303;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_noorderimg =
      2131233304;

  /**
   * This asset also carries an "icon" suffix inside the commonimage group. It is numbered with the
   * images around it.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_noproducticon =
      2131233305;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_nosearchresultimg =
      2131233306;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_novoucherimg =
      2131233307;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_oopsimg =
      2131233308;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_parallaximg =
      2131233309;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_selfieoutlineimg =
      2131233310;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_serverdefaultimg =
      2131233311;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_shopeenocontentimg =
      2131233312;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_shopeewhiteimg =
      2131233313;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_stamemptyimg =
      2131233314;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_voucheremptyimg =
      2131233315;

  /**
   * The shareicon group begins here and holds eight entries, ending at 2131233323. They keep the
   * same consecutive numbering as the groups before them.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_facebookshareicon =
      2131233316;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_fbmessengershareicon =
      2131233317;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_instagramshareicon =
      2131233318;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_lineshareicon =
      2131233319;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_telegramshareicon =
      2131233320;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_twittershareicon =
      2131233321;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_whatsappshareicon =
      2131233322;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_zaloshareicon =
      2131233323;

  /**
   * Entries from here on come from the iconlibrary path. Their names keep the "ic_" prefix and
   * style suffixes such as _shape, _outline, _solid and _logo as part of the field name.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_account_group_shape =
      2131233324;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_account_shape =
      2131233325;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_account_sub_shape =
      2131233326;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_add_contact_shape =
      2131233327;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_add_on_shape =
      2131233328;

  /**
   * Outline and solid variants are declared in pairs, with outline first, so the solid ID is the
   * outline ID plus one. For example, advertisement_outline is 2131233329 and advertisement_solid
   * is 2131233330.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_advertisement_outline =
      2131233329;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_advertisement_solid =
      2131233330;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_affliates_shape =
      2131233331;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_airpay_logo =
      2131233332;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_amount_outline =
      2131233333;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_amount_solid =
      2131233334;

  /**
   * The trailing 12 or 8 is part of the asset name. Both sizes of each arrow exist, declared with
   * 12 before 8, so the 12 variant has the lower ID.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_down_12 =
      2131233335;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_down_8 =
      2131233336;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_left_12 =
      2131233337;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_left_8 =
      2131233338;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_right_12 =
      2131233339;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_right_8 =
      2131233340;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_up_12 =
      2131233341;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_up_8 =
      2131233342;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_attributes_shape =
      2131233343;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_back_shape =
      2131233344;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_back_to_top_shape =
      2131233345;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bag_shape =
      2131233346;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_balance_shape =
      2131233347;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bill_shape =
      2131233348;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_blocked_outline =
      2131233349;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_blocked_solid =
      2131233350;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bookmark_outline =
      2131233351;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bookmark_solid =
      2131233352;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_brand_shape =
      2131233353;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_broadcast_shape =
      2131233354;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bulb_shape =
      2131233355;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_calendar_shape =
      2131233356;

  /**
   * The camera_flip entries sort before the plain camera entries because names are ordered
   * alphabetically. Adding a new asset between them would shift every later ID by one.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_camera_flip_outline =
      2131233357;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_camera_flip_solid =
      2131233358;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_camera_outline =
      2131233359;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_camera_solid =
      2131233360;

  /**
   * The card entries mix _shape names with an outline and solid pair. Only card_outline and
   * card_solid form a pair that differs by one.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_credit_shape =
      2131233361;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_income_shape =
      2131233362;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_outline =
      2131233363;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_solid =
      2131233364;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_waiting_shape =
      2131233365;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_cart_add_shape =
      2131233366;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_cart_shape =
      2131233367;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_catalog_shape =
      2131233368;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_category_outline =
      2131233369;

  /**
   * category_search_outline and category_search_solid fall between category_outline and
   * category_solid in alphabetical order. So here the outline and solid IDs of one base name are
   * not adjacent.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_category_search_outline =
      2131233370;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_category_search_solid =
      2131233371;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_category_solid =
      2131233372;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_chat_outline =
      2131233373;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_chat_solid =
      2131233374;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_chatting_shape =
      2131233375;

  /**
   * This is the last pair in the class; close_circle_solid holds the highest ID, 2131233377.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_close_circle_outline =
      2131233376;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_close_circle_solid =
      2131233377;

  /**
   * These values run in alphabetical order of the field names, and each is one above the one
   * before it. Here 0x7f080a62 is followed by 0x7f080a63 for the next name. Inserting an asset
   * between two names shifts every later value by one. Any code that stored a raw number instead
   * of the field name would then point at a different icon.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_close_shape = 0x7f080a62;

  /**
   * All values share the upper bytes 0x7f08 and differ only in the low bits. Code grouping these
   * IDs by their upper bytes treats the whole block as one range.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_code_qr_shape = 0x7f080a63;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_code_shape = 0x7f080a64;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_comment_outline = 0x7f080a65;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_comment_solid = 0x7f080a66;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_completed_shape = 0x7f080a67;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_copy_shape = 0x7f080a68;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_cover_page_shape = 0x7f080a69;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_current_location_shape = 0x7f080a6a;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_customer_service_shape = 0x7f080a6b;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_deals_outline = 0x7f080a6c;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_deals_solid = 0x7f080a6d;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_delete_shape = 0x7f080a6e;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_digital_purchases_shape = 0x7f080a6f;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_discount_shape = 0x7f080a70;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_discount_tag_shape = 0x7f080a71;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_doc_error_shape = 0x7f080a72;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_doc_success_shape = 0x7f080a73;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_doc_troubleshoot_shape = 0x7f080a74;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_doc_waiting_shape = 0x7f080a75;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_down_shape = 0x7f080a76;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_download_shape = 0x7f080a77;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_downward_shape = 0x7f080a78;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_edit_shape = 0x7f080a79;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_education_shape = 0x7f080a7a;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_email_send_shape = 0x7f080a7b;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_email_shape = 0x7f080a7c;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_email_sms_shape = 0x7f080a7d;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_export_shape = 0x7f080a7e;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_eye_close_shape = 0x7f080a7f;

  /**
   * The outline and solid variants of an icon sit next to each other because "outline" sorts
   * before "solid". For this pair, the solid value is always the outline value plus one,
   * 0x7f080a80 then 0x7f080a81. That holds only while no other name falls between the two, so
   * offset arithmetic between variants is not guaranteed by anything in this file.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_eye_open_outline = 0x7f080a80;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_eye_open_solid = 0x7f080a81;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_feed_outline = 0x7f080a82;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_feed_solid = 0x7f080a83;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_feedback_shape = 0x7f080a84;

  /**
   * The suffixes here are part of the generated name and keep this field distinct from the next
   * one. Only the final pieces differ, selected_no_text_no and selected_yes_text_no.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_filter_selected_no_text_no = 0x7f080a85;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_filter_selected_yes_text_no = 0x7f080a86;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_fire_outline = 0x7f080a87;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_fire_solid = 0x7f080a88;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_flash_outline = 0x7f080a89;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_flash_solid = 0x7f080a8a;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_font_outline = 0x7f080a8b;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_font_solid = 0x7f080a8c;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_forward_shape = 0x7f080a8d;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_no = 0x7f080a8e;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_yes = 0x7f080a8f;

  /**
   * The name is spelled as it stands in the asset path. Renaming the field without renaming the
   * asset would break the link between the two.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_fullfilled_by_shopee_fbs = 0x7f080a90;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_game_outline = 0x7f080a91;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_game_solid = 0x7f080a92;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_gift_cash_shape = 0x7f080a93;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_gift_shape = 0x7f080a94;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_grid_shape = 0x7f080a95;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_growth_shape = 0x7f080a96;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_outline = 0x7f080a97;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_solid = 0x7f080a98;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_history_outline = 0x7f080a99;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_history_solid = 0x7f080a9a;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_home_outline = 0x7f080a9b;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_home_solid = 0x7f080a9c;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_hyperlink_shape = 0x7f080a9d;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_id_card_shape = 0x7f080a9e;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_image_outline = 0x7f080a9f;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_image_solid = 0x7f080aa0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_information_outline = 0x7f080aa1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_information_solid = 0x7f080aa2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_insights_outline = 0x7f080aa3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_insights_solid = 0x7f080aa4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_left_shape = 0x7f080aa5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_like_outline = 0x7f080aa6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_like_solid = 0x7f080aa7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_live_outline = 0x7f080aa8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_live_solid = 0x7f080aa9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_live_stream_shape = 0x7f080aaa;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_location_outline = 0x7f080aab;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_location_solid = 0x7f080aac;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_lock_shape = 0x7f080aad;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_loyal_member_outline = 0x7f080aae;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_loyal_member_solid = 0x7f080aaf;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_mall_outline = 0x7f080ab0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_mall_solid = 0x7f080ab1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_map_shape = 0x7f080ab2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_marketing_center_outline = 0x7f080ab3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_marketing_center_solid = 0x7f080ab4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_me_outline = 0x7f080ab5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_me_solid = 0x7f080ab6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_minus_circle_outline = 0x7f080ab7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_minus_circle_solid = 0x7f080ab8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_minus_shape = 0x7f080ab9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_mobile_fee_shape = 0x7f080aba;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_mobile_shape = 0x7f080abb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_more_circle_outline = 0x7f080abc;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_more_circle_solid = 0x7f080abd;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_more_outline = 0x7f080abe;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_more_solid = 0x7f080abf;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_near_by_outline = 0x7f080ac0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_near_by_solid = 0x7f080ac1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_notification_circle_outline = 0x7f080ac2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_notification_circle_solid = 0x7f080ac3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_notification_outline = 0x7f080ac4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_notification_solid = 0x7f080ac5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_nowfood_outline = 0x7f080ac6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_nowfood_solid = 0x7f080ac7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_order_outline = 0x7f080ac8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_order_solid = 0x7f080ac9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_overseas_shape = 0x7f080aca;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_parcel_completed_shape = 0x7f080acb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_parcel_shape = 0x7f080acc;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_parcel_waiting_shape = 0x7f080acd;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_payment_shape = 0x7f080ace;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_phone_shape = 0x7f080acf;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_play_outline = 0x7f080ad0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_play_solid = 0x7f080ad1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_plus_circle_outline = 0x7f080ad2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_plus_circle_solid = 0x7f080ad3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_plus_shape = 0x7f080ad4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_preferred_seller_shape = 0x7f080ad5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_preorder_shape = 0x7f080ad6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_privilege_outline = 0x7f080ad7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_privilege_solid = 0x7f080ad8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_product_outline = 0x7f080ad9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_product_solid = 0x7f080ada;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_purchases_shape = 0x7f080adb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_question_outline = 0x7f080adc;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_question_solid = 0x7f080add;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_recommend_outline = 0x7f080ade;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_recommend_solid = 0x7f080adf;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_refresh_full_shape = 0x7f080ae0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_refresh_shape = 0x7f080ae1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_refund_circle_outline = 0x7f080ae2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_refund_circle_solid = 0x7f080ae3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_right_circle_outline = 0x7f080ae4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_right_circle_solid = 0x7f080ae5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_right_shape = 0x7f080ae6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_scan_shape = 0x7f080ae7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_search_shape = 0x7f080ae8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_send_outline = 0x7f080ae9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_send_parcel_discount_shape = 0x7f080aea;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_send_parcel_shape = 0x7f080aeb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_send_solid = 0x7f080aec;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_setting_outline = 0x7f080aed;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_setting_solid = 0x7f080aee;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_share_shape = 0x7f080aef;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shipping_discount_shape = 0x7f080af0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shipping_shape = 0x7f080af1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shop_add_shape = 0x7f080af2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shop_fee_shape = 0x7f080af3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shop_shape = 0x7f080af4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_coin_shape = 0x7f080af5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee = 0x7f080af6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee_inverted = 0x7f080af7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_outline = 0x7f080af8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_solid = 0x7f080af9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_video_outline = 0x7f080afa;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_video_solid = 0x7f080afb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopeefood_outline = 0x7f080afc;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopeefood_solid = 0x7f080afd;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopeepay_outline = 0x7f080afe;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopeepay_solid = 0x7f080aff;

  /**
   * The low part carries over here from 0xaff to 0xb00, giving 0x7f080aff then 0x7f080b00. The
   * numbering stays continuous across that boundary, so the count of IDs from the first field to
   * this one is 0xb00 - 0xa62 = 158.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_sms_outline = 0x7f080b00;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_sms_solid = 0x7f080b01;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_facebook_logo = 0x7f080b02;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_instagram_logo = 0x7f080b03;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_line_logo = 0x7f080b04;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_messenger_logo = 0x7f080b05;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_shape = 0x7f080b06;

  /**
   * This is the last and highest value in the block, 0x7f080b07. The count runs from 0x7f080a62 up
   * to here: 0xb07 - 0xa62 + 1 = 166 consecutive IDs. That matches the 166 fields declared, so no
   * number in the range is skipped.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_telegram_logo = 0x7f080b07;

  /**
   * Values here are compile-time constants, so javac copies them into every class that reads them.
   * Changing a value without recompiling those classes leaves them holding the old number.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_twitter_logo = 2131233544;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_whatsapp_logo = 2131233545;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_sold_shape = 2131233546;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_star_circle_outline = 2131233547;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_star_circle_solid = 2131233548;

  /**
   * The outline and solid pairs are separate drawables with adjacent ids. Code must reference the
   * variant it wants, because the shown code gives no mapping between the two.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_star_outline = 2131233549;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_star_solid = 2131233550;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_sticker_shape = 2131233551;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_stock_product_shape = 2131233552;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_stock_shape = 2131233553;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_success_circle_outline = 2131233554;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_success_circle_solid = 2131233555;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_supermarket_outline = 2131233556;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_supermarket_solid = 2131233557;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_tag_shape = 2131233558;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_text_shape = 2131233559;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_tick_shape = 2131233560;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_transaction_circle_outline = 2131233561;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_transaction_circle_solid = 2131233562;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_transaction_shape = 2131233563;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_trophy_outline = 2131233564;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_trophy_solid = 2131233565;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_up_shape = 2131233566;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_upward_shape = 2131233567;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_variations_shape = 2131233568;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_video_outline = 2131233569;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_video_solid = 2131233570;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_volume_outline = 2131233571;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_volume_solid = 2131233572;

  /**
   * The segment "volumn" is spelled as it stands. A search for "volume" finds only the two fields
   * above, not this muted pair.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_volumn_muted_outline = 2131233573;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_volumn_muted_solid = 2131233574;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_voucher_discount_outline = 2131233575;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_voucher_discount_solid = 2131233576;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_voucher_outline = 2131233577;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_voucher_solid = 2131233578;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_waiting_outline = 2131233579;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_waiting_solid = 2131233580;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_wallet_shape = 2131233581;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_wallet_top_up_shape = 2131233582;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_warning_outline = 2131233583;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_warning_solid = 2131233584;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_warning_triangle_shape = 2131233585;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_weight_shape = 2131233586;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_wholesale_shape = 2131233587;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_work_outline = 2131233588;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_work_solid = 2131233589;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_zoom_in_shape = 2131233590;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_zoom_out_shape = 2131233591;

  /**
   * From here to 2131233603 the names carry an extra "sharing" segment after "assets". This is a
   * distinct group, not duplicates of the social logos above. For example, the twitter logo is
   * 2131233544, while the sharing twitter icon is 2131233599.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_beetalk = 2131233592;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_fb = 2131233593;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_ins = 2131233594;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_line = 2131233595;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_messenger = 2131233596;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_shopeefriend = 2131233597;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_telegram = 2131233598;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_twitter = 2131233599;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_viber = 2131233600;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_wechat = 2131233601;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_whatsapp = 2131233602;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_zalo = 2131233603;

  /**
   * The four fields from here come from a different path prefix ("nebula_src_assets_img") than the
   * icon library above. They still continue the same id sequence, from 2131233604 to 2131233607.
   */
  public static final int node_modules_shopeern_nebula_src_assets_img_ic_avatar_story = 2131233604;

  /**
   * The number suffixes "1_10" and "1_6" are part of the names. The shown code gives them no
   * numeric meaning, and they do not affect the id.
   */
  public static final int node_modules_shopeern_nebula_src_assets_img_ic_buy_1_10 = 2131233605;

  public static final int node_modules_shopeern_nebula_src_assets_img_ic_buy_1_6 = 2131233606;

  public static final int node_modules_shopeern_nebula_src_assets_img_ic_chiip_tick = 2131233607;

  /**
   * From here on, the prefix switches to the "uicommon ... commonimages" path. Ids keep counting
   * up by one from the previous group without a gap: 2131233607 is followed by 2131233608.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_background_cursivebackgroundimg = 2131233608;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_background_evoucherbackgroundimg = 2131233609;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_background_followvoucherpopupbackgroundimg = 2131233610;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_background_paymentsuccessbackgroundimg = 2131233611;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_agribankbankicon = 2131233612;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_ambankicon = 2131233613;

  /**
   * "anzbank2icon" and "anzbankicon" are two different drawables with ids 2131233614 and
   * 2131233615. The "2" is part of the name, not a version counter handled in code.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_anzbank2icon = 2131233614;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_anzbankicon = 2131233615;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_aubbankicon = 2131233616;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bangkokbankbankicon = 2131233617;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bankofamericabankicon = 2131233618;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bankofchinabankicon = 2131233619;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_baybankicon = 2131233620;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bblbankicon = 2131233621;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bcabankicon = 2131233622;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bcbankicon = 2131233623;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bdobankicon = 2131233624;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_biibankicon = 2131233625;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bnibankicon = 2131233626;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bopbankicon = 2131233627;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_botbankicon = 2131233628;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bpibankicon = 2131233629;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bribankicon = 2131233630;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_bsnbankicon = 2131233631;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_btnbankicon = 2131233632;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_cathaybkbankicon = 2131233633;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_cbcxbankicon = 2131233634;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_cdibankicon = 2131233635;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_cebuanabankicon = 2131233636;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_chbbankicon = 2131233637;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_cimbbankicon = 2131233638;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_citibankicon = 2131233639;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_cotabankicon = 2131233640;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_ctbcbankicon = 2131233641;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_danamonbankicon = 2131233642;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_dbsbankicon = 2131233643;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_ecpaybankicon = 2131233644;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_entiebankicon = 2131233645;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_esunbankicon = 2131233646;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_feibbankicon = 2131233647;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_firstbankicon = 2131233648;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_fpxbankicon = 2131233649;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_hncbbankicon = 2131233650;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_hongleongbankicon = 2131233651;

  /**
   * "hsbc2bankicon" (2131233652) and "hsbcbankicon" (2131233653) are separate entries, like the
   * anz pair. Pick the one the caller needs by its exact name.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_hsbc2bankicon = 2131233652;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_hsbcbankicon = 2131233653;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_hwataibankicon = 2131233654;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_ibtbankicon = 2131233655;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_icicibankicon = 2131233656;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_jihsunbankicon = 2131233657;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_jpmorganchasebankicon = 2131233658;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_kbankicon = 2131233659;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_ktbbankicon = 2131233660;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_landbankicon = 2131233661;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_lbcbankicon = 2131233662;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_lbpxbankicon = 2131233663;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_mandiribankicon = 2131233664;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_maybankicon = 2131233665;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_mayxbankicon = 2131233666;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_megabankicon = 2131233667;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_metrobankicon = 2131233668;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_ocbcbankicon = 2131233669;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_posbbankicon = 2131233670;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_postbankicon = 2131233671;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_rhbbankicon = 2131233672;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_rsbankicon = 2131233673;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_rsbxbankicon = 2131233674;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_sbaxbankicon = 2131233675;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_sbcxbankicon = 2131233676;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_scbankicon = 2131233677;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_scbbankicon = 2131233678;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_scsbbankicon = 2131233679;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_sinopacbankicon = 2131233680;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_skbankicon = 2131233681;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_smbankicon = 2131233682;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_smmybankicon = 2131233683;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_sunnybankicon = 2131233684;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_taipeifubonbankicon = 2131233685;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_taishinbankicon = 2131233686;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_tbbbankicon = 2131233687;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_tcbankicon = 2131233688;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_tcbbankicon = 2131233689;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_tokyomitsubishibankicon = 2131233690;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_ubotbankicon = 2131233691;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_ubxbbankicon = 2131233692;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_ucpxbankicon = 2131233693;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_uobbankicon = 2131233694;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_banklogo_yuantabankicon = 2131233695;

  /**
   * "add2icon", "add3icon" and "addicon" are three separate ids, 2131233696 to 2131233698. Digits
   * sort before letters in the name order, which puts the numbered ones first.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_add2icon = 2131233696;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_add3icon = 2131233697;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_addicon = 2131233698;

  /**
   * The "airpayicon" and "airpaylogoicon" fields are adjacent but distinct drawables, 2131233699
   * and 2131233700.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_airpayicon = 2131233699;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_airpaylogoicon = 2131233700;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_alertorangeicon = 2131233701;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_alertyellowicon = 2131233702;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowbackicon = 2131233703;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowbackwhiteicon = 2131233704;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowdowngrayicon = 2131233705;

  /**
   * This last field holds the highest id in the class, 2131233706. A field appended after it would
   * take 2131233707 if the one-step sequence is kept.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowdownorangeicon = 2131233706;

  /**
   * First entry of the run. It is the lowest value in the class, and the next field is exactly one
   * higher.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowleftgrayicon = 0x7f080bab;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowonewayicon = 0x7f080bac;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowrightgrayicon = 0x7f080bad;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowrightorangeicon = 0x7f080bae;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowrightwhiteicon = 0x7f080baf;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowtwowayicon = 0x7f080bb0;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowtwowaywhiteicon = 0x7f080bb1;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowupgrayicon = 0x7f080bb2;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_arrowupicon = 0x7f080bb3;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_authenticateicon = 0x7f080bb4;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_baggageicon = 0x7f080bb5;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_barcodeicon = 0x7f080bb6;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_binicon = 0x7f080bb7;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_blockicon = 0x7f080bb8;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_bluesmallcheckicon = 0x7f080bb9;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_busicon = 0x7f080bba;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_camerabuttonicon = 0x7f080bbb;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_camerabuttonorangeicon = 0x7f080bbc;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cameraflashicon = 0x7f080bbd;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cameraflashofficon = 0x7f080bbe;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cameragrayicon = 0x7f080bbf;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cameraretakbuttonicon = 0x7f080bc0;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cameraretakeicon = 0x7f080bc1;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cameraswitchbuttonicon = 0x7f080bc2;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_camerawhiteicon = 0x7f080bc3;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cartfilledorangeicon = 0x7f080bc4;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cartgrayicon = 0x7f080bc5;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cartorangeicon = 0x7f080bc6;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cartwhiteicon = 0x7f080bc7;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_chatorangeicon = 0x7f080bc8;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_checkboxcircledisabelicon = 0x7f080bc9;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_checkboxdisableicon = 0x7f080bca;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_checkboxemptyicon = 0x7f080bcb;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_checkboxorangeicon = 0x7f080bcc;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_checkedwhiteicon = 0x7f080bcd;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_checkorangeicon = 0x7f080bce;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_checkoutkrediticon = 0x7f080bcf;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_circleaddicon = 0x7f080bd0;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_circlecrossicon = 0x7f080bd1;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_clockgrayicon = 0x7f080bd2;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_clockicon = 0x7f080bd3;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_closeicon = 0x7f080bd4;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_closelighticon = 0x7f080bd5;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_closewhiteicon = 0x7f080bd6;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_coingrayicon = 0x7f080bd7;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_coinorangeicon = 0x7f080bd8;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_contactorangeicon = 0x7f080bd9;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_contactwhiteicon = 0x7f080bda;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_copycodeicon = 0x7f080bdb;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_copyicon = 0x7f080bdc;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_cornercheckedicon = 0x7f080bdd;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_crossgrayicon = 0x7f080bde;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_crosshairicon = 0x7f080bdf;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_crossorangeicon = 0x7f080be0;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_crosssquareicon = 0x7f080be1;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_crosswhiteicon = 0x7f080be2;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_defaultavatar2icon = 0x7f080be3;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_defaultavataricon = 0x7f080be4;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_digitalpurchaseicon = 0x7f080be5;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_dotcheckedwhiteicon = 0x7f080be6;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_dotoutlinetickgreenicon = 0x7f080be7;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_dotoutlinetickorangeicon = 0x7f080be8;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_dottedborderboxicon = 0x7f080be9;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_dottickgreenicon = 0x7f080bea;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_dpgreenicon = 0x7f080beb;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_dpwhiteicon = 0x7f080bec;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_editicon = 0x7f080bed;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_exclamationmarkicon = 0x7f080bee;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_expandicon = 0x7f080bef;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_eyecloseicon = 0x7f080bf0;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_eyegrayicon = 0x7f080bf1;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_eyeliveicon = 0x7f080bf2;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_eyeopenicon = 0x7f080bf3;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_eyewhiteicon = 0x7f080bf4;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_faceidicon = 0x7f080bf5;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_fbspdpicon = 0x7f080bf6;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_filterappliedorangeicon = 0x7f080bf7;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_filterappliedwhiteicon = 0x7f080bf8;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_filterorangeicon = 0x7f080bf9;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_filterwhiteicon = 0x7f080bfa;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_fingerprinticon = 0x7f080bfb;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_fireicon = 0x7f080bfc;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_flashsaleicon = 0x7f080bfd;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_flightdepartureicon = 0x7f080bfe;

  /**
   * The last value whose low three hex digits start with b. The next field, 0x7f080bff + 1,
   * carries into 0x7f080c00. This is ordinary counting, so the run has no gap there.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_flightlandingicon = 0x7f080bff;

  /**
   * The run continues unbroken across the carry, and the values still rise by 1 per field.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_freeshippingicon = 0x7f080c00;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_freeshippingwhiteicon = 0x7f080c01;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_galleryicon = 0x7f080c02;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_graybinicon = 0x7f080c03;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_graytagicon = 0x7f080c04;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_guaranteeicon = 0x7f080c05;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_hashtagicon = 0x7f080c06;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_heartgrayicon = 0x7f080c07;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_infograyicon = 0x7f080c08;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_infoorangeicon = 0x7f080c09;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_jkolinkingicon = 0x7f080c0a;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_lightorangeicon = 0x7f080c0b;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_lightwhiteicon = 0x7f080c0c;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_linkicon = 0x7f080c0d;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_livenessblinkicon = 0x7f080c0e;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_livenesscentericon = 0x7f080c0f;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_livenessnodicon = 0x7f080c10;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_livenessopenmouthicon = 0x7f080c11;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_livenessturnheadicon = 0x7f080c12;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_loadingcirclegrayicon = 0x7f080c13;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_loadingcircleicon = 0x7f080c14;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_lockicon = 0x7f080c15;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_lowestpriceicon = 0x7f080c16;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_mailicon = 0x7f080c17;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_menushareicon = 0x7f080c18;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_merchanticon = 0x7f080c19;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_messageicon = 0x7f080c1a;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_minusicon = 0x7f080c1b;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_moneyicon = 0x7f080c1c;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_moreicon = 0x7f080c1d;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_navigationicon = 0x7f080c1e;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_newicon = 0x7f080c1f;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_notificationicon = 0x7f080c20;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_nowlogoicon = 0x7f080c21;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_orangeshopeeicon = 0x7f080c22;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_paidicon = 0x7f080c23;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_paymentguaranteeicon = 0x7f080c24;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_paymenticon = 0x7f080c25;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_pendingicon = 0x7f080c26;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_pendingwhiteicon = 0x7f080c27;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_phoneicon = 0x7f080c28;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_pin2orangeicon = 0x7f080c29;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_pinfilled2grayicon = 0x7f080c2a;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_pinfilledgrayicon = 0x7f080c2b;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_pingrayicon = 0x7f080c2c;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_pinicon = 0x7f080c2d;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_pinorangeicon = 0x7f080c2e;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_planeicon = 0x7f080c2f;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_plusgrayicon = 0x7f080c30;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_plusorangeicon = 0x7f080c31;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_plusroundicon = 0x7f080c32;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_qrcodegrayicon = 0x7f080c33;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_qrcodeorangeicon = 0x7f080c34;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_qrisicon = 0x7f080c35;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_qrscanicon = 0x7f080c36;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_qrscanorangeicon = 0x7f080c37;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_questiongrayicon = 0x7f080c38;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_questionwhiteicon = 0x7f080c39;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_radiocheckeddisableicon = 0x7f080c3a;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_radiocheckedicon = 0x7f080c3b;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_radiodisableicon = 0x7f080c3c;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_radiouncheckedicon = 0x7f080c3d;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_recommendicon = 0x7f080c3e;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_redfilterappliedicon = 0x7f080c3f;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_redfiltericon = 0x7f080c40;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_redsmallcheckicon = 0x7f080c41;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_refreshwhiteicon = 0x7f080c42;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_refundicon = 0x7f080c43;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_returntotopblueicon = 0x7f080c44;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_returntotopicon = 0x7f080c45;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_returntotopsmallicon = 0x7f080c46;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_roundcrossicon = 0x7f080c47;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_roundmoreicon = 0x7f080c48;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_scheduleicon = 0x7f080c49;

  /**
   * Last entry and highest value, 0x7f080c4a. A field added after it that keeps the run unbroken
   * would take 0x7f080c4b. Reusing any value already in the class would make two names resolve to
   * the same drawable.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_searchicon = 0x7f080c4a;


    /**
     * Each value here is a compile-time constant, so Java copies it into every class that reads it
     * when that class is compiled. If a value changes, every class that uses it must be
     * recompiled, or it keeps the old number.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_searchorangeicon = 2131233867;

    /**
     * The values go up by exactly one per declaration, from 2131233867 here to 2131234027 at the
     * end. That is 161 ids, one per constant, with no gaps and no repeats.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sendicon = 2131233868;

    /**
     * Every id is distinct. If two constants shared a number, both names would load the same image
     * and nothing would flag it.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_settinggrayicon = 2131233869;

    /**
     * Each name is a resource path with its separators turned into underscores. If a name is
     * shortened or changed here, callers still compile against the new name but will not match an
     * asset that keeps the old path.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_settingwhiteicon = 2131233870;

    /**
     * These fields are final and public, so this block is read-only data. The final class has no
     * instance members, so nothing in it holds state.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sharedownloadicon = 2131233871;

    /**
     * The constants run in name order inside each folder group, which is why the numbers follow
     * the alphabet. A new entry placed in sorted position shifts every number after it by one.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shareemailicon = 2131233872;

    /**
     * The name prefix is the same for all entries. Only the part after the folder segment tells
     * one image from another.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shareorangeicon = 2131233873;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sharesmsicon = 2131233874;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sharewhiteicon = 2131233875;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shippingicon = 2131233876;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeecoinicon = 2131233877;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeefoodlabelicon = 2131233878;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeefoodwhiteicon = 2131233879;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeelogoicon = 2131233880;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeelogosquareicon = 2131233881;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeelogowhiteicon = 2131233882;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepaygrayicon = 2131233883;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepayicon = 2131233884;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepaytopupicon = 2131233885;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepaywalleticon = 2131233886;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepaywithdrawicon = 2131233887;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeewhiteicon = 2131233888;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopicon = 2131233889;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_showmoreicon = 2131233890;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_smartphoneicon = 2131233891;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sortactiveicon = 2131233892;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sorticon = 2131233893;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_soundonicon = 2131233894;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_squaretickgrayicon = 2131233895;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_stackicon = 2131233896;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_staremptyyellowicon = 2131233897;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_starfullyellowicon = 2131233898;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_stargrayicon = 2131233899;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_starhalfyellowicon = 2131233900;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_successfullwhiteicon = 2131233901;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_switchofficon = 2131233902;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_switchonicon = 2131233903;

    /**
     * Names ending in "icon" under the commonicon segment are small glyphs. The commonimage group
     * that starts further down holds larger placeholder and state images.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_threedoticon = 2131233904;

    /**
     * The top1 to top4 and topn entries form a numbered set. Callers that build the name from a
     * rank need a constant for each rank they can produce, and there is no "top4icon" to match
     * "top4producticon".
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top1icon = 2131233905;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top1producticon = 2131233906;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top2icon = 2131233907;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top2producticon = 2131233908;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top3icon = 2131233909;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top3producticon = 2131233910;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top4producticon = 2131233911;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_toplabelicon = 2131233912;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_topnproducticon = 2131233913;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_touchidicon = 2131233914;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_usericon = 2131233915;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_verifiedicon = 2131233916;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_verifyicon = 2131233917;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videocloseicon = 2131233918;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videoicon = 2131233919;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videoplayicon = 2131233920;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videoplaywhiteicon = 2131233921;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videowhiteicon = 2131233922;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_voucherappliedicon = 2131233923;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_voucherdefaulticon = 2131233924;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_vouchericon = 2131233925;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletbuddyicon = 2131233926;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletdefaulticon = 2131233927;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletordericon = 2131233928;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletrefundicon = 2131233929;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_wallettopupicon = 2131233930;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletwithdrawalicon = 2131233931;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warnfilledredicon = 2131233932;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warnfilledyellowicon = 2131233933;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warngrayicon = 2131233934;

    /**
     * The 18, 20 and 21 in these names are part of the name only. Nothing here turns them into
     * values.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warning18onlyicon = 2131233935;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warning20onlyicon = 2131233936;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warning21onlyicon = 2131233937;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warnredicon = 2131233938;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_whatsappicon = 2131233939;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_whitecaricon = 2131233940;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_whiteemptyicon = 2131233941;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_withdrawaldisabledicon = 2131233942;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_withdrawalwalleticon = 2131233943;

    /**
     * The commonimage group starts here and keeps climbing from the previous id, 2131233943 to
     * 2131233944, so the id alone does not tell which folder an image came from.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_avatardefaultimg = 2131233944;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_backleftoverlayimg = 2131233945;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_backtopoverlayimg = 2131233946;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_contenterrorimg = 2131233947;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_defaultproductimg = 2131233948;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_discountbackgrounimg = 2131233949;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_emptybannerimg = 2131233950;

    /**
     * This name ends in "icon" but sits in the commonimage group. The folder segment, not the
     * suffix, decides which group a constant belongs to.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_emptycardicon = 2131233951;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_emptyimg = 2131233952;

    /**
     * "erroimg" and "errorcontentimg" are separate constants with separate ids, 2131233953 and
     * 2131233955. Spelling one like the other picks a different image.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_erroimg = 2131233953;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorbusyimg = 2131233954;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorcontentimg = 2131233955;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorinternet2img = 2131233956;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorinternet3img = 2131233957;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorinternetimg = 2131233958;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_evouchersawtoothimg = 2131233959;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_idphotoplaceholderimg = 2131233960;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_kycoverlayimg = 2131233961;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_kycselfwithidimg = 2131233962;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_kyctakeaphotoimg = 2131233963;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_limitedflowimg = 2131233964;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_loadingfailedimg = 2131233965;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholder2img = 2131233966;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholderimg = 2131233967;

    /**
     * The spelling "mapemtpyimg" is part of the identifier. Callers must use it exactly as
     * written.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_mapemtpyimg = 2131233968;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_nocontentandwaitimg = 2131233969;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_nocontentimg = 2131233970;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_nomyrecordimg = 2131233971;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_noorderimg = 2131233972;

    /**
     * This is another name ending in "icon" inside the commonimage group. It has its own id,
     * 2131233973.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_noproducticon = 2131233973;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_nosearchresultimg = 2131233974;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_novoucherimg = 2131233975;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_oopsimg = 2131233976;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_parallaximg = 2131233977;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_selfieoutlineimg = 2131233978;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_serverdefaultimg = 2131233979;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_shopeenocontentimg = 2131233980;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_shopeewhiteimg = 2131233981;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_stamemptyimg = 2131233982;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_voucheremptyimg = 2131233983;

    /**
     * The shareicon group runs from here to 2131233991, eight ids in all.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_facebookshareicon = 2131233984;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_fbmessengershareicon = 2131233985;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_instagramshareicon = 2131233986;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_lineshareicon = 2131233987;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_telegramshareicon = 2131233988;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_twittershareicon = 2131233989;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_whatsappshareicon = 2131233990;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_zaloshareicon = 2131233991;

    /**
     * The iconlibrary group starts here. Its names use the "ic_" form with underscores kept
     * between words, unlike the run-together names above.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_account_group_shape = 2131233992;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_account_shape = 2131233993;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_account_sub_shape = 2131233994;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_add_contact_shape = 2131233995;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_add_on_shape = 2131233996;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_advertisement_outline = 2131233997;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_advertisement_solid = 2131233998;

    /**
     * The spelling "affliates" is part of the identifier as it stands.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_affliates_shape = 2131233999;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_airpay_logo = 2131234000;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_amount_outline = 2131234001;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_amount_solid = 2131234002;

    /**
     * The pairs ending in 12 and 8 are separate drawables with their own ids. For example, the
     * down arrow is 2131234003 for 12 and 2131234004 for 8, so swapping the suffix swaps the
     * image.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_down_12 = 2131234003;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_down_8 = 2131234004;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_left_12 = 2131234005;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_left_8 = 2131234006;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_right_12 = 2131234007;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_right_8 = 2131234008;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_up_12 = 2131234009;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_up_8 = 2131234010;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_attributes_shape = 2131234011;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_back_shape = 2131234012;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_back_to_top_shape = 2131234013;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bag_shape = 2131234014;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_balance_shape = 2131234015;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bill_shape = 2131234016;

    /**
     * The outline and solid forms always come as neighbouring ids, with outline first, for example
     * 2131234017 and 2131234018. Code that switches between the two forms still needs both names
     * and should not add or subtract one from an id.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_blocked_outline = 2131234017;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_blocked_solid = 2131234018;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bookmark_outline = 2131234019;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bookmark_solid = 2131234020;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_brand_shape = 2131234021;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_broadcast_shape = 2131234022;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bulb_shape = 2131234023;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_calendar_shape = 2131234024;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_camera_flip_outline = 2131234025;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_camera_flip_solid = 2131234026;

    /**
     * This is the last constant in the class, at 2131234027. An entry added after it would take
     * the next number only if the ids are produced again together with this file.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_camera_outline = 2131234027;

  /**
   * Each value is one more than the one above it, in the same alphabetical order as the names. The
   * first is 2131234028 and the 164th, on the last field, is 2131234028 + 163 = 2131234191, so no
   * two fields share a value. These are compile-time constants, so Java copies them into every
   * class that reads them. A changed value only reaches those classes once they are compiled
   * again.
   */
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_camera_solid = 2131234028;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_card_credit_shape = 2131234029;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_card_income_shape = 2131234030;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_card_outline = 2131234031;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_card_solid = 2131234032;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_card_waiting_shape = 2131234033;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_cart_add_shape = 2131234034;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_cart_shape = 2131234035;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_catalog_shape = 2131234036;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_category_outline = 2131234037;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_category_search_outline = 2131234038;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_category_search_solid = 2131234039;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_category_solid = 2131234040;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_chat_outline = 2131234041;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_chat_solid = 2131234042;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_chatting_shape = 2131234043;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_close_circle_outline = 2131234044;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_close_circle_solid = 2131234045;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_close_shape = 2131234046;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_code_qr_shape = 2131234047;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_code_shape = 2131234048;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_comment_outline = 2131234049;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_comment_solid = 2131234050;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_completed_shape = 2131234051;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_copy_shape = 2131234052;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_cover_page_shape = 2131234053;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_current_location_shape = 2131234054;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_customer_service_shape = 2131234055;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_deals_outline = 2131234056;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_deals_solid = 2131234057;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_delete_shape = 2131234058;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_digital_purchases_shape = 2131234059;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_discount_shape = 2131234060;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_discount_tag_shape = 2131234061;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_doc_error_shape = 2131234062;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_doc_success_shape = 2131234063;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_doc_troubleshoot_shape = 2131234064;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_doc_waiting_shape = 2131234065;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_down_shape = 2131234066;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_download_shape = 2131234067;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_downward_shape = 2131234068;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_edit_shape = 2131234069;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_education_shape = 2131234070;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_email_send_shape = 2131234071;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_email_shape = 2131234072;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_email_sms_shape = 2131234073;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_export_shape = 2131234074;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_eye_close_shape = 2131234075;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_eye_open_outline = 2131234076;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_eye_open_solid = 2131234077;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_feed_outline = 2131234078;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_feed_solid = 2131234079;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_feedback_shape = 2131234080;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_filter_selected_no_text_no = 2131234081;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_filter_selected_yes_text_no = 2131234082;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_fire_outline = 2131234083;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_fire_solid = 2131234084;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_flash_outline = 2131234085;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_flash_solid = 2131234086;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_font_outline = 2131234087;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_font_solid = 2131234088;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_forward_shape = 2131234089;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_no = 2131234090;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_yes = 2131234091;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_fullfilled_by_shopee_fbs = 2131234092;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_game_outline = 2131234093;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_game_solid = 2131234094;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_gift_cash_shape = 2131234095;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_gift_shape = 2131234096;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_grid_shape = 2131234097;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_growth_shape = 2131234098;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_outline = 2131234099;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_solid = 2131234100;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_history_outline = 2131234101;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_history_solid = 2131234102;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_home_outline = 2131234103;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_home_solid = 2131234104;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_hyperlink_shape = 2131234105;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_id_card_shape = 2131234106;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_image_outline = 2131234107;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_image_solid = 2131234108;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_information_outline = 2131234109;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_information_solid = 2131234110;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_insights_outline = 2131234111;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_insights_solid = 2131234112;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_left_shape = 2131234113;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_like_outline = 2131234114;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_like_solid = 2131234115;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_live_outline = 2131234116;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_live_solid = 2131234117;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_live_stream_shape = 2131234118;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_location_outline = 2131234119;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_location_solid = 2131234120;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_lock_shape = 2131234121;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_loyal_member_outline = 2131234122;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_loyal_member_solid = 2131234123;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_mall_outline = 2131234124;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_mall_solid = 2131234125;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_map_shape = 2131234126;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_marketing_center_outline = 2131234127;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_marketing_center_solid = 2131234128;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_me_outline = 2131234129;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_me_solid = 2131234130;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_minus_circle_outline = 2131234131;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_minus_circle_solid = 2131234132;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_minus_shape = 2131234133;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_mobile_fee_shape = 2131234134;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_mobile_shape = 2131234135;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_more_circle_outline = 2131234136;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_more_circle_solid = 2131234137;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_more_outline = 2131234138;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_more_solid = 2131234139;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_near_by_outline = 2131234140;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_near_by_solid = 2131234141;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_notification_circle_outline = 2131234142;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_notification_circle_solid = 2131234143;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_notification_outline = 2131234144;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_notification_solid = 2131234145;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_nowfood_outline = 2131234146;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_nowfood_solid = 2131234147;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_order_outline = 2131234148;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_order_solid = 2131234149;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_overseas_shape = 2131234150;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_parcel_completed_shape = 2131234151;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_parcel_shape = 2131234152;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_parcel_waiting_shape = 2131234153;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_payment_shape = 2131234154;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_phone_shape = 2131234155;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_play_outline = 2131234156;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_play_solid = 2131234157;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_plus_circle_outline = 2131234158;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_plus_circle_solid = 2131234159;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_plus_shape = 2131234160;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_preferred_seller_shape = 2131234161;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_preorder_shape = 2131234162;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_privilege_outline = 2131234163;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_privilege_solid = 2131234164;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_product_outline = 2131234165;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_product_solid = 2131234166;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_purchases_shape = 2131234167;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_question_outline = 2131234168;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_question_solid = 2131234169;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_recommend_outline = 2131234170;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_recommend_solid = 2131234171;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_refresh_full_shape = 2131234172;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_refresh_shape = 2131234173;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_refund_circle_outline = 2131234174;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_refund_circle_solid = 2131234175;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_right_circle_outline = 2131234176;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_right_circle_solid = 2131234177;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_right_shape = 2131234178;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_scan_shape = 2131234179;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_search_shape = 2131234180;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_send_outline = 2131234181;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_send_parcel_discount_shape = 2131234182;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_send_parcel_shape = 2131234183;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_send_solid = 2131234184;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_setting_outline = 2131234185;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_setting_solid = 2131234186;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_share_shape = 2131234187;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shipping_discount_shape = 2131234188;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shipping_shape = 2131234189;
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shop_add_shape = 2131234190;
  /**
   * This is the highest value in the class. A field added after it would keep the one-step
   * sequence only with 2131234192.
   */
  public static final int  node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shop_fee_shape = 2131234191;


  /**
   * Declared without an initializer, so this is a blank final that the static block must assign
   * exactly once. Because it is not a compile-time constant, other classes read it at run time
   * instead of copying the number into their own code.
   */

  /**
   * Also a blank final with the same rule as the field above. Removing its assignment in the
   * static block stops the class from compiling.
   */

  /**
   * This and the following initialized fields are compile-time constants. Code that reads them may
   * copy the number into itself, so changing a value here only reaches callers that are
   * recompiled.
   */
  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shop_shape = 2131234192;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopee_coin_shape = 2131234193;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee = 2131234194;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee_inverted = 2131234195;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopee_outline = 2131234196;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopee_solid = 2131234197;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopee_video_outline = 2131234198;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopee_video_solid = 2131234199;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopeefood_outline = 2131234200;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopeefood_solid = 2131234201;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopeepay_outline = 2131234202;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_shopeepay_solid = 2131234203;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_sms_outline = 2131234204;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_sms_solid = 2131234205;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_social_facebook_logo = 2131234206;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_social_instagram_logo = 2131234207;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_social_line_logo = 2131234208;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_social_messenger_logo = 2131234209;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_social_shape = 2131234210;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_social_telegram_logo = 2131234211;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_social_twitter_logo = 2131234212;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_social_whatsapp_logo = 2131234213;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_sold_shape = 2131234214;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_star_circle_outline = 2131234215;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_star_circle_solid = 2131234216;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_star_outline = 2131234217;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_star_solid = 2131234218;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_sticker_shape = 2131234219;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_stock_product_shape = 2131234220;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_stock_shape = 2131234221;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_success_circle_outline = 2131234222;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_success_circle_solid = 2131234223;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_supermarket_outline = 2131234224;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_supermarket_solid = 2131234225;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_tag_shape = 2131234226;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_text_shape = 2131234227;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_tick_shape = 2131234228;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_transaction_circle_outline = 2131234229;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_transaction_circle_solid = 2131234230;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_transaction_shape = 2131234231;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_trophy_outline = 2131234232;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_trophy_solid = 2131234233;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_up_shape = 2131234234;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_upward_shape = 2131234235;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_variations_shape = 2131234236;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_video_outline = 2131234237;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_video_solid = 2131234238;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_volume_outline = 2131234239;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_volume_solid = 2131234240;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_volumn_muted_outline = 2131234241;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_volumn_muted_solid = 2131234242;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_voucher_discount_outline = 2131234243;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_voucher_discount_solid = 2131234244;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_voucher_outline = 2131234245;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_voucher_solid = 2131234246;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_waiting_outline = 2131234247;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_waiting_solid = 2131234248;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_wallet_shape = 2131234249;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_wallet_top_up_shape = 2131234250;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_warning_outline = 2131234251;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_warning_solid = 2131234252;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_warning_triangle_shape = 2131234253;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_weight_shape = 2131234254;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_wholesale_shape = 2131234255;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_work_outline = 2131234256;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_work_solid = 2131234257;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_zoom_in_shape = 2131234258;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_zoom_out_shape = 2131234259;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_beetalk = 2131234260;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_fb = 2131234261;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_ins = 2131234262;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_line = 2131234263;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_messenger = 2131234264;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_shopeefriend = 2131234265;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_telegram = 2131234266;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_twitter = 2131234267;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_viber = 2131234268;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_wechat = 2131234269;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_whatsapp = 2131234270;

  public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_zalo = 2131234271;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_avatar_default = 2131234272;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_error_content = 2131234273;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_error_internet = 2131234274;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_nav_cart = 2131234275;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_nav_chat = 2131234276;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label = 2131234277;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_br = 2131234278;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_id = 2131234279;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_tw = 2131234280;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_vn = 2131234281;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_officialshop_sg = 2131234282;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified = 2131234283;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_br = 2131234284;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_double_es = 2131234285;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_double_pl = 2131234286;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_es = 2131234287;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_id = 2131234288;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_pl = 2131234289;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_sg = 2131234290;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_th = 2131234291;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_vn2 = 2131234292;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_rating_score_half = 2131234293;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_rating_score_hollow = 2131234294;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_rating_score_solid = 2131234295;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_br = 2131234296;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_pl = 2131234297;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_tw = 2131234298;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_v2_br = 2131234299;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_v2_mx = 2131234300;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_shop_shopee_mall = 2131234301;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_smart_label = 2131234302;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_smart_label_tw = 2131234303;

  public static final int node_modules_shopeern_uicommon_src_assets_img_ic_super_seller = 2131234304;

  public static final int node_modules_shopeern_uicommon_src_assets_img_logo = 2131234305;

  public static final int node_modules_shopeern_uicommon_src_assets_img_official_detail_label = 2131234306;

  public static final int node_modules_shopeern_uicommon_src_assets_img_official_detail_label_br = 2131234307;

  public static final int node_modules_shopeern_uicommon_src_assets_img_official_detail_label_sg = 2131234308;

  public static final int node_modules_shopeern_uicommon_src_components_actionbar_icon_arrow_ic_back = 2131234309;

  public static final int node_modules_shopeern_uicommon_src_components_actionbar_icon_camera_ic_camera = 2131234310;

  public static final int node_modules_shopeern_uicommon_src_components_actionbar_icon_clear_ic_cancel = 2131234311;

  public static final int node_modules_shopeern_uicommon_src_components_actionbar_icon_more_ic_more = 2131234312;

  public static final int node_modules_shopeern_uicommon_src_components_actionbar_icon_search_ic_search = 2131234313;

  public static final int node_modules_shopeern_uicommon_src_components_actionbar_icon_share_ic_share = 2131234314;

  public static final int notification_action_background = 2131234315;

  public static final int notification_bg = 2131234316;

  public static final int notification_bg_low = 2131234317;

  public static final int notification_bg_low_normal = 2131234318;

  public static final int notification_bg_low_pressed = 2131234319;

  public static final int notification_bg_normal = 2131234320;

  public static final int notification_bg_normal_pressed = 2131234321;

  public static final int notification_icon_background = 2131234322;

  public static final int notification_template_icon_bg = 2131234323;

  public static final int notification_template_icon_low_bg = 2131234324;

  public static final int notification_tile_bg = 2131234325;

  public static final int notify_panel_notification_icon_bg = 2131234326;

  public static final int perm_group_camera = 2131234327;

  public static final int places_autocomplete_toolbar_shadow = 2131234328;

  public static final int places_ic_clear = 2131234329;

  public static final int places_ic_search = 2131234330;

  public static final int places_powered_by_google_dark = 2131234331;

  public static final int places_powered_by_google_light = 2131234332;

  /**
   * The sequence skips a number after this field: 2131234333 is followed by 2131234335. Nothing
   * here relies on the values being contiguous.
   */
  public static final int play_button = 2131234333;

  public static final int powered_by_google_dark = 2131234335;

  public static final int powered_by_google_light = 2131234336;

  /**
   * Another skipped value, since 2131234336 is followed by 2131234338. New fields must not reuse a
   * skipped number unless it is known to be unassigned.
   */
  public static final int quantum_ic_arrow_back_grey600_24 = 2131234338;

  public static final int quantum_ic_clear_grey600_24 = 2131234339;

  public static final int quantum_ic_cloud_off_vd_theme_24 = 2131234340;

  public static final int quantum_ic_search_grey600_24 = 2131234341;

  public static final int radio_checked = 2131234342;

  public static final int radio_unchecked = 2131234343;

  public static final int red_checkbox_button_selector_v35 = 2131234344;

  public static final int redbox_top_border_background = 2131234345;

  public static final int round_white = 2131234346;

  public static final int rounded_black = 2131234347;

  public static final int rounded_corner = 2131234348;

  /**
   * The sequence skips 2131234349 before this field.
   */
  public static final int selection_band_overlay = 2131234350;

  public static final int selector_bg_btn_rounded_corner_solid_red = 2131234351;

  public static final int selector_color_action_btn_v35 = 2131234352;

  public static final int selector_color_white_grey = 2131234353;

  public static final int selector_drop_down_spinner = 2131234354;

  /**
   * The numbers jump from 2131234354 to 2131234404. Fields are not required to sit next to each
   * other numerically.
   */
  public static final int sp_sdk_action_bar_button_bg = 2131234404;

  public static final int sp_sdk_rounded_black = 2131234405;

  /**
   * The numbers jump again, from 2131234405 to 2131234413.
   */
  public static final int src_vn_assets_img_nowfood_chat_closepopover = 2131234413;

  public static final int src_vn_assets_img_nowfood_chat_cs_chat = 2131234414;

  public static final int src_vn_assets_img_nowfood_chat_ic_add_photo_20 = 2131234415;

  public static final int src_vn_assets_img_nowfood_chat_ic_half_save_20 = 2131234416;

  public static final int src_vn_assets_img_nowfood_chat_ic_now_support = 2131234417;

  public static final int src_vn_assets_img_nowfood_checkout_icclosepopup = 2131234418;

  public static final int src_vn_assets_img_nowfood_common_dot = 2131234419;

  public static final int src_vn_assets_img_nowfood_common_icarrowright20 = 2131234420;

  public static final int src_vn_assets_img_nowfood_common_icclosedark = 2131234421;

  public static final int src_vn_assets_img_nowfood_common_iccloseorange = 2131234422;

  public static final int src_vn_assets_img_nowfood_common_illus = 2131234423;

  public static final int src_vn_assets_img_nowfood_defaultavatar_defaultavatar = 2131234424;

  public static final int src_vn_assets_img_nowfood_generalerror_illusbusycolor = 2131234425;

  public static final int src_vn_assets_img_nowfood_merchant_delivery_by_merchant = 2131234426;

  public static final int src_vn_assets_img_nowfood_merchant_delivery_icon = 2131234427;

  public static final int src_vn_assets_img_nowfood_merchant_unimartdelivery = 2131234428;

  public static final int src_vn_assets_img_nowfood_myorder_ic_delivery_cs_orange = 2131234429;

  public static final int src_vn_assets_img_nowfood_myorder_shipper_info = 2131234430;

  public static final int src_vn_assets_img_nowfood_myorder_star = 2131234431;

  public static final int src_vn_assets_img_nowfood_notification_shopeefoodicon = 2131234432;

  public static final int src_vn_assets_spxinstant_common_dot = 2131234433;

  public static final int src_vn_assets_spxinstant_common_illus = 2131234434;

  public static final int src_vn_assets_spxinstant_myorder_shipper_info = 2131234435;

  public static final int src_vn_assets_spxinstant_myorder_star = 2131234436;

  public static final int src_vn_assets_spxinstant_order_support = 2131234437;

  public static final int test_custom_background = 2131234438;

  public static final int tooltip_frame_dark = 2131234439;

  public static final int tooltip_frame_light = 2131234440;

  public static final int vc_arrow_back_24dp = 2131234441;

  public static final int vc_arrow_back_white_24dp = 2131234442;

  public static final int vc_arrow_expandable_down = 2131234443;

  public static final int vc_arrow_expandable_right = 2131234444;

  public static final int vc_arrow_left_24dp = 2131234445;

  public static final int vc_arrow_right = 2131234446;

  public static final int vc_arrow_right_black = 2131234447;

  public static final int vc_black_back = 2131234448;

  public static final int vc_checked = 2131234449;

  public static final int vc_close_gray = 2131234450;

  public static final int vc_close_white = 2131234451;

  public static final int vc_copy = 2131234452;

  public static final int vc_copy_1 = 2131234453;

  public static final int vc_days = 2131234454;

  public static final int vc_email = 2131234455;

  public static final int vc_fb = 2131234456;

  public static final int vc_info = 2131234457;

  public static final int vc_info_gray = 2131234458;

  public static final int vc_limit_cash = 2131234459;

  public static final int vc_line = 2131234460;

  public static final int vc_loading_red = 2131234461;

  public static final int vc_messenger = 2131234462;

  public static final int vc_more = 2131234463;

  public static final int vc_notify = 2131234464;

  public static final int vc_notify_selected = 2131234465;

  public static final int vc_picture_thumnail = 2131234466;

  public static final int vc_search = 2131234467;

  public static final int vc_search_white = 2131234468;

  public static final int vc_sms = 2131234469;

  public static final int vc_spinner_1 = 2131234470;

  public static final int vc_spinner_white_1 = 2131234471;

  public static final int vc_verified = 2131234472;

  public static final int vc_viber = 2131234473;

  public static final int vc_video_player = 2131234474;

  public static final int vc_whatsapp = 2131234475;

  public static final int vc_zalo = 2131234476;

  /**
   * The numbers jump from 2131234476 to 2131234485.
   */
  public static final int white_background_corner = 2131234485;

  /**
   * 2131234486 is skipped before this last initialized field.
   */
  public static final int white_radius = 2131234487;

  static {
    // These values sit well below the 2131234192 run that starts further down. The order of fields
    // in the file says nothing about the order of their ids.
    bg_transparent = 2131231534;
    bg_white_border_radius_5 = 2131231539;
  }
}
