package app.resources;

// Public constants that map drawable resource names to their resource ids.
public final class DrawableIds {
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
}
