package app.resources;

// Drawable resource ids for image and icon assets.
public final class DrawableIds {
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
}
