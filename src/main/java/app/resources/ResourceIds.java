/*
 * Holds a flat table of named int identifiers and nothing else: 704 public static final int fields
 * on one final class, with no methods and no instance state. Callers read a field by name, such as
 * ResourceIds.joda_cet, and get back a fixed number between 2131886080 and 2131886790. Seven
 * hundred fields carry their number in the declaration. The other four, en_metadata,
 * en_mini_metadata, vi_metadata and vi_mini_metadata, are left blank and filled in by the static
 * block at the end when the class is initialized. Declarations follow name order and the numbers
 * rise with them, so the number of a neighbouring entry places any other.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed, and every member is static, so each value is reached
 * through the class name and no object is needed. Because the fields are public and final, any
 * code can read them but none can reassign them, so each name keeps its number for the whole run.
 * The numbers sit in disjoint bands: 2131886080 to 2131886099, 2131886100 to 2131886101,
 * 2131886102 to 2131886586, 2131886594 to 2131886788, and 2131886789 to 2131886790. No two fields
 * share a value, so a new entry needs a number outside those bands.
 */
public final class ResourceIds {
  /**
   * Opens the first band of literal values, 2131886080 through 2131886099: twenty amu_ entries,
   * each one higher than the entry before. Because it is initialized with a literal, this field is
   * a constant variable in the Java sense. Any class that reads it has the number copied in when
   * that class is built, so changing the value here without rebuilding those readers leaves them
   * with the old number. Fields of this kind can also serve as switch case labels.
   */
  public static final int amu_ballon_gx_prefix = 2131886080;
  public static final int amu_basic_folder = 2131886081;
  public static final int amu_basic_placemark = 2131886082;
  public static final int amu_cdata = 2131886083;
  public static final int amu_default_balloon = 2131886084;
  public static final int amu_document_nest = 2131886085;
  public static final int amu_draw_order_ground_overlay = 2131886086;
  public static final int amu_extended_data = 2131886087;
  public static final int amu_ground_overlay = 2131886088;
  public static final int amu_ground_overlay_color = 2131886089;
  public static final int amu_inline_style = 2131886090;
  public static final int amu_multigeometry_placemarks = 2131886091;
  public static final int amu_multiple_placemarks = 2131886092;
  public static final int amu_nested_folders = 2131886093;
  public static final int amu_nested_multigeometry = 2131886094;
  /**
   * The two poly_style entries sit side by side at 2131886095 and 2131886096. Their names share
   * the poly_style_boolean_ stem, and alpha sorts before numeric, which fixes the order.
   * Reordering declarations without renumbering them would break the rule that numbers rise with
   * names, which the position-based lookups in these comments depend on.
   */
  public static final int amu_poly_style_boolean_alpha = 2131886095;
  public static final int amu_poly_style_boolean_numeric = 2131886096;
  /**
   * The name must be used exactly as spelled, because Java finds fields by their exact identifier.
   * Its value, 2131886097, follows 2131886094 for amu_nested_multigeometry plus the two poly_style
   * entries in between. Each name that sorts earlier pushes later numbers up by one.
   */
  public static final int amu_unknwown_folder = 2131886097;
  public static final int amu_unsupported = 2131886098;
  /**
   * Closes the amu_ band at 2131886099. The next literal in the file is 2131886102, not
   * 2131886100. The two numbers in between belong to en_metadata and en_mini_metadata, whose names
   * sort here but whose values are set in the static block, so the literal sequence skips exactly
   * two.
   */
  public static final int amu_visibility_ground_overlay = 2131886099;
  /**
   * Blank final: it has no initializer here, so Java requires the static block to assign it
   * exactly once, and that block sets 2131886100. Unlike the literal fields it is not a constant
   * variable. Readers fetch its value at run time, reading it forces ResourceIds to be initialized
   * first, and it cannot appear as a switch case label. Removing its assignment in the static
   * block would stop the class from building.
   */
  public static final int en_metadata;
  /**
   * Gets the same treatment as en_metadata and is assigned 2131886101 in the static block. Its
   * name sorts after en_metadata because the i in mini comes after the e in metadata, which
   * matches its value being one higher.
   */
  public static final int en_mini_metadata;
  /**
   * Starts the joda_ band, whose literal values run from 2131886102 through 2131886586 with no
   * gaps, 485 entries in all. The africa run alone covers 2131886102 to 2131886155, which is 54
   * entries. To find a name in it, take its position, subtract one and add the result to
   * 2131886102. For example, joda_africa_cairo is the fourteenth entry, so its value is 2131886102
   * + 13 = 2131886115.
   */
  public static final int joda_africa_abidjan = 2131886102;
  public static final int joda_africa_accra = 2131886103;
  public static final int joda_africa_addis_ababa = 2131886104;
  public static final int joda_africa_algiers = 2131886105;
  public static final int joda_africa_asmara = 2131886106;
  /**
   * joda_africa_asmara and joda_africa_asmera are separate fields with separate numbers,
   * 2131886106 and 2131886107. Names that are nearly the same still never share a value here, and
   * a sorting before e decides which comes first.
   */
  public static final int joda_africa_asmera = 2131886107;
  public static final int joda_africa_bamako = 2131886108;
  public static final int joda_africa_bangui = 2131886109;
  public static final int joda_africa_banjul = 2131886110;
  public static final int joda_africa_bissau = 2131886111;
  public static final int joda_africa_blantyre = 2131886112;
  public static final int joda_africa_brazzaville = 2131886113;
  public static final int joda_africa_bujumbura = 2131886114;
  public static final int joda_africa_cairo = 2131886115;
  public static final int joda_africa_casablanca = 2131886116;
  public static final int joda_africa_ceuta = 2131886117;
  public static final int joda_africa_conakry = 2131886118;
  public static final int joda_africa_dakar = 2131886119;
  public static final int joda_africa_dar_es_salaam = 2131886120;
  public static final int joda_africa_djibouti = 2131886121;
  public static final int joda_africa_douala = 2131886122;
  public static final int joda_africa_el_aaiun = 2131886123;
  public static final int joda_africa_freetown = 2131886124;
  public static final int joda_africa_gaborone = 2131886125;
  public static final int joda_africa_harare = 2131886126;
  public static final int joda_africa_johannesburg = 2131886127;
  public static final int joda_africa_juba = 2131886128;
  public static final int joda_africa_kampala = 2131886129;
  public static final int joda_africa_khartoum = 2131886130;
  public static final int joda_africa_kigali = 2131886131;
  public static final int joda_africa_kinshasa = 2131886132;
  public static final int joda_africa_lagos = 2131886133;
  public static final int joda_africa_libreville = 2131886134;
  public static final int joda_africa_lome = 2131886135;
  public static final int joda_africa_luanda = 2131886136;
  public static final int joda_africa_lubumbashi = 2131886137;
  public static final int joda_africa_lusaka = 2131886138;
  public static final int joda_africa_malabo = 2131886139;
  public static final int joda_africa_maputo = 2131886140;
  public static final int joda_africa_maseru = 2131886141;
  public static final int joda_africa_mbabane = 2131886142;
  public static final int joda_africa_mogadishu = 2131886143;
  public static final int joda_africa_monrovia = 2131886144;
  public static final int joda_africa_nairobi = 2131886145;
  public static final int joda_africa_ndjamena = 2131886146;
  public static final int joda_africa_niamey = 2131886147;
  public static final int joda_africa_nouakchott = 2131886148;
  public static final int joda_africa_ouagadougou = 2131886149;
  public static final int joda_africa_porto_novo = 2131886150;
  public static final int joda_africa_sao_tome = 2131886151;
  public static final int joda_africa_timbuktu = 2131886152;
  public static final int joda_africa_tripoli = 2131886153;
  public static final int joda_africa_tunis = 2131886154;
  public static final int joda_africa_windhoek = 2131886155;
  /**
   * The america run takes 2131886156 through 2131886306, 151 entries, starting one past the last
   * africa value of 2131886155. Multi-part names such as the argentina_, indiana_, kentucky_ and
   * north_dakota_ groups stay inline in name order rather than in a range of their own, so their
   * numbers fall among the single names around them.
   */
  public static final int joda_america_adak = 2131886156;
  public static final int joda_america_anchorage = 2131886157;
  public static final int joda_america_anguilla = 2131886158;
  public static final int joda_america_antigua = 2131886159;
  public static final int joda_america_araguaina = 2131886160;
  /**
   * The thirteen argentina_ entries take 2131886161 to 2131886173. They fall after
   * joda_america_araguaina at 2131886160 and before joda_america_aruba at 2131886174, because arg
   * sorts between ara and aru.
   */
  public static final int joda_america_argentina_buenos_aires = 2131886161;
  public static final int joda_america_argentina_catamarca = 2131886162;
  public static final int joda_america_argentina_comodrivadavia = 2131886163;
  public static final int joda_america_argentina_cordoba = 2131886164;
  public static final int joda_america_argentina_jujuy = 2131886165;
  public static final int joda_america_argentina_la_rioja = 2131886166;
  public static final int joda_america_argentina_mendoza = 2131886167;
  public static final int joda_america_argentina_rio_gallegos = 2131886168;
  public static final int joda_america_argentina_salta = 2131886169;
  public static final int joda_america_argentina_san_juan = 2131886170;
  public static final int joda_america_argentina_san_luis = 2131886171;
  public static final int joda_america_argentina_tucuman = 2131886172;
  public static final int joda_america_argentina_ushuaia = 2131886173;
  public static final int joda_america_aruba = 2131886174;
  public static final int joda_america_asuncion = 2131886175;
  public static final int joda_america_atikokan = 2131886176;
  public static final int joda_america_bahia = 2131886177;
  public static final int joda_america_bahia_banderas = 2131886178;
  public static final int joda_america_barbados = 2131886179;
  public static final int joda_america_belem = 2131886180;
  public static final int joda_america_belize = 2131886181;
  public static final int joda_america_blanc_sablon = 2131886182;
  public static final int joda_america_boa_vista = 2131886183;
  public static final int joda_america_bogota = 2131886184;
  public static final int joda_america_boise = 2131886185;
  public static final int joda_america_cambridge_bay = 2131886186;
  public static final int joda_america_campo_grande = 2131886187;
  public static final int joda_america_cancun = 2131886188;
  public static final int joda_america_caracas = 2131886189;
  public static final int joda_america_cayenne = 2131886190;
  public static final int joda_america_cayman = 2131886191;
  public static final int joda_america_chicago = 2131886192;
  public static final int joda_america_chihuahua = 2131886193;
  public static final int joda_america_coral_harbour = 2131886194;
  public static final int joda_america_costa_rica = 2131886195;
  public static final int joda_america_creston = 2131886196;
  public static final int joda_america_cuiaba = 2131886197;
  public static final int joda_america_curacao = 2131886198;
  public static final int joda_america_danmarkshavn = 2131886199;
  public static final int joda_america_dawson = 2131886200;
  public static final int joda_america_dawson_creek = 2131886201;
  public static final int joda_america_denver = 2131886202;
  public static final int joda_america_detroit = 2131886203;
  public static final int joda_america_dominica = 2131886204;
  public static final int joda_america_edmonton = 2131886205;
  public static final int joda_america_eirunepe = 2131886206;
  public static final int joda_america_el_salvador = 2131886207;
  public static final int joda_america_ensenada = 2131886208;
  public static final int joda_america_fort_nelson = 2131886209;
  public static final int joda_america_fortaleza = 2131886210;
  public static final int joda_america_glace_bay = 2131886211;
  public static final int joda_america_godthab = 2131886212;
  public static final int joda_america_goose_bay = 2131886213;
  public static final int joda_america_grand_turk = 2131886214;
  public static final int joda_america_grenada = 2131886215;
  public static final int joda_america_guadeloupe = 2131886216;
  public static final int joda_america_guatemala = 2131886217;
  public static final int joda_america_guayaquil = 2131886218;
  public static final int joda_america_guyana = 2131886219;
  public static final int joda_america_halifax = 2131886220;
  public static final int joda_america_havana = 2131886221;
  public static final int joda_america_hermosillo = 2131886222;
  /**
   * The eight indiana_ entries run from 2131886223 to 2131886230 and come before
   * joda_america_inuvik at 2131886231, because ind sorts before inu. Adding an indiana_ name while
   * keeping the order would mean renumbering inuvik and every later literal.
   */
  public static final int joda_america_indiana_indianapolis = 2131886223;
  public static final int joda_america_indiana_knox = 2131886224;
  public static final int joda_america_indiana_marengo = 2131886225;
  public static final int joda_america_indiana_petersburg = 2131886226;
  public static final int joda_america_indiana_tell_city = 2131886227;
  public static final int joda_america_indiana_vevay = 2131886228;
  public static final int joda_america_indiana_vincennes = 2131886229;
  public static final int joda_america_indiana_winamac = 2131886230;
  public static final int joda_america_inuvik = 2131886231;
  public static final int joda_america_iqaluit = 2131886232;
  public static final int joda_america_jamaica = 2131886233;
  public static final int joda_america_juneau = 2131886234;
  public static final int joda_america_kentucky_louisville = 2131886235;
  public static final int joda_america_kentucky_monticello = 2131886236;
  public static final int joda_america_kralendijk = 2131886237;
  public static final int joda_america_la_paz = 2131886238;
  public static final int joda_america_lima = 2131886239;
  public static final int joda_america_los_angeles = 2131886240;
  public static final int joda_america_lower_princes = 2131886241;
  public static final int joda_america_maceio = 2131886242;
  public static final int joda_america_managua = 2131886243;
  public static final int joda_america_manaus = 2131886244;
  public static final int joda_america_marigot = 2131886245;
  public static final int joda_america_martinique = 2131886246;
  public static final int joda_america_matamoros = 2131886247;
  public static final int joda_america_mazatlan = 2131886248;
  public static final int joda_america_menominee = 2131886249;
  public static final int joda_america_merida = 2131886250;
  public static final int joda_america_metlakatla = 2131886251;
  public static final int joda_america_mexico_city = 2131886252;
  public static final int joda_america_miquelon = 2131886253;
  public static final int joda_america_moncton = 2131886254;
  public static final int joda_america_monterrey = 2131886255;
  public static final int joda_america_montevideo = 2131886256;
  public static final int joda_america_montreal = 2131886257;
  public static final int joda_america_montserrat = 2131886258;
  public static final int joda_america_nassau = 2131886259;
  public static final int joda_america_new_york = 2131886260;
  public static final int joda_america_nipigon = 2131886261;
  public static final int joda_america_nome = 2131886262;
  public static final int joda_america_noronha = 2131886263;
  /**
   * The three north_dakota_ entries, 2131886264 to 2131886266, follow joda_america_noronha at
   * 2131886263. Comparing noronha with north, o sorts before t at the fifth letter.
   */
  public static final int joda_america_north_dakota_beulah = 2131886264;
  public static final int joda_america_north_dakota_center = 2131886265;
  public static final int joda_america_north_dakota_new_salem = 2131886266;
  public static final int joda_america_ojinaga = 2131886267;
  public static final int joda_america_panama = 2131886268;
  public static final int joda_america_pangnirtung = 2131886269;
  public static final int joda_america_paramaribo = 2131886270;
  public static final int joda_america_phoenix = 2131886271;
  public static final int joda_america_port_au_prince = 2131886272;
  public static final int joda_america_port_of_spain = 2131886273;
  public static final int joda_america_porto_velho = 2131886274;
  public static final int joda_america_puerto_rico = 2131886275;
  public static final int joda_america_rainy_river = 2131886276;
  public static final int joda_america_rankin_inlet = 2131886277;
  public static final int joda_america_recife = 2131886278;
  public static final int joda_america_regina = 2131886279;
  public static final int joda_america_resolute = 2131886280;
  public static final int joda_america_rio_branco = 2131886281;
  public static final int joda_america_rosario = 2131886282;
  public static final int joda_america_santarem = 2131886283;
  public static final int joda_america_santiago = 2131886284;
  public static final int joda_america_santo_domingo = 2131886285;
  public static final int joda_america_sao_paulo = 2131886286;
  public static final int joda_america_scoresbysund = 2131886287;
  public static final int joda_america_sitka = 2131886288;
  public static final int joda_america_st_barthelemy = 2131886289;
  public static final int joda_america_st_johns = 2131886290;
  public static final int joda_america_st_kitts = 2131886291;
  public static final int joda_america_st_lucia = 2131886292;
  public static final int joda_america_st_thomas = 2131886293;
  public static final int joda_america_st_vincent = 2131886294;
  public static final int joda_america_swift_current = 2131886295;
  public static final int joda_america_tegucigalpa = 2131886296;
  public static final int joda_america_thule = 2131886297;
  public static final int joda_america_thunder_bay = 2131886298;
  public static final int joda_america_tijuana = 2131886299;
  public static final int joda_america_toronto = 2131886300;
  public static final int joda_america_tortola = 2131886301;
  public static final int joda_america_vancouver = 2131886302;
  public static final int joda_america_whitehorse = 2131886303;
  public static final int joda_america_winnipeg = 2131886304;
  public static final int joda_america_yakutat = 2131886305;
  public static final int joda_america_yellowknife = 2131886306;
  /**
   * The antarctica entries take 2131886307 through 2131886318, twelve values. They start directly
   * after the last america value, 2131886306, which belongs to joda_america_yellowknife.
   */
  public static final int joda_antarctica_casey = 2131886307;
  public static final int joda_antarctica_davis = 2131886308;
  public static final int joda_antarctica_dumontdurville = 2131886309;
  public static final int joda_antarctica_macquarie = 2131886310;
  public static final int joda_antarctica_mawson = 2131886311;
  public static final int joda_antarctica_mcmurdo = 2131886312;
  public static final int joda_antarctica_palmer = 2131886313;
  public static final int joda_antarctica_rothera = 2131886314;
  public static final int joda_antarctica_south_pole = 2131886315;
  public static final int joda_antarctica_syowa = 2131886316;
  public static final int joda_antarctica_troll = 2131886317;
  public static final int joda_antarctica_vostok = 2131886318;
  /**
   * The single arctic entry, 2131886319, stands alone between the antarctica and asia runs,
   * because ar sorts after an and before as.
   */
  public static final int joda_arctic_longyearbyen = 2131886319;
  /**
   * The asia run holds 89 entries, from 2131886320 to 2131886408. As an example lookup,
   * joda_asia_tokyo is the 79th entry, so its value is 2131886320 + 78 = 2131886398. Pairs with
   * similar spellings, such as chongqing and chungking, still get one number each: 2131886338 and
   * 2131886339.
   */
  public static final int joda_asia_aden = 2131886320;
  public static final int joda_asia_almaty = 2131886321;
  public static final int joda_asia_amman = 2131886322;
  public static final int joda_asia_anadyr = 2131886323;
  public static final int joda_asia_aqtau = 2131886324;
  public static final int joda_asia_aqtobe = 2131886325;
  public static final int joda_asia_ashgabat = 2131886326;
  public static final int joda_asia_atyrau = 2131886327;
  public static final int joda_asia_baghdad = 2131886328;
  public static final int joda_asia_bahrain = 2131886329;
  public static final int joda_asia_baku = 2131886330;
  public static final int joda_asia_bangkok = 2131886331;
  public static final int joda_asia_barnaul = 2131886332;
  public static final int joda_asia_beirut = 2131886333;
  public static final int joda_asia_bishkek = 2131886334;
  public static final int joda_asia_brunei = 2131886335;
  public static final int joda_asia_chita = 2131886336;
  public static final int joda_asia_choibalsan = 2131886337;
  public static final int joda_asia_chongqing = 2131886338;
  public static final int joda_asia_chungking = 2131886339;
  public static final int joda_asia_colombo = 2131886340;
  public static final int joda_asia_damascus = 2131886341;
  public static final int joda_asia_dhaka = 2131886342;
  public static final int joda_asia_dili = 2131886343;
  public static final int joda_asia_dubai = 2131886344;
  public static final int joda_asia_dushanbe = 2131886345;
  public static final int joda_asia_famagusta = 2131886346;
  public static final int joda_asia_gaza = 2131886347;
  public static final int joda_asia_hanoi = 2131886348;
  public static final int joda_asia_harbin = 2131886349;
  public static final int joda_asia_hebron = 2131886350;
  public static final int joda_asia_ho_chi_minh = 2131886351;
  public static final int joda_asia_hong_kong = 2131886352;
  public static final int joda_asia_hovd = 2131886353;
  public static final int joda_asia_irkutsk = 2131886354;
  public static final int joda_asia_istanbul = 2131886355;
  public static final int joda_asia_jakarta = 2131886356;
  public static final int joda_asia_jayapura = 2131886357;
  public static final int joda_asia_jerusalem = 2131886358;
  public static final int joda_asia_kabul = 2131886359;
  public static final int joda_asia_kamchatka = 2131886360;
  public static final int joda_asia_karachi = 2131886361;
  public static final int joda_asia_kashgar = 2131886362;
  public static final int joda_asia_kathmandu = 2131886363;
  public static final int joda_asia_khandyga = 2131886364;
  public static final int joda_asia_kolkata = 2131886365;
  public static final int joda_asia_krasnoyarsk = 2131886366;
  public static final int joda_asia_kuala_lumpur = 2131886367;
  public static final int joda_asia_kuching = 2131886368;
  public static final int joda_asia_kuwait = 2131886369;
  public static final int joda_asia_macau = 2131886370;
  public static final int joda_asia_magadan = 2131886371;
  public static final int joda_asia_makassar = 2131886372;
  public static final int joda_asia_manila = 2131886373;
  public static final int joda_asia_muscat = 2131886374;
  public static final int joda_asia_nicosia = 2131886375;
  public static final int joda_asia_novokuznetsk = 2131886376;
  public static final int joda_asia_novosibirsk = 2131886377;
  public static final int joda_asia_omsk = 2131886378;
  public static final int joda_asia_oral = 2131886379;
  public static final int joda_asia_phnom_penh = 2131886380;
  public static final int joda_asia_pontianak = 2131886381;
  public static final int joda_asia_pyongyang = 2131886382;
  public static final int joda_asia_qatar = 2131886383;
  public static final int joda_asia_qyzylorda = 2131886384;
  public static final int joda_asia_riyadh = 2131886385;
  public static final int joda_asia_sakhalin = 2131886386;
  public static final int joda_asia_samarkand = 2131886387;
  public static final int joda_asia_seoul = 2131886388;
  public static final int joda_asia_shanghai = 2131886389;
  public static final int joda_asia_singapore = 2131886390;
  public static final int joda_asia_srednekolymsk = 2131886391;
  public static final int joda_asia_taipei = 2131886392;
  public static final int joda_asia_tashkent = 2131886393;
  public static final int joda_asia_tbilisi = 2131886394;
  public static final int joda_asia_tehran = 2131886395;
  public static final int joda_asia_tel_aviv = 2131886396;
  public static final int joda_asia_thimphu = 2131886397;
  public static final int joda_asia_tokyo = 2131886398;
  public static final int joda_asia_tomsk = 2131886399;
  public static final int joda_asia_ulaanbaatar = 2131886400;
  public static final int joda_asia_urumqi = 2131886401;
  public static final int joda_asia_ust_nera = 2131886402;
  public static final int joda_asia_vientiane = 2131886403;
  public static final int joda_asia_vladivostok = 2131886404;
  public static final int joda_asia_yakutsk = 2131886405;
  public static final int joda_asia_yangon = 2131886406;
  public static final int joda_asia_yekaterinburg = 2131886407;
  public static final int joda_asia_yerevan = 2131886408;
  /**
   * The atlantic run covers 2131886409 through 2131886419, eleven entries. It starts one past
   * joda_asia_yerevan at 2131886408.
   */
  public static final int joda_atlantic_azores = 2131886409;
  public static final int joda_atlantic_bermuda = 2131886410;
  public static final int joda_atlantic_canary = 2131886411;
  public static final int joda_atlantic_cape_verde = 2131886412;
  public static final int joda_atlantic_faroe = 2131886413;
  public static final int joda_atlantic_jan_mayen = 2131886414;
  public static final int joda_atlantic_madeira = 2131886415;
  public static final int joda_atlantic_reykjavik = 2131886416;
  public static final int joda_atlantic_south_georgia = 2131886417;
  public static final int joda_atlantic_st_helena = 2131886418;
  public static final int joda_atlantic_stanley = 2131886419;
  /**
   * The australia run covers 2131886420 through 2131886431, twelve entries, ending with
   * joda_australia_sydney.
   */
  public static final int joda_australia_adelaide = 2131886420;
  public static final int joda_australia_brisbane = 2131886421;
  public static final int joda_australia_broken_hill = 2131886422;
  public static final int joda_australia_currie = 2131886423;
  public static final int joda_australia_darwin = 2131886424;
  public static final int joda_australia_eucla = 2131886425;
  public static final int joda_australia_hobart = 2131886426;
  public static final int joda_australia_lindeman = 2131886427;
  public static final int joda_australia_lord_howe = 2131886428;
  public static final int joda_australia_melbourne = 2131886429;
  public static final int joda_australia_perth = 2131886430;
  public static final int joda_australia_sydney = 2131886431;
  /**
   * Short names with no region segment come next: joda_cet, joda_cst6cdt, joda_eet, joda_est and
   * joda_est5edt take 2131886432 to 2131886436. They sit here, not at the end, only because their
   * spelling sorts after australia and before etc and europe. Comparing est5edt with etc, s sorts
   * before t.
   */
  public static final int joda_cet = 2131886432;
  public static final int joda_cst6cdt = 2131886433;
  public static final int joda_eet = 2131886434;
  public static final int joda_est = 2131886435;
  public static final int joda_est5edt = 2131886436;
  /**
   * The etc_gmt entries follow character order, not numeric order. joda_etc_gmt is 2131886437 and
   * _1 is 2131886438. Next come _10 through _14 at 2131886439 to 2131886443, and only then _2 at
   * 2131886444 up to _9 at 2131886451. A value cannot be worked out as a base plus the digit in
   * the name, so each one has to be read by its name.
   */
  public static final int joda_etc_gmt = 2131886437;
  public static final int joda_etc_gmt_1 = 2131886438;
  public static final int joda_etc_gmt_10 = 2131886439;
  public static final int joda_etc_gmt_11 = 2131886440;
  public static final int joda_etc_gmt_12 = 2131886441;
  public static final int joda_etc_gmt_13 = 2131886442;
  public static final int joda_etc_gmt_14 = 2131886443;
  public static final int joda_etc_gmt_2 = 2131886444;
  public static final int joda_etc_gmt_3 = 2131886445;
  public static final int joda_etc_gmt_4 = 2131886446;
  public static final int joda_etc_gmt_5 = 2131886447;
  public static final int joda_etc_gmt_6 = 2131886448;
  public static final int joda_etc_gmt_7 = 2131886449;
  public static final int joda_etc_gmt_8 = 2131886450;
  public static final int joda_etc_gmt_9 = 2131886451;
  /**
   * joda_etc_gmt_9 at 2131886451 comes before joda_etc_gmtplus1 at 2131886452, because an
   * underscore sorts before a lowercase p. The gmtplus run again puts 1, 10, 11 and 12 before 2,
   * so gmtplus12 is 2131886455 and gmtplus2 is 2131886456.
   */
  public static final int joda_etc_gmtplus1 = 2131886452;
  public static final int joda_etc_gmtplus10 = 2131886453;
  public static final int joda_etc_gmtplus11 = 2131886454;
  public static final int joda_etc_gmtplus12 = 2131886455;
  public static final int joda_etc_gmtplus2 = 2131886456;
  public static final int joda_etc_gmtplus3 = 2131886457;
  public static final int joda_etc_gmtplus4 = 2131886458;
  public static final int joda_etc_gmtplus5 = 2131886459;
  public static final int joda_etc_gmtplus6 = 2131886460;
  public static final int joda_etc_gmtplus7 = 2131886461;
  public static final int joda_etc_gmtplus8 = 2131886462;
  public static final int joda_etc_gmtplus9 = 2131886463;
  /**
   * joda_etc_uct and joda_etc_utc are separate entries at 2131886464 and 2131886465. Their second
   * letters, c and t, decide the order.
   */
  public static final int joda_etc_uct = 2131886464;
  public static final int joda_etc_utc = 2131886465;
  /**
   * The europe run covers 2131886466 through 2131886528, 63 entries. Final segments that also
   * appear under asia still get numbers of their own: joda_europe_istanbul is 2131886485 while
   * joda_asia_istanbul is 2131886355, and joda_europe_nicosia is 2131886500 while
   * joda_asia_nicosia is 2131886375.
   */
  public static final int joda_europe_amsterdam = 2131886466;
  public static final int joda_europe_andorra = 2131886467;
  public static final int joda_europe_astrakhan = 2131886468;
  public static final int joda_europe_athens = 2131886469;
  public static final int joda_europe_belfast = 2131886470;
  public static final int joda_europe_belgrade = 2131886471;
  public static final int joda_europe_berlin = 2131886472;
  public static final int joda_europe_bratislava = 2131886473;
  public static final int joda_europe_brussels = 2131886474;
  public static final int joda_europe_bucharest = 2131886475;
  public static final int joda_europe_budapest = 2131886476;
  public static final int joda_europe_busingen = 2131886477;
  public static final int joda_europe_chisinau = 2131886478;
  public static final int joda_europe_copenhagen = 2131886479;
  public static final int joda_europe_dublin = 2131886480;
  public static final int joda_europe_gibraltar = 2131886481;
  public static final int joda_europe_guernsey = 2131886482;
  public static final int joda_europe_helsinki = 2131886483;
  public static final int joda_europe_isle_of_man = 2131886484;
  public static final int joda_europe_istanbul = 2131886485;
  public static final int joda_europe_jersey = 2131886486;
  public static final int joda_europe_kaliningrad = 2131886487;
  public static final int joda_europe_kiev = 2131886488;
  public static final int joda_europe_kirov = 2131886489;
  public static final int joda_europe_lisbon = 2131886490;
  public static final int joda_europe_ljubljana = 2131886491;
  public static final int joda_europe_london = 2131886492;
  public static final int joda_europe_luxembourg = 2131886493;
  public static final int joda_europe_madrid = 2131886494;
  public static final int joda_europe_malta = 2131886495;
  public static final int joda_europe_mariehamn = 2131886496;
  public static final int joda_europe_minsk = 2131886497;
  public static final int joda_europe_monaco = 2131886498;
  public static final int joda_europe_moscow = 2131886499;
  public static final int joda_europe_nicosia = 2131886500;
  public static final int joda_europe_oslo = 2131886501;
  public static final int joda_europe_paris = 2131886502;
  public static final int joda_europe_podgorica = 2131886503;
  public static final int joda_europe_prague = 2131886504;
  public static final int joda_europe_riga = 2131886505;
  public static final int joda_europe_rome = 2131886506;
  public static final int joda_europe_samara = 2131886507;
  public static final int joda_europe_san_marino = 2131886508;
  public static final int joda_europe_sarajevo = 2131886509;
  public static final int joda_europe_saratov = 2131886510;
  public static final int joda_europe_simferopol = 2131886511;
  public static final int joda_europe_skopje = 2131886512;
  public static final int joda_europe_sofia = 2131886513;
  public static final int joda_europe_stockholm = 2131886514;
  public static final int joda_europe_tallinn = 2131886515;
  public static final int joda_europe_tirane = 2131886516;
  public static final int joda_europe_tiraspol = 2131886517;
  public static final int joda_europe_ulyanovsk = 2131886518;
  public static final int joda_europe_uzhgorod = 2131886519;
  public static final int joda_europe_vaduz = 2131886520;
  public static final int joda_europe_vatican = 2131886521;
  public static final int joda_europe_vienna = 2131886522;
  public static final int joda_europe_vilnius = 2131886523;
  public static final int joda_europe_volgograd = 2131886524;
  public static final int joda_europe_warsaw = 2131886525;
  public static final int joda_europe_zagreb = 2131886526;
  public static final int joda_europe_zaporozhye = 2131886527;
  public static final int joda_europe_zurich = 2131886528;
  /**
   * joda_hst stands outside every regional run at 2131886529. It falls between the last europe
   * value, 2131886528, and the first indian value, 2131886530, because h sorts after e and before
   * i.
   */
  public static final int joda_hst = 2131886529;
  /**
   * The indian run covers 2131886530 through 2131886540, eleven entries, ending with
   * joda_indian_reunion.
   */
  public static final int joda_indian_antananarivo = 2131886530;
  public static final int joda_indian_chagos = 2131886531;
  public static final int joda_indian_christmas = 2131886532;
  public static final int joda_indian_cocos = 2131886533;
  public static final int joda_indian_comoro = 2131886534;
  public static final int joda_indian_kerguelen = 2131886535;
  public static final int joda_indian_mahe = 2131886536;
  public static final int joda_indian_maldives = 2131886537;
  public static final int joda_indian_mauritius = 2131886538;
  public static final int joda_indian_mayotte = 2131886539;
  public static final int joda_indian_reunion = 2131886540;
  /**
   * joda_keep, joda_met, joda_mst and joda_mst7mdt take 2131886541 to 2131886544, between the
   * indian and pacific runs. Like joda_hst they have no region segment and are placed by spelling
   * alone.
   */
  public static final int joda_keep = 2131886541;
  public static final int joda_met = 2131886542;
  public static final int joda_mst = 2131886543;
  public static final int joda_mst7mdt = 2131886544;
  /**
   * The pacific run covers 2131886545 through 2131886583, 39 entries. It is followed by
   * joda_pst8pdt at 2131886584 and joda_wet at 2131886585.
   */
  public static final int joda_pacific_apia = 2131886545;
  public static final int joda_pacific_auckland = 2131886546;
  public static final int joda_pacific_bougainville = 2131886547;
  public static final int joda_pacific_chatham = 2131886548;
  public static final int joda_pacific_chuuk = 2131886549;
  public static final int joda_pacific_easter = 2131886550;
  public static final int joda_pacific_efate = 2131886551;
  public static final int joda_pacific_enderbury = 2131886552;
  public static final int joda_pacific_fakaofo = 2131886553;
  public static final int joda_pacific_fiji = 2131886554;
  public static final int joda_pacific_funafuti = 2131886555;
  public static final int joda_pacific_galapagos = 2131886556;
  public static final int joda_pacific_gambier = 2131886557;
  public static final int joda_pacific_guadalcanal = 2131886558;
  public static final int joda_pacific_guam = 2131886559;
  public static final int joda_pacific_honolulu = 2131886560;
  public static final int joda_pacific_johnston = 2131886561;
  public static final int joda_pacific_kiritimati = 2131886562;
  public static final int joda_pacific_kosrae = 2131886563;
  public static final int joda_pacific_kwajalein = 2131886564;
  public static final int joda_pacific_majuro = 2131886565;
  public static final int joda_pacific_marquesas = 2131886566;
  public static final int joda_pacific_midway = 2131886567;
  public static final int joda_pacific_nauru = 2131886568;
  public static final int joda_pacific_niue = 2131886569;
  public static final int joda_pacific_norfolk = 2131886570;
  public static final int joda_pacific_noumea = 2131886571;
  public static final int joda_pacific_pago_pago = 2131886572;
  public static final int joda_pacific_palau = 2131886573;
  public static final int joda_pacific_pitcairn = 2131886574;
  public static final int joda_pacific_pohnpei = 2131886575;
  public static final int joda_pacific_port_moresby = 2131886576;
  public static final int joda_pacific_rarotonga = 2131886577;
  public static final int joda_pacific_saipan = 2131886578;
  public static final int joda_pacific_tahiti = 2131886579;
  public static final int joda_pacific_tarawa = 2131886580;
  public static final int joda_pacific_tongatapu = 2131886581;
  public static final int joda_pacific_wake = 2131886582;
  public static final int joda_pacific_wallis = 2131886583;
  public static final int joda_pst8pdt = 2131886584;
  public static final int joda_wet = 2131886585;
  /**
   * Ends the joda_ band at 2131886586. No field in this class holds any of 2131886587 through
   * 2131886593: the next literal jumps by eight to 2131886594, and none of the four static-block
   * values falls in that range. Code that assumes the number one past this field belongs to the
   * next declaration would be seven short.
   */
  public static final int joda_zoneinfomap = 2131886586;
  /**
   * Begins the node_modules_ band: 188 entries from 2131886594 to 2131886781, ordered by the whole
   * underscore-joined name. Because the name is compared as one string, nested names such as the
   * cssselect ones sort under cssselect instead of next to the top-level entries they resemble.
   */
  public static final int node_modules_characterentitieshtml4_index = 2131886594;
  public static final int node_modules_characterentitieslegacy_index = 2131886595;
  public static final int node_modules_csscolorkeywords_colors = 2131886596;
  public static final int node_modules_cssselect_lib_procedure = 2131886597;
  /**
   * node_modules_cssselect_node_modules_domserializer_foreignnames is 2131886598 and the top-level
   * node_modules_domserializer_foreignnames is 2131886605. They are two entries whose names end
   * the same way but whose leading paths differ.
   */
  public static final int node_modules_cssselect_node_modules_domserializer_foreignnames = 2131886598;
  /**
   * Six fields end in entities_lib_maps_decode under different leading paths. This one is
   * 2131886599, and the others are 2131886606, 2131886610, 2131886623, 2131886655 and 2131886689.
   * A shared tail never means a shared value, so a lookup must use the full identifier.
   */
  public static final int node_modules_cssselect_node_modules_entities_lib_maps_decode = 2131886599;
  public static final int node_modules_cssselect_node_modules_entities_lib_maps_entities = 2131886600;
  public static final int node_modules_cssselect_node_modules_entities_lib_maps_legacy = 2131886601;
  public static final int node_modules_cssselect_node_modules_entities_lib_maps_xml = 2131886602;
  public static final int node_modules_csstree_data_patch = 2131886603;
  public static final int node_modules_csstree_package = 2131886604;
  public static final int node_modules_domserializer_foreignnames = 2131886605;
  public static final int node_modules_domserializer_node_modules_entities_lib_maps_decode = 2131886606;
  public static final int node_modules_domserializer_node_modules_entities_lib_maps_entities = 2131886607;
  public static final int node_modules_domserializer_node_modules_entities_lib_maps_legacy = 2131886608;
  public static final int node_modules_domserializer_node_modules_entities_lib_maps_xml = 2131886609;
  /**
   * node_modules_entities_lib_maps_* (2131886610 to 2131886613) and node_modules_entities_maps_*
   * (2131886614 to 2131886617) are two four-entry sets with the same decode, entities, legacy and
   * xml tails. The lib_ set comes first because l sorts before m.
   */
  public static final int node_modules_entities_lib_maps_decode = 2131886610;
  public static final int node_modules_entities_lib_maps_entities = 2131886611;
  public static final int node_modules_entities_lib_maps_legacy = 2131886612;
  public static final int node_modules_entities_lib_maps_xml = 2131886613;
  public static final int node_modules_entities_maps_decode = 2131886614;
  public static final int node_modules_entities_maps_entities = 2131886615;
  public static final int node_modules_entities_maps_legacy = 2131886616;
  public static final int node_modules_entities_maps_xml = 2131886617;
  /**
   * Five i18n entries, 2131886618 through 2131886622, end in en, id, th, vi and zhhans. The tails
   * are in plain character order, so zhhans comes last.
   */
  public static final int node_modules_foody_sharingcomponents_assets_strings_i18n_en = 2131886618;
  public static final int node_modules_foody_sharingcomponents_assets_strings_i18n_id = 2131886619;
  public static final int node_modules_foody_sharingcomponents_assets_strings_i18n_th = 2131886620;
  public static final int node_modules_foody_sharingcomponents_assets_strings_i18n_vi = 2131886621;
  public static final int node_modules_foody_sharingcomponents_assets_strings_i18n_zhhans = 2131886622;
  public static final int node_modules_htmlparser2_node_modules_domserializer_node_modules_entities_lib_maps_decode = 2131886623;
  public static final int node_modules_htmlparser2_node_modules_domserializer_node_modules_entities_lib_maps_entities = 2131886624;
  public static final int node_modules_htmlparser2_node_modules_domserializer_node_modules_entities_lib_maps_legacy = 2131886625;
  public static final int node_modules_htmlparser2_node_modules_domserializer_node_modules_entities_lib_maps_xml = 2131886626;
  public static final int node_modules_htmlparser2withoutnodenative_node_modules_entities_maps_decode = 2131886627;
  public static final int node_modules_htmlparser2withoutnodenative_node_modules_entities_maps_entities = 2131886628;
  public static final int node_modules_htmlparser2withoutnodenative_node_modules_entities_maps_legacy = 2131886629;
  public static final int node_modules_htmlparser2withoutnodenative_node_modules_entities_maps_xml = 2131886630;
  /**
   * This libphonenumberjs entry holds 2131886631. A separate phonenumbermetadata entry in the src_
   * band holds 2131886785, so two names that both mention phone number metadata are still distinct
   * values.
   */
  public static final int node_modules_libphonenumberjs_metadatamin = 2131886631;
  /**
   * A seventeen-entry i18n run covers 2131886632 through 2131886648, ending in zhhant. Its tails
   * include esar, fil and hi, so it is not the same list as the five-entry run just before it.
   */
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_en = 2131886632;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_esar = 2131886633;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_escl = 2131886634;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_esco = 2131886635;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_eses = 2131886636;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_esmx = 2131886637;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_fil = 2131886638;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_fr = 2131886639;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_hi = 2131886640;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_id = 2131886641;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_msmy = 2131886642;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_pl = 2131886643;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_ptbr = 2131886644;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_th = 2131886645;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_vi = 2131886646;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_zhhans = 2131886647;
  public static final int node_modules_livern_uicommon_src_assets_strings_i18n_zhhant = 2131886648;
  public static final int node_modules_mdap_rnexceptionplugin_lib_manifest = 2131886649;
  public static final int node_modules_mdap_rnsdk_lib_manifest = 2131886650;
  public static final int node_modules_mdndata_css_atrules = 2131886651;
  public static final int node_modules_mdndata_css_properties = 2131886652;
  public static final int node_modules_mdndata_css_syntaxes = 2131886653;
  /**
   * This momenttimezone entry is 2131886654, far from the joda_ band. The gap comes from its
   * node_modules_ prefix, not from anything about its contents.
   */
  public static final int node_modules_momenttimezone_data_packed_latest = 2131886654;
  public static final int node_modules_nativehtml_transientrenderengine_node_modules_domserializer_node_modules_entities_lib_maps_decode = 2131886655;
  public static final int node_modules_nativehtml_transientrenderengine_node_modules_domserializer_node_modules_entities_lib_maps_entities = 2131886656;
  public static final int node_modules_nativehtml_transientrenderengine_node_modules_domserializer_node_modules_entities_lib_maps_legacy = 2131886657;
  public static final int node_modules_nativehtml_transientrenderengine_node_modules_domserializer_node_modules_entities_lib_maps_xml = 2131886658;
  public static final int node_modules_reactnativeurlpolyfill_package = 2131886659;
  public static final int node_modules_shopee_chatbotui_lib_assets_images_food = 2131886660;
  public static final int node_modules_shopee_chatbotui_lib_assets_images_food_circle = 2131886661;
  public static final int node_modules_shopee_chatbotui_lib_assets_images_foodbuyer = 2131886662;
  public static final int node_modules_shopee_chatbotui_lib_assets_images_foodshop = 2131886663;
  public static final int node_modules_shopee_chatbotui_lib_assets_images_new_buyer_info = 2131886664;
  public static final int node_modules_shopee_chatbotui_lib_assets_images_new_shop_name = 2131886665;
  public static final int node_modules_shopee_chatbotui_lib_assets_images_spxinstant = 2131886666;
  public static final int node_modules_shopee_chatbotui_lib_assets_images_spxinstantshopee = 2131886667;
  public static final int node_modules_shopee_chatbotui_lib_assets_images_spxsameday = 2131886668;
  /**
   * A twenty-entry locale run, 2131886669 through 2131886688, has a twin under an rn_ segment,
   * 2131886693 through 2131886712, with the same twenty tails in the same order. Four entities_
   * entries sit between them, so matching tails are exactly 24 apart. For example, the en tail is
   * 2131886669 and 2131886693, and the zhhant tail is 2131886688 and 2131886712. Adding a tail to
   * one list but not the other would break that offset.
   */
  public static final int node_modules_shopee_chatbotui_lib_locales_en = 2131886669;
  public static final int node_modules_shopee_chatbotui_lib_locales_enid = 2131886670;
  public static final int node_modules_shopee_chatbotui_lib_locales_enin = 2131886671;
  public static final int node_modules_shopee_chatbotui_lib_locales_enmy = 2131886672;
  public static final int node_modules_shopee_chatbotui_lib_locales_enph = 2131886673;
  public static final int node_modules_shopee_chatbotui_lib_locales_enth = 2131886674;
  public static final int node_modules_shopee_chatbotui_lib_locales_esar = 2131886675;
  public static final int node_modules_shopee_chatbotui_lib_locales_escl = 2131886676;
  public static final int node_modules_shopee_chatbotui_lib_locales_esco = 2131886677;
  public static final int node_modules_shopee_chatbotui_lib_locales_eses = 2131886678;
  public static final int node_modules_shopee_chatbotui_lib_locales_esmx = 2131886679;
  public static final int node_modules_shopee_chatbotui_lib_locales_fr = 2131886680;
  public static final int node_modules_shopee_chatbotui_lib_locales_id = 2131886681;
  public static final int node_modules_shopee_chatbotui_lib_locales_msmy = 2131886682;
  public static final int node_modules_shopee_chatbotui_lib_locales_pl = 2131886683;
  public static final int node_modules_shopee_chatbotui_lib_locales_ptbr = 2131886684;
  public static final int node_modules_shopee_chatbotui_lib_locales_th = 2131886685;
  public static final int node_modules_shopee_chatbotui_lib_locales_vi = 2131886686;
  public static final int node_modules_shopee_chatbotui_lib_locales_zhhans = 2131886687;
  public static final int node_modules_shopee_chatbotui_lib_locales_zhhant = 2131886688;
  public static final int node_modules_shopee_chatbotui_node_modules_entities_lib_maps_decode = 2131886689;
  public static final int node_modules_shopee_chatbotui_node_modules_entities_lib_maps_entities = 2131886690;
  public static final int node_modules_shopee_chatbotui_node_modules_entities_lib_maps_legacy = 2131886691;
  public static final int node_modules_shopee_chatbotui_node_modules_entities_lib_maps_xml = 2131886692;
  public static final int node_modules_shopee_chatbotui_rn_locales_en = 2131886693;
  public static final int node_modules_shopee_chatbotui_rn_locales_enid = 2131886694;
  public static final int node_modules_shopee_chatbotui_rn_locales_enin = 2131886695;
  public static final int node_modules_shopee_chatbotui_rn_locales_enmy = 2131886696;
  public static final int node_modules_shopee_chatbotui_rn_locales_enph = 2131886697;
  public static final int node_modules_shopee_chatbotui_rn_locales_enth = 2131886698;
  public static final int node_modules_shopee_chatbotui_rn_locales_esar = 2131886699;
  public static final int node_modules_shopee_chatbotui_rn_locales_escl = 2131886700;
  public static final int node_modules_shopee_chatbotui_rn_locales_esco = 2131886701;
  public static final int node_modules_shopee_chatbotui_rn_locales_eses = 2131886702;
  public static final int node_modules_shopee_chatbotui_rn_locales_esmx = 2131886703;
  public static final int node_modules_shopee_chatbotui_rn_locales_fr = 2131886704;
  public static final int node_modules_shopee_chatbotui_rn_locales_id = 2131886705;
  public static final int node_modules_shopee_chatbotui_rn_locales_msmy = 2131886706;
  public static final int node_modules_shopee_chatbotui_rn_locales_pl = 2131886707;
  public static final int node_modules_shopee_chatbotui_rn_locales_ptbr = 2131886708;
  public static final int node_modules_shopee_chatbotui_rn_locales_th = 2131886709;
  public static final int node_modules_shopee_chatbotui_rn_locales_vi = 2131886710;
  public static final int node_modules_shopee_chatbotui_rn_locales_zhhans = 2131886711;
  public static final int node_modules_shopee_chatbotui_rn_locales_zhhant = 2131886712;
  public static final int node_modules_shopee_reactnativesdk_library_utils_sdkversion = 2131886713;
  /**
   * Two sixteen-entry nested translation runs come next, 2131886714 to 2131886729 and 2131886730
   * to 2131886745. Their tail lists are the same, so matching tails are 16 apart: en is 2131886714
   * in the first run and 2131886730 in the second.
   */
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_en = 2131886714;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_esar = 2131886715;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_escl = 2131886716;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_esco = 2131886717;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_eses = 2131886718;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_esmx = 2131886719;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_fr = 2131886720;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_hi = 2131886721;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_id = 2131886722;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_msmy = 2131886723;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_pl = 2131886724;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_ptbr = 2131886725;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_th = 2131886726;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_vi = 2131886727;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_zhhans = 2131886728;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_translation_zhhant = 2131886729;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_en = 2131886730;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_esar = 2131886731;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_escl = 2131886732;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_esco = 2131886733;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_eses = 2131886734;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_esmx = 2131886735;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_fr = 2131886736;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_hi = 2131886737;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_id = 2131886738;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_msmy = 2131886739;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_pl = 2131886740;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_ptbr = 2131886741;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_th = 2131886742;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_vi = 2131886743;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_zhhans = 2131886744;
  public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_translation_zhhant = 2131886745;
  public static final int node_modules_shopeern_livechatplugin_assets_buildconfig = 2131886746;
  public static final int node_modules_shopeern_livechatplugin_package = 2131886747;
  /**
   * The next top-level translation run also has sixteen entries, 2131886748 to 2131886763, but not
   * the same tails as the nested run with this segment: it has fil and lacks esar. So no single
   * offset links the two. en goes from 2131886714 to 2131886748, 34 apart, while escl goes from
   * 2131886716 to 2131886749, only 33 apart.
   */
  public static final int node_modules_shopeern_nebula_src_assets_translation_en = 2131886748;
  public static final int node_modules_shopeern_nebula_src_assets_translation_escl = 2131886749;
  public static final int node_modules_shopeern_nebula_src_assets_translation_esco = 2131886750;
  public static final int node_modules_shopeern_nebula_src_assets_translation_eses = 2131886751;
  public static final int node_modules_shopeern_nebula_src_assets_translation_esmx = 2131886752;
  public static final int node_modules_shopeern_nebula_src_assets_translation_fil = 2131886753;
  public static final int node_modules_shopeern_nebula_src_assets_translation_fr = 2131886754;
  public static final int node_modules_shopeern_nebula_src_assets_translation_hi = 2131886755;
  public static final int node_modules_shopeern_nebula_src_assets_translation_id = 2131886756;
  public static final int node_modules_shopeern_nebula_src_assets_translation_msmy = 2131886757;
  public static final int node_modules_shopeern_nebula_src_assets_translation_pl = 2131886758;
  public static final int node_modules_shopeern_nebula_src_assets_translation_ptbr = 2131886759;
  public static final int node_modules_shopeern_nebula_src_assets_translation_th = 2131886760;
  public static final int node_modules_shopeern_nebula_src_assets_translation_vi = 2131886761;
  public static final int node_modules_shopeern_nebula_src_assets_translation_zhhans = 2131886762;
  public static final int node_modules_shopeern_nebula_src_assets_translation_zhhant = 2131886763;
  /**
   * translation_collection_mapping, 2131886764, sits between the two top-level translation runs,
   * because its segment sorts after the preceding run's segment and before uicommon.
   */
  public static final int node_modules_shopeern_translation_collection_mapping = 2131886764;
  /**
   * The top-level uicommon translation run, 2131886765 to 2131886780, has the same sixteen tails
   * as the top-level run ending at 2131886763. Matching tails in those two runs are therefore 17
   * apart: en goes from 2131886748 to 2131886765, and zhhant from 2131886763 to 2131886780.
   */
  public static final int node_modules_shopeern_uicommon_src_assets_translation_en = 2131886765;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_escl = 2131886766;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_esco = 2131886767;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_eses = 2131886768;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_esmx = 2131886769;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_fil = 2131886770;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_fr = 2131886771;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_hi = 2131886772;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_id = 2131886773;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_msmy = 2131886774;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_pl = 2131886775;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_ptbr = 2131886776;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_th = 2131886777;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_vi = 2131886778;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_zhhans = 2131886779;
  public static final int node_modules_shopeern_uicommon_src_assets_translation_zhhant = 2131886780;
  /**
   * Ends the node_modules_ band at 2131886781. Unlike the joda_ band, this one runs straight into
   * places_keep at 2131886782 and then the src_ entries, with no gap.
   */
  public static final int node_modules_stringifyentities_lib_constant_dangerous = 2131886781;
  /**
   * places_keep is 2131886782, between the last node_modules_ value and the first src_ value,
   * because p sorts after n and before s.
   */
  public static final int places_keep = 2131886782;
  /**
   * The src_ run covers 2131886783 through 2131886788, six entries, starting with the two
   * detectlocation map entries.
   */
  public static final int src_components_detectlocation_components_map_assets_animate_map = 2131886783;
  public static final int src_components_detectlocation_components_map_assets_animate_pin = 2131886784;
  public static final int src_components_msg_phonenumbermetadata = 2131886785;
  public static final int src_core_app_only_i18n_en = 2131886786;
  public static final int src_core_foody_i18n_en = 2131886787;
  /**
   * This is the last literal value in the class, 2131886788. The vi_ fields below sort after every
   * src_ name, so the static block gives them the next two numbers.
   */
  public static final int src_services_ws_config_botapi = 2131886788;
  /**
   * Blank final like en_metadata. It is set to 2131886789 in the static block, read at run time
   * instead of being copied into readers, and cannot be used as a switch case label.
   */
  public static final int vi_metadata;
  /**
   * Set to 2131886790 in the static block, the highest value in the class. That is still 15596857
   * below Integer.MAX_VALUE (2147483647), so every value here is a positive int.
   */
  public static final int vi_mini_metadata;

  static {
    // Runs once, when ResourceIds is first initialized, for example on the first read of one of
    // these four fields. Reading only a literal-valued field does not trigger it. 2131886100 fills
    // the first slot of the gap after the amu_ band, one past 2131886099.
    en_metadata = 2131886100;
    // 2131886101 fills the second slot of that gap, so the literal joda_ band can start at
    // 2131886102 without overlapping.
    en_mini_metadata = 2131886101;
    // Continues from the src_ band's last value, 2131886788. Each of the four blank finals must be
    // assigned exactly once during class initialization; the class will not build if an assignment
    // is missing or doubled.
    vi_metadata = 2131886789;
    // This is the highest number in the class. The order of the four assignments does not change
    // any value, because none of them reads another field.
    vi_mini_metadata = 2131886790;
  }
}
