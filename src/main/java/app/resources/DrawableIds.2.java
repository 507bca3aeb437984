package app.resources;

// Drawable resource ids of the app's image assets.
public final class DrawableIds {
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
}
