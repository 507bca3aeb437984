package app.resources;

// Resource IDs for common icons and images, held as public static final int constants.
public final class DrawableIds {

    /**
     * Each value here is a compile-time constant, so Java copies it into every class that reads it
     * when that class is compiled. If a value changes, every class that uses it must be
     * recompiled, or it keeps the old number.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_searchorangeicon = 2131233867;

    /**
     * The values go up by exactly one per declaration, from 2131233867 here to 2131234027 at the
     * end. That is 161 ids, one per constant, with no gaps and no repeats.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sendicon = 2131233868;

    /**
     * Every id is distinct. If two constants shared a number, both names would load the same image
     * and nothing would flag it.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_settinggrayicon = 2131233869;

    /**
     * Each name is a resource path with its separators turned into underscores. If a name is
     * shortened or changed here, callers still compile against the new name but will not match an
     * asset that keeps the old path.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_settingwhiteicon = 2131233870;

    /**
     * These fields are final and public, so this block is read-only data. The final class has no
     * instance members, so nothing in it holds state.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sharedownloadicon = 2131233871;

    /**
     * The constants run in name order inside each folder group, which is why the numbers follow
     * the alphabet. A new entry placed in sorted position shifts every number after it by one.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shareemailicon = 2131233872;

    /**
     * The name prefix is the same for all entries. Only the part after the folder segment tells
     * one image from another.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shareorangeicon = 2131233873;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sharesmsicon = 2131233874;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sharewhiteicon = 2131233875;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shippingicon = 2131233876;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeecoinicon = 2131233877;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeefoodlabelicon = 2131233878;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeefoodwhiteicon = 2131233879;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeelogoicon = 2131233880;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeelogosquareicon = 2131233881;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeelogowhiteicon = 2131233882;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepaygrayicon = 2131233883;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepayicon = 2131233884;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepaytopupicon = 2131233885;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepaywalleticon = 2131233886;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeepaywithdrawicon = 2131233887;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopeewhiteicon = 2131233888;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_shopicon = 2131233889;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_showmoreicon = 2131233890;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_smartphoneicon = 2131233891;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sortactiveicon = 2131233892;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_sorticon = 2131233893;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_soundonicon = 2131233894;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_squaretickgrayicon = 2131233895;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_stackicon = 2131233896;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_staremptyyellowicon = 2131233897;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_starfullyellowicon = 2131233898;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_stargrayicon = 2131233899;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_starhalfyellowicon = 2131233900;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_successfullwhiteicon = 2131233901;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_switchofficon = 2131233902;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_switchonicon = 2131233903;

    /**
     * Names ending in "icon" under the commonicon segment are small glyphs. The commonimage group
     * that starts further down holds larger placeholder and state images.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_threedoticon = 2131233904;

    /**
     * The top1 to top4 and topn entries form a numbered set. Callers that build the name from a
     * rank need a constant for each rank they can produce, and there is no "top4icon" to match
     * "top4producticon".
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top1icon = 2131233905;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top1producticon = 2131233906;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top2icon = 2131233907;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top2producticon = 2131233908;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top3icon = 2131233909;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top3producticon = 2131233910;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_top4producticon = 2131233911;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_toplabelicon = 2131233912;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_topnproducticon = 2131233913;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_touchidicon = 2131233914;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_usericon = 2131233915;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_verifiedicon = 2131233916;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_verifyicon = 2131233917;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videocloseicon = 2131233918;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videoicon = 2131233919;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videoplayicon = 2131233920;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videoplaywhiteicon = 2131233921;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_videowhiteicon = 2131233922;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_voucherappliedicon = 2131233923;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_voucherdefaulticon = 2131233924;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_vouchericon = 2131233925;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletbuddyicon = 2131233926;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletdefaulticon = 2131233927;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletordericon = 2131233928;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletrefundicon = 2131233929;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_wallettopupicon = 2131233930;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_walletwithdrawalicon = 2131233931;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warnfilledredicon = 2131233932;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warnfilledyellowicon = 2131233933;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warngrayicon = 2131233934;

    /**
     * The 18, 20 and 21 in these names are part of the name only. Nothing here turns them into
     * values.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warning18onlyicon = 2131233935;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warning20onlyicon = 2131233936;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warning21onlyicon = 2131233937;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_warnredicon = 2131233938;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_whatsappicon = 2131233939;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_whitecaricon = 2131233940;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_whiteemptyicon = 2131233941;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_withdrawaldisabledicon = 2131233942;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonicon_withdrawalwalleticon = 2131233943;

    /**
     * The commonimage group starts here and keeps climbing from the previous id, 2131233943 to
     * 2131233944, so the id alone does not tell which folder an image came from.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_avatardefaultimg = 2131233944;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_backleftoverlayimg = 2131233945;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_backtopoverlayimg = 2131233946;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_contenterrorimg = 2131233947;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_defaultproductimg = 2131233948;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_discountbackgrounimg = 2131233949;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_emptybannerimg = 2131233950;

    /**
     * This name ends in "icon" but sits in the commonimage group. The folder segment, not the
     * suffix, decides which group a constant belongs to.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_emptycardicon = 2131233951;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_emptyimg = 2131233952;

    /**
     * "erroimg" and "errorcontentimg" are separate constants with separate ids, 2131233953 and
     * 2131233955. Spelling one like the other picks a different image.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_erroimg = 2131233953;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorbusyimg = 2131233954;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorcontentimg = 2131233955;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorinternet2img = 2131233956;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorinternet3img = 2131233957;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_errorinternetimg = 2131233958;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_evouchersawtoothimg = 2131233959;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_idphotoplaceholderimg = 2131233960;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_kycoverlayimg = 2131233961;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_kycselfwithidimg = 2131233962;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_kyctakeaphotoimg = 2131233963;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_limitedflowimg = 2131233964;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_loadingfailedimg = 2131233965;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholder2img = 2131233966;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_loadingplaceholderimg = 2131233967;

    /**
     * The spelling "mapemtpyimg" is part of the identifier. Callers must use it exactly as
     * written.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_mapemtpyimg = 2131233968;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_nocontentandwaitimg = 2131233969;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_nocontentimg = 2131233970;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_nomyrecordimg = 2131233971;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_noorderimg = 2131233972;

    /**
     * This is another name ending in "icon" inside the commonimage group. It has its own id,
     * 2131233973.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_noproducticon = 2131233973;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_nosearchresultimg = 2131233974;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_novoucherimg = 2131233975;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_oopsimg = 2131233976;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_parallaximg = 2131233977;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_selfieoutlineimg = 2131233978;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_serverdefaultimg = 2131233979;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_shopeenocontentimg = 2131233980;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_shopeewhiteimg = 2131233981;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_stamemptyimg = 2131233982;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_commonimage_voucheremptyimg = 2131233983;

    /**
     * The shareicon group runs from here to 2131233991, eight ids in all.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_facebookshareicon = 2131233984;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_fbmessengershareicon = 2131233985;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_instagramshareicon = 2131233986;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_lineshareicon = 2131233987;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_telegramshareicon = 2131233988;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_twittershareicon = 2131233989;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_whatsappshareicon = 2131233990;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_commonimages_assets_shareicon_zaloshareicon = 2131233991;

    /**
     * The iconlibrary group starts here. Its names use the "ic_" form with underscores kept
     * between words, unlike the run-together names above.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_account_group_shape = 2131233992;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_account_shape = 2131233993;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_account_sub_shape = 2131233994;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_add_contact_shape = 2131233995;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_add_on_shape = 2131233996;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_advertisement_outline = 2131233997;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_advertisement_solid = 2131233998;

    /**
     * The spelling "affliates" is part of the identifier as it stands.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_affliates_shape = 2131233999;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_airpay_logo = 2131234000;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_amount_outline = 2131234001;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_amount_solid = 2131234002;

    /**
     * The pairs ending in 12 and 8 are separate drawables with their own ids. For example, the
     * down arrow is 2131234003 for 12 and 2131234004 for 8, so swapping the suffix swaps the
     * image.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_down_12 = 2131234003;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_down_8 = 2131234004;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_left_12 = 2131234005;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_left_8 = 2131234006;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_right_12 = 2131234007;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_right_8 = 2131234008;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_up_12 = 2131234009;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_arrow_up_8 = 2131234010;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_attributes_shape = 2131234011;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_back_shape = 2131234012;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_back_to_top_shape = 2131234013;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bag_shape = 2131234014;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_balance_shape = 2131234015;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bill_shape = 2131234016;

    /**
     * The outline and solid forms always come as neighbouring ids, with outline first, for example
     * 2131234017 and 2131234018. Code that switches between the two forms still needs both names
     * and should not add or subtract one from an id.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_blocked_outline = 2131234017;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_blocked_solid = 2131234018;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bookmark_outline = 2131234019;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bookmark_solid = 2131234020;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_brand_shape = 2131234021;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_broadcast_shape = 2131234022;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_bulb_shape = 2131234023;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_calendar_shape = 2131234024;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_camera_flip_outline = 2131234025;

    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_camera_flip_solid = 2131234026;

    /**
     * This is the last constant in the class, at 2131234027. An entry added after it would take
     * the next number only if the ids are produced again together with this file.
     */
    public static final int node_modules_shopeern_uicommon_node_modules_shopeern_iconlibrary_assets_ic_camera_outline = 2131234027;

}
