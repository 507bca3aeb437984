package app.resources;

// Drawable resource ID constants.
public final class DrawableIds {
    /**
     * Values rise by exactly one per field in the order the fields are listed, so 2131232677 here
     * is followed by 2131232678. Adding or removing an entry earlier in the order shifts every
     * later value. Refer to these fields by name, and do not store or send the raw numbers
     * anywhere they must outlive one build.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_forward_shape = 2131232677;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_no = 2131232678;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_yes = 2131232679;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_fullfilled_by_shopee_fbs = 2131232680;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_game_outline = 2131232681;
    /**
     * An outline/solid pair sits on adjacent values (2131232681, 2131232682) only because the two
     * names sort next to each other. Do not derive one variant by adding or subtracting one. Some
     * names, such as the circle variants, fall between a shape's outline and solid entries.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_game_solid = 2131232682;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_gift_cash_shape = 2131232683;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_gift_shape = 2131232684;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_grid_shape = 2131232685;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_growth_shape = 2131232686;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_outline = 2131232687;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_solid = 2131232688;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_history_outline = 2131232689;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_history_solid = 2131232690;
    /**
     * Each field is a static final int set to a literal, so Java inlines it into every class that
     * reads it at compile time. Code compiled against an older copy of this class keeps the old
     * number until it is recompiled.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_home_outline = 2131232691;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_home_solid = 2131232692;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_hyperlink_shape = 2131232693;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_id_card_shape = 2131232694;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_image_outline = 2131232695;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_image_solid = 2131232696;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_information_outline = 2131232697;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_information_solid = 2131232698;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_insights_outline = 2131232699;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_insights_solid = 2131232700;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_left_shape = 2131232701;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_like_outline = 2131232702;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_like_solid = 2131232703;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_live_outline = 2131232704;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_live_solid = 2131232705;
    /**
     * A "_shape" entry has no outline/solid partner. Code that picks a variant by building a name
     * from a base plus "_outline" or "_solid" must not assume every base has both.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_live_stream_shape = 2131232706;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_location_outline = 2131232707;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_location_solid = 2131232708;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_lock_shape = 2131232709;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_loyal_member_outline = 2131232710;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_loyal_member_solid = 2131232711;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_mall_outline = 2131232712;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_mall_solid = 2131232713;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_map_shape = 2131232714;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_marketing_center_outline = 2131232715;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_marketing_center_solid = 2131232716;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_me_outline = 2131232717;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_me_solid = 2131232718;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_minus_circle_outline = 2131232719;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_minus_circle_solid = 2131232720;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_minus_shape = 2131232721;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_mobile_fee_shape = 2131232722;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_mobile_shape = 2131232723;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_more_circle_outline = 2131232724;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_more_circle_solid = 2131232725;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_more_outline = 2131232726;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_more_solid = 2131232727;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_near_by_outline = 2131232728;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_near_by_solid = 2131232729;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_notification_circle_outline = 2131232730;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_notification_circle_solid = 2131232731;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_notification_outline = 2131232732;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_notification_solid = 2131232733;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_nowfood_outline = 2131232734;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_nowfood_solid = 2131232735;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_order_outline = 2131232736;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_order_solid = 2131232737;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_overseas_shape = 2131232738;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_parcel_completed_shape = 2131232739;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_parcel_shape = 2131232740;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_parcel_waiting_shape = 2131232741;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_payment_shape = 2131232742;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_phone_shape = 2131232743;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_play_outline = 2131232744;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_play_solid = 2131232745;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_plus_circle_outline = 2131232746;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_plus_circle_solid = 2131232747;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_plus_shape = 2131232748;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_preferred_seller_shape = 2131232749;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_preorder_shape = 2131232750;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_privilege_outline = 2131232751;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_privilege_solid = 2131232752;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_product_outline = 2131232753;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_product_solid = 2131232754;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_purchases_shape = 2131232755;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_question_outline = 2131232756;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_question_solid = 2131232757;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_recommend_outline = 2131232758;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_recommend_solid = 2131232759;
    /**
     * Entries with a shared prefix still have distinct values. refresh_full_shape is 2131232760
     * and refresh_shape is 2131232761, so comparisons must use the exact field.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_refresh_full_shape = 2131232760;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_refresh_shape = 2131232761;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_refund_circle_outline = 2131232762;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_refund_circle_solid = 2131232763;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_right_circle_outline = 2131232764;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_right_circle_solid = 2131232765;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_right_shape = 2131232766;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_scan_shape = 2131232767;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_search_shape = 2131232768;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_send_outline = 2131232769;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_send_parcel_discount_shape = 2131232770;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_send_parcel_shape = 2131232771;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_send_solid = 2131232772;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_setting_outline = 2131232773;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_setting_solid = 2131232774;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_share_shape = 2131232775;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shipping_discount_shape = 2131232776;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shipping_shape = 2131232777;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shop_add_shape = 2131232778;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shop_fee_shape = 2131232779;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shop_shape = 2131232780;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_coin_shape = 2131232781;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee = 2131232782;
    /**
     * The inverted variant is a separate constant with its own value, 2131232783. It is not a flag
     * or offset applied to 2131232782.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee_inverted = 2131232783;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_outline = 2131232784;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_solid = 2131232785;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_video_outline = 2131232786;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopee_video_solid = 2131232787;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopeefood_outline = 2131232788;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopeefood_solid = 2131232789;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopeepay_outline = 2131232790;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_shopeepay_solid = 2131232791;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_sms_outline = 2131232792;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_sms_solid = 2131232793;
    /**
     * These social logo entries belong to the same flat icon group as the rest of the list. They
     * are distinct from the sharing entries further down, which come from a separate subfolder and
     * have their own values.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_facebook_logo = 2131232794;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_instagram_logo = 2131232795;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_line_logo = 2131232796;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_messenger_logo = 2131232797;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_shape = 2131232798;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_telegram_logo = 2131232799;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_twitter_logo = 2131232800;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_social_whatsapp_logo = 2131232801;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_sold_shape = 2131232802;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_star_circle_outline = 2131232803;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_star_circle_solid = 2131232804;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_star_outline = 2131232805;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_star_solid = 2131232806;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_sticker_shape = 2131232807;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_stock_product_shape = 2131232808;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_stock_shape = 2131232809;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_success_circle_outline = 2131232810;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_success_circle_solid = 2131232811;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_supermarket_outline = 2131232812;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_supermarket_solid = 2131232813;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_tag_shape = 2131232814;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_text_shape = 2131232815;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_tick_shape = 2131232816;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_transaction_circle_outline = 2131232817;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_transaction_circle_solid = 2131232818;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_transaction_shape = 2131232819;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_trophy_outline = 2131232820;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_trophy_solid = 2131232821;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_up_shape = 2131232822;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_upward_shape = 2131232823;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_variations_shape = 2131232824;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_video_outline = 2131232825;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_video_solid = 2131232826;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_volume_outline = 2131232827;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_volume_solid = 2131232828;
    /**
     * Field names stand as spelled. A reference must match them character for character, or the
     * code will not compile.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_ic_volumn_muted_outline = 2131232829;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_volumn_muted_solid = 2131232830;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_voucher_discount_outline = 2131232831;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_voucher_discount_solid = 2131232832;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_voucher_outline = 2131232833;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_voucher_solid = 2131232834;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_waiting_outline = 2131232835;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_waiting_solid = 2131232836;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_wallet_shape = 2131232837;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_wallet_top_up_shape = 2131232838;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_warning_outline = 2131232839;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_warning_solid = 2131232840;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_warning_triangle_shape = 2131232841;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_weight_shape = 2131232842;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_wholesale_shape = 2131232843;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_work_outline = 2131232844;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_work_solid = 2131232845;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_zoom_in_shape = 2131232846;
    public static final int node_modules_shopeern_iconlibrary_assets_ic_zoom_out_shape = 2131232847;
    /**
     * The sharing subfolder continues the same numbering without a gap. Its first value,
     * 2131232848, directly follows the last icon entry, 2131232847.
     */
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_beetalk = 2131232848;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_fb = 2131232849;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_ins = 2131232850;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_line = 2131232851;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_messenger = 2131232852;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_shopeefriend = 2131232853;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_telegram = 2131232854;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_twitter = 2131232855;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_viber = 2131232856;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_wechat = 2131232857;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_whatsapp = 2131232858;
    public static final int node_modules_shopeern_iconlibrary_assets_sharing_ic_sharing_zalo = 2131232859;
    /**
     * These names flatten a nested dependency path into one identifier. The full prefix is part of
     * the name and must be kept whole when referencing it.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_img_ic_checkbox_mall = 2131232860;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_nebula_src_assets_img_ic_checkbox_mart = 2131232861;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_cart_icon_shop = 2131232862;
    /**
     * The suffixes _br, _id, _tw and _vn mark separate constants, not a lookup key. No fallback
     * between them exists in this class, so a caller that selects one by suffix must handle a
     * suffix that has no matching field.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label = 2131232863;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_br = 2131232864;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_id = 2131232865;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_tw = 2131232866;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_preferred_plus_label_vn = 2131232867;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_officialshop_sg = 2131232868;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified = 2131232869;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_br = 2131232870;
    /**
     * Names containing "double" sort among the single-suffix variants, so values do not follow any
     * grouping by suffix. 2131232871 (double_es) comes before 2131232873 (es).
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_double_es = 2131232871;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_double_pl = 2131232872;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_es = 2131232873;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_id = 2131232874;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_pl = 2131232875;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_sg = 2131232876;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_th = 2131232877;
    /**
     * The vn2 suffix is the only Vietnamese-marked verified name in this list. Code that builds
     * names from a plain two-letter suffix will not produce it.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_product_details_verified_vn2 = 2131232878;
    /**
     * half, hollow and solid follow name order: 2131232879, 2131232880, 2131232881. Do not use the
     * values as a fill level. Ordering by value gives half before hollow.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_rating_score_half = 2131232879;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_rating_score_hollow = 2131232880;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_rating_score_solid = 2131232881;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_br = 2131232882;
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_pl = 2131232883;
    /**
     * This field ends the list. The whole class spans 2131232677 to 2131232884, which is 208
     * values for 208 fields, with no gaps or repeats. Any value outside that range is not one of
     * these drawables.
     */
    public static final int node_modules_shopeern_itemcard_node_modules_shopeern_uicommon_src_assets_img_ic_shop_officialshop_tw = 2131232884;
}
