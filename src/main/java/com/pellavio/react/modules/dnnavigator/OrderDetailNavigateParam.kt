/*
 * Describes an order for the order-detail and order-chat navigation calls, with an optional nested
 * merchant; equality and hashing cover all four fields and defer to the merchant's own equals and
 * hashCode.
 */
package com.pellavio.react.modules.dnnavigator

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and a key missing from the
 * JSON keeps its default, for example foodyServiceId stays 1 and orderCode stays empty.
 */
class OrderDetailNavigateParam(
  @SerializedName("id")
  private val id: Int = 0,
  @SerializedName("orderCode")
  val orderCode: String = "",
  @SerializedName("foodyServiceId")
  val foodyServiceId: Int = 1,
  @SerializedName("merchant")
  private val merchant: RestaurantNavigateParam? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderDetailNavigateParam) return false

    if (id != other.id) return false
    if (orderCode != other.orderCode) return false
    if (foodyServiceId != other.foodyServiceId) return false
    if (merchant != other.merchant) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + orderCode.hashCode()
    result = 31 * result + foodyServiceId
    result = 31 * result + (merchant?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "OrderDetailNavigateParam(id=$id, orderCode=$orderCode, foodyServiceId=$foodyServiceId, merchant=$merchant)"
  }
}
