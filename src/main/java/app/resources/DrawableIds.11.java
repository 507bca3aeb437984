package app.resources;

// Generated drawable resource IDs for the icon library assets.
public final class DrawableIds {
  /**
   * These values run in alphabetical order of the field names, and each is one above the one
   * before it. Here 0x7f080a62 is followed by 0x7f080a63 for the next name. Inserting an asset
   * between two names shifts every later value by one. Any code that stored a raw number instead
   * of the field name would then point at a different icon.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_close_shape = 0x7f080a62;

  /**
   * All values share the upper bytes 0x7f08 and differ only in the low bits. Code grouping these
   * IDs by their upper bytes treats the whole block as one range.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_code_qr_shape = 0x7f080a63;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_code_shape = 0x7f080a64;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_comment_outline = 0x7f080a65;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_comment_solid = 0x7f080a66;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_completed_shape = 0x7f080a67;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_copy_shape = 0x7f080a68;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_cover_page_shape = 0x7f080a69;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_current_location_shape = 0x7f080a6a;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_customer_service_shape = 0x7f080a6b;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_deals_outline = 0x7f080a6c;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_deals_solid = 0x7f080a6d;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_delete_shape = 0x7f080a6e;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_digital_purchases_shape = 0x7f080a6f;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_discount_shape = 0x7f080a70;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_discount_tag_shape = 0x7f080a71;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_doc_error_shape = 0x7f080a72;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_doc_success_shape = 0x7f080a73;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_doc_troubleshoot_shape = 0x7f080a74;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_doc_waiting_shape = 0x7f080a75;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_down_shape = 0x7f080a76;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_download_shape = 0x7f080a77;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_downward_shape = 0x7f080a78;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_edit_shape = 0x7f080a79;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_education_shape = 0x7f080a7a;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_email_send_shape = 0x7f080a7b;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_email_shape = 0x7f080a7c;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_email_sms_shape = 0x7f080a7d;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_export_shape = 0x7f080a7e;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_eye_close_shape = 0x7f080a7f;

  /**
   * The outline and solid variants of an icon sit next to each other because "outline" sorts
   * before "solid". For this pair, the solid value is always the outline value plus one,
   * 0x7f080a80 then 0x7f080a81. That holds only while no other name falls between the two, so
   * offset arithmetic between variants is not guaranteed by anything in this file.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_eye_open_outline = 0x7f080a80;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_eye_open_solid = 0x7f080a81;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_feed_outline = 0x7f080a82;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_feed_solid = 0x7f080a83;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_feedback_shape = 0x7f080a84;

  /**
   * The suffixes here are part of the generated name and keep this field distinct from the next
   * one. Only the final pieces differ, selected_no_text_no and selected_yes_text_no.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_filter_selected_no_text_no = 0x7f080a85;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_filter_selected_yes_text_no = 0x7f080a86;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_fire_outline = 0x7f080a87;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_fire_solid = 0x7f080a88;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_flash_outline = 0x7f080a89;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_flash_solid = 0x7f080a8a;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_font_outline = 0x7f080a8b;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_font_solid = 0x7f080a8c;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_forward_shape = 0x7f080a8d;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_no = 0x7f080a8e;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_free_shipping_enabled_yes = 0x7f080a8f;

  /**
   * The name is spelled as it stands in the asset path. Renaming the field without renaming the
   * asset would break the link between the two.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_fullfilled_by_shopee_fbs = 0x7f080a90;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_game_outline = 0x7f080a91;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_game_solid = 0x7f080a92;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_gift_cash_shape = 0x7f080a93;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_gift_shape = 0x7f080a94;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_grid_shape = 0x7f080a95;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_growth_shape = 0x7f080a96;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_outline = 0x7f080a97;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_hashtag_circle_solid = 0x7f080a98;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_history_outline = 0x7f080a99;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_history_solid = 0x7f080a9a;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_home_outline = 0x7f080a9b;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_home_solid = 0x7f080a9c;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_hyperlink_shape = 0x7f080a9d;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_id_card_shape = 0x7f080a9e;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_image_outline = 0x7f080a9f;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_image_solid = 0x7f080aa0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_information_outline = 0x7f080aa1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_information_solid = 0x7f080aa2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_insights_outline = 0x7f080aa3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_insights_solid = 0x7f080aa4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_left_shape = 0x7f080aa5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_like_outline = 0x7f080aa6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_like_solid = 0x7f080aa7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_live_outline = 0x7f080aa8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_live_solid = 0x7f080aa9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_live_stream_shape = 0x7f080aaa;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_location_outline = 0x7f080aab;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_location_solid = 0x7f080aac;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_lock_shape = 0x7f080aad;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_loyal_member_outline = 0x7f080aae;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_loyal_member_solid = 0x7f080aaf;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_mall_outline = 0x7f080ab0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_mall_solid = 0x7f080ab1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_map_shape = 0x7f080ab2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_marketing_center_outline = 0x7f080ab3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_marketing_center_solid = 0x7f080ab4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_me_outline = 0x7f080ab5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_me_solid = 0x7f080ab6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_minus_circle_outline = 0x7f080ab7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_minus_circle_solid = 0x7f080ab8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_minus_shape = 0x7f080ab9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_mobile_fee_shape = 0x7f080aba;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_mobile_shape = 0x7f080abb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_more_circle_outline = 0x7f080abc;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_more_circle_solid = 0x7f080abd;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_more_outline = 0x7f080abe;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_more_solid = 0x7f080abf;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_near_by_outline = 0x7f080ac0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_near_by_solid = 0x7f080ac1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_notification_circle_outline = 0x7f080ac2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_notification_circle_solid = 0x7f080ac3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_notification_outline = 0x7f080ac4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_notification_solid = 0x7f080ac5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_nowfood_outline = 0x7f080ac6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_nowfood_solid = 0x7f080ac7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_order_outline = 0x7f080ac8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_order_solid = 0x7f080ac9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_overseas_shape = 0x7f080aca;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_parcel_completed_shape = 0x7f080acb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_parcel_shape = 0x7f080acc;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_parcel_waiting_shape = 0x7f080acd;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_payment_shape = 0x7f080ace;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_phone_shape = 0x7f080acf;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_play_outline = 0x7f080ad0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_play_solid = 0x7f080ad1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_plus_circle_outline = 0x7f080ad2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_plus_circle_solid = 0x7f080ad3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_plus_shape = 0x7f080ad4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_preferred_seller_shape = 0x7f080ad5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_preorder_shape = 0x7f080ad6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_privilege_outline = 0x7f080ad7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_privilege_solid = 0x7f080ad8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_product_outline = 0x7f080ad9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_product_solid = 0x7f080ada;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_purchases_shape = 0x7f080adb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_question_outline = 0x7f080adc;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_question_solid = 0x7f080add;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_recommend_outline = 0x7f080ade;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_recommend_solid = 0x7f080adf;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_refresh_full_shape = 0x7f080ae0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_refresh_shape = 0x7f080ae1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_refund_circle_outline = 0x7f080ae2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_refund_circle_solid = 0x7f080ae3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_right_circle_outline = 0x7f080ae4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_right_circle_solid = 0x7f080ae5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_right_shape = 0x7f080ae6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_scan_shape = 0x7f080ae7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_search_shape = 0x7f080ae8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_send_outline = 0x7f080ae9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_send_parcel_discount_shape = 0x7f080aea;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_send_parcel_shape = 0x7f080aeb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_send_solid = 0x7f080aec;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_setting_outline = 0x7f080aed;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_setting_solid = 0x7f080aee;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_share_shape = 0x7f080aef;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shipping_discount_shape = 0x7f080af0;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shipping_shape = 0x7f080af1;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shop_add_shape = 0x7f080af2;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shop_fee_shape = 0x7f080af3;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shop_shape = 0x7f080af4;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_coin_shape = 0x7f080af5;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee = 0x7f080af6;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_guarantee_inverted = 0x7f080af7;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_outline = 0x7f080af8;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_solid = 0x7f080af9;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_video_outline = 0x7f080afa;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopee_video_solid = 0x7f080afb;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopeefood_outline = 0x7f080afc;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopeefood_solid = 0x7f080afd;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopeepay_outline = 0x7f080afe;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_shopeepay_solid = 0x7f080aff;

  /**
   * The low part carries over here from 0xaff to 0xb00, giving 0x7f080aff then 0x7f080b00. The
   * numbering stays continuous across that boundary, so the count of IDs from the first field to
   * this one is 0xb00 - 0xa62 = 158.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_sms_outline = 0x7f080b00;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_sms_solid = 0x7f080b01;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_facebook_logo = 0x7f080b02;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_instagram_logo = 0x7f080b03;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_line_logo = 0x7f080b04;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_messenger_logo = 0x7f080b05;

  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_shape = 0x7f080b06;

  /**
   * This is the last and highest value in the block, 0x7f080b07. The count runs from 0x7f080a62 up
   * to here: 0xb07 - 0xa62 + 1 = 166 consecutive IDs. That matches the 166 fields declared, so no
   * number in the range is skipped.
   */
  public static final int node_modules_shopeern_nebula_node_modules_shopeern_iconlibrary_assets_ic_social_telegram_logo = 0x7f080b07;
}
