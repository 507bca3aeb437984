package app.resources;

// Maps drawable resource names to their numeric ids.
public final class DrawableIds {

  /**
   * Declared without an initializer, so this is a blank final that the static block must assign
   * exactly once. Because it is not a compile-time constant, other classes read it at run time
   * instead of copying the number into their own code.
   */
  public static final int bg_transparent;

  /**
   * Also a blank final with the same rule as the field above. Removing its assignment in the
   * static block stops the class from compiling.
   */
  public static final int bg_white_border_radius_5;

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
