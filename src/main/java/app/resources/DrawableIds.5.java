package app.resources;

/**
 * Holds resource identifiers for drawable images, such as the bank logo icons and the common
 * UI icons, each as a constant integer.
 */
public final class DrawableIds {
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
}
