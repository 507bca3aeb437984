package app.resources;

// Drawable resource IDs for the bundled image and icon assets.
public final class DrawableIds {
  /**
   * The values are compile-time constants, so Java copies them into every class that reads them.
   * If a value here changes, the callers still hold the old number until they are recompiled.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeelogowhiteicon =
      2131233214;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepaygrayicon =
      2131233215;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepayicon =
      2131233216;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepaytopupicon =
      2131233217;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepaywalleticon =
      2131233218;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeepaywithdrawicon =
      2131233219;

  /**
   * This entry and the one before it end in "whiteicon" but differ in the preceding segment. They
   * are separate assets with separate IDs, so use the exact name.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopeewhiteicon =
      2131233220;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_shopicon =
      2131233221;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_showmoreicon =
      2131233222;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_smartphoneicon =
      2131233223;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_sortactiveicon =
      2131233224;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_sorticon =
      2131233225;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_soundonicon =
      2131233226;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_squaretickgrayicon =
      2131233227;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_stackicon =
      2131233228;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_staremptyyellowicon =
      2131233229;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_starfullyellowicon =
      2131233230;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_stargrayicon =
      2131233231;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_starhalfyellowicon =
      2131233232;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_successfullwhiteicon =
      2131233233;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_switchofficon =
      2131233234;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_switchonicon =
      2131233235;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_threedoticon =
      2131233236;

  /**
   * The top1 to top3 entries each come in two forms, a plain icon and a "producticon". Only the
   * product form continues to top4 and topn, so there is no top4icon here.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top1icon =
      2131233237;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top1producticon =
      2131233238;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top2icon =
      2131233239;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top2producticon =
      2131233240;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top3icon =
      2131233241;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top3producticon =
      2131233242;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_top4producticon =
      2131233243;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_toplabelicon =
      2131233244;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_topnproducticon =
      2131233245;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_touchidicon =
      2131233246;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_usericon =
      2131233247;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_verifiedicon =
      2131233248;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_verifyicon =
      2131233249;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videocloseicon =
      2131233250;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videoicon =
      2131233251;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videoplayicon =
      2131233252;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videoplaywhiteicon =
      2131233253;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_videowhiteicon =
      2131233254;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_voucherappliedicon =
      2131233255;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_voucherdefaulticon =
      2131233256;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_vouchericon =
      2131233257;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletbuddyicon =
      2131233258;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletdefaulticon =
      2131233259;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletordericon =
      2131233260;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletrefundicon =
      2131233261;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_wallettopupicon =
      2131233262;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_walletwithdrawalicon =
      2131233263;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warnfilledredicon =
      2131233264;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warnfilledyellowicon =
      2131233265;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warngrayicon =
      2131233266;

  /**
   * The three warning icons differ only by the number in the name. The number is part of the asset
   * name and is not a size or a value the code reads.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warning18onlyicon =
      2131233267;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warning20onlyicon =
      2131233268;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warning21onlyicon =
      2131233269;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_warnredicon =
      2131233270;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_whatsappicon =
      2131233271;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_whitecaricon =
      2131233272;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_whiteemptyicon =
      2131233273;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_withdrawaldisabledicon =
      2131233274;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonicon_withdrawalwalleticon =
      2131233275;

  /**
   * The commonimage group starts here and continues the same numbering without a gap. Moving an
   * entry between groups changes only its name prefix; its ID stays where it sits in the sequence.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_avatardefaultimg =
      2131233276;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_backleftoverlayimg =
      2131233277;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_backtopoverlayimg =
      2131233278;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_contenterrorimg =
      2131233279;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_defaultproductimg =
      2131233280;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_discountbackgrounimg =
      2131233281;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_emptybannerimg =
      2131233282;

  /**
   * This asset sits in the commonimage group although its name ends in "icon". The group comes
   * from the path segment, not from the suffix.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_emptycardicon =
      2131233283;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_emptyimg =
      2131233284;

  /**
   * Spell these names exactly as declared. The near-identical erroimg, errorcontentimg and
   * contenterrorimg are three distinct assets with three different IDs.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_erroimg =
      2131233285;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorbusyimg =
      2131233286;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorcontentimg =
      2131233287;

  /**
   * The internet error images come in three variants: unnumbered, 2 and 3. There is no "1"
   * variant, so the unnumbered field must be used for the first one.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorinternet2img =
      2131233288;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorinternet3img =
      2131233289;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_errorinternetimg =
      2131233290;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_evouchersawtoothimg =
      2131233291;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_idphotoplaceholderimg =
      2131233292;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_kycoverlayimg =
      2131233293;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_kycselfwithidimg =
      2131233294;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_kyctakeaphotoimg =
      2131233295;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_limitedflowimg =
      2131233296;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_loadingfailedimg =
      2131233297;

  /**
   * The "2" placeholder and the unnumbered placeholder are separate drawables. Choosing one does
   * not fall back to the other.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholder2img =
      2131233298;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholderimg =
      2131233299;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_mapemtpyimg =
      2131233300;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_nocontentandwaitimg =
      2131233301;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_nocontentimg =
      2131233302;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_nomyrecordimg =
      2131233303;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_noorderimg =
      2131233304;

  /**
   * This asset also carries an "icon" suffix inside the commonimage group. It is numbered with the
   * images around it.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_noproducticon =
      2131233305;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_nosearchresultimg =
      2131233306;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_novoucherimg =
      2131233307;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_oopsimg =
      2131233308;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_parallaximg =
      2131233309;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_selfieoutlineimg =
      2131233310;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_serverdefaultimg =
      2131233311;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_shopeenocontentimg =
      2131233312;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_shopeewhiteimg =
      2131233313;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_stamemptyimg =
      2131233314;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_commonimage_voucheremptyimg =
      2131233315;

  /**
   * The shareicon group begins here and holds eight entries, ending at 2131233323. They keep the
   * same consecutive numbering as the groups before them.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_facebookshareicon =
      2131233316;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_fbmessengershareicon =
      2131233317;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_instagramshareicon =
      2131233318;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_lineshareicon =
      2131233319;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_telegramshareicon =
      2131233320;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_twittershareicon =
      2131233321;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_whatsappshareicon =
      2131233322;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_commonimages_assets_shareicon_zaloshareicon =
      2131233323;

  /**
   * Entries from here on come from the iconlibrary path. Their names keep the "ic_" prefix and
   * style suffixes such as _shape, _outline, _solid and _logo as part of the field name.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_account_group_shape =
      2131233324;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_account_shape =
      2131233325;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_account_sub_shape =
      2131233326;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_add_contact_shape =
      2131233327;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_add_on_shape =
      2131233328;

  /**
   * Outline and solid variants are declared in pairs, with outline first, so the solid ID is the
   * outline ID plus one. For example, advertisement_outline is 2131233329 and advertisement_solid
   * is 2131233330.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_advertisement_outline =
      2131233329;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_advertisement_solid =
      2131233330;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_affliates_shape =
      2131233331;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_airpay_logo =
      2131233332;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_amount_outline =
      2131233333;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_amount_solid =
      2131233334;

  /**
   * The trailing 12 or 8 is part of the asset name. Both sizes of each arrow exist, declared with
   * 12 before 8, so the 12 variant has the lower ID.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_down_12 =
      2131233335;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_down_8 =
      2131233336;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_left_12 =
      2131233337;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_left_8 =
      2131233338;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_right_12 =
      2131233339;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_right_8 =
      2131233340;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_up_12 =
      2131233341;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_arrow_up_8 =
      2131233342;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_attributes_shape =
      2131233343;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_back_shape =
      2131233344;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_back_to_top_shape =
      2131233345;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bag_shape =
      2131233346;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_balance_shape =
      2131233347;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bill_shape =
      2131233348;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_blocked_outline =
      2131233349;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_blocked_solid =
      2131233350;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bookmark_outline =
      2131233351;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bookmark_solid =
      2131233352;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_brand_shape =
      2131233353;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_broadcast_shape =
      2131233354;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_bulb_shape =
      2131233355;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_calendar_shape =
      2131233356;

  /**
   * The camera_flip entries sort before the plain camera entries because names are ordered
   * alphabetically. Adding a new asset between them would shift every later ID by one.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_camera_flip_outline =
      2131233357;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_camera_flip_solid =
      2131233358;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_camera_outline =
      2131233359;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_camera_solid =
      2131233360;

  /**
   * The card entries mix _shape names with an outline and solid pair. Only card_outline and
   * card_solid form a pair that differs by one.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_credit_shape =
      2131233361;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_income_shape =
      2131233362;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_outline =
      2131233363;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_solid =
      2131233364;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_card_waiting_shape =
      2131233365;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_cart_add_shape =
      2131233366;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_cart_shape =
      2131233367;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_catalog_shape =
      2131233368;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_category_outline =
      2131233369;

  /**
   * category_search_outline and category_search_solid fall between category_outline and
   * category_solid in alphabetical order. So here the outline and solid IDs of one base name are
   * not adjacent.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_category_search_outline =
      2131233370;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_category_search_solid =
      2131233371;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_category_solid =
      2131233372;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_chat_outline =
      2131233373;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_chat_solid =
      2131233374;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_chatting_shape =
      2131233375;

  /**
   * This is the last pair in the class; close_circle_solid holds the highest ID, 2131233377.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_close_circle_outline =
      2131233376;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_close_circle_solid =
      2131233377;
}
