/*
 * Maps each navigable screen to a React Native route string made of a fixed prefix, a bundle name
 * and a screen name, exposed through value. Most screens use the default bundle; WEB_PAGE,
 * MY_VOUCHER_PAGE, NOW_USER_PROFILE_PAGE, NOW_USER_POLICY_PAGE, PAY_NOW_CREDIT_DETAIL_PAGE,
 * TRANSFER_PAGE and SETTINGS_PAGE use buyer-app-only.
 */
package com.pellavio.react.modules.dnnavigator

enum class ScreenPath(
  private val rnScreenName: String,
  private val bundleName: String = "now-food",
) {
  FOOD_HOME(rnScreenName = "VN_INDEX"),
  SHOP_PAGE(rnScreenName = "SHOP"),
  COLLECTION_LIST_PAGE(rnScreenName = "COLLECTION_LIST_PAGE"),
  COLLECTION_DETAIL_PAGE(rnScreenName = "COLLECTION_DETAIL_PAGE"),
  BRAND_PAGE(rnScreenName = "BRAND_PAGE"),
  WEB_PAGE(
    rnScreenName = "WEB_PAGE",
    bundleName = "buyer-app-only",
  ),
  PROMOTION_DETAIL_PAGE(rnScreenName = "PROMOTION_DETAIL_PAGE"),
  MY_VOUCHER_PAGE(
    rnScreenName = "MY_VOUCHER_PAGE",
    bundleName = "buyer-app-only",
  ),
  REVIEW_DETAIL_PAGE(rnScreenName = "REVIEW_DETAIL_PAGE"),
  ORDER_CHAT_PAGE(rnScreenName = "ORDER_CHAT_PAGE"),
  /**
   * The route name differs from the constant name, so this path ends in /ORDER_DETAILS.
   */
  ORDER_DETAIL_PAGE(rnScreenName = "ORDER_DETAILS"),
  MERCHANT_CATEGORY_PAGE(rnScreenName = "MERCHANT_CATEGORY_PAGE"),
  NOW_USER_PROFILE_PAGE(
    rnScreenName = "NOW_USER_PROFILE_PAGE",
    bundleName = "buyer-app-only",
  ),
  NOW_USER_POLICY_PAGE(
    rnScreenName = "NOW_USER_POLICY_PAGE",
    bundleName = "buyer-app-only",
  ),
  PAY_NOW_CREDIT_DETAIL_PAGE(
    rnScreenName = "PAY_NOW_CREDIT_DETAIL_PAGE",
    bundleName = "buyer-app-only",
  ),
  TRANSFER_PAGE(
    rnScreenName = "TRANSFER_PAGE",
    bundleName = "buyer-app-only",
  ),
  /**
   * The route name differs from the constant name, so this path ends in /HELP_CENTER_PAGE.
   */
  CHAT_HELP_PAGE(rnScreenName = "HELP_CENTER_PAGE"),
  ITEM_LIST_PAGE(rnScreenName = "ITEM_LIST_PAGE"),
  ORDER_HISTORY_PAGE(rnScreenName = "ORDER_HISTORY_PAGE"),
  SEARCH_PAGE(rnScreenName = "SEARCH_PAGE"),
  SETTINGS_PAGE(
    rnScreenName = "SETTINGS_PAGE",
    bundleName = "buyer-app-only",
  ),
  CITY_PAGE(rnScreenName = "CITY_PAGE"),
  PROMOTIONS_PAGE(rnScreenName = "PROMOTIONS_PAGE");

  /**
   * Rebuilt on each read by joining the prefix, bundleName and rnScreenName, so TRANSFER_PAGE
   * gives a path ending in /buyer-app-only/TRANSFER_PAGE.
   */
  val value: String
    get() = "/rn/@shopee-rn/$bundleName/$rnScreenName"
}
