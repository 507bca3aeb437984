package app.resources;

// Drawable resource ids.
public final class DrawableIds {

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

}
