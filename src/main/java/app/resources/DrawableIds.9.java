package app.resources;

// Constant identifiers for the common icon drawables.
public final class DrawableIds {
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

}
