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


}
