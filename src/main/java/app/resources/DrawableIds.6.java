package app.resources;

/**
 * Each constant is an Android resource ID for a drawable, in the usual 0xPPTTEEEE layout. PP is
 * the package byte (0x7f for the app's own resources), TT is the type byte (0x08 here for every
 * field), and EEEE is the entry index. For example, 0x7f0806ca splits into package 0x7f, type 0x08
 * and entry 0x06ca, which is 1738. The values are only meaningful if they match the resource table
 * packaged with the same build, so they must not be edited by hand.
 */
public final class DrawableIds {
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
}
