package app.resources;

// Drawable resource IDs.
public final class DrawableIds {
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
}
