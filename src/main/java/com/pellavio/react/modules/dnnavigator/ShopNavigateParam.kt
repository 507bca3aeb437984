/*
 * Holds the parameters for opening a shop screen as read by Gson; only deliveryId and dishId are
 * publicly readable, the other fields serve equals, hashCode and toString, which cover all seven
 * fields.
 */
package com.pellavio.react.modules.dnnavigator

import com.google.gson.annotations.SerializedName

class ShopNavigateParam {
  @SerializedName("resId")
  private var resId: Int? = null

  @SerializedName("deliveryId")
  var deliveryId: Int? = null
    private set

  @SerializedName("foodyServiceId")
  private var foodyServiceId: Int = 0

  @SerializedName("dishId")
  var dishId: Int? = null
    private set

  /**
   * The class has a no-arg constructor, so Gson leaves this at false when the key is absent.
   */
  @SerializedName("shouldSkipCheckDraftGroup")
  private var shouldSkipCheckDraftGroup: Boolean = false

  @SerializedName("orderCode")
  private var orderCode: String? = null

  @SerializedName("extraData")
  private var extraData: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShopNavigateParam) return false

    if (resId != other.resId) return false
    if (deliveryId != other.deliveryId) return false
    if (foodyServiceId != other.foodyServiceId) return false
    if (dishId != other.dishId) return false
    if (shouldSkipCheckDraftGroup != other.shouldSkipCheckDraftGroup) return false
    if (orderCode != other.orderCode) return false
    if (extraData != other.extraData) return false

    return true
  }

  override fun hashCode(): Int {
    var result = resId?.hashCode() ?: 0
    result = 31 * result + (deliveryId?.hashCode() ?: 0)
    result = 31 * result + foodyServiceId
    result = 31 * result + (dishId?.hashCode() ?: 0)
    // Booleans add 1 or 0 to the 31-multiplier chain; with every other field null or zero and this
    // flag true, the result is 1 here, then 31, then 961.
    result = 31 * result + (if (shouldSkipCheckDraftGroup) 1 else 0)
    result = 31 * result + (orderCode?.hashCode() ?: 0)
    result = 31 * result + (extraData?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ShopNavigateParam(resId=$resId, deliveryId=$deliveryId, foodyServiceId=$foodyServiceId, dishId=$dishId, shouldSkipCheckDraftGroup=$shouldSkipCheckDraftGroup, orderCode=$orderCode, extraData=$extraData)"
  }
}
