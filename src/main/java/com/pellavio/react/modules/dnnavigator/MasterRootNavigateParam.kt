/*
 * Carries a string service id and an optional city id for the master root navigation call, filled
 * by Gson; both fields take part in equality, hashing and toString.
 */
package com.pellavio.react.modules.dnnavigator

import com.google.gson.annotations.SerializedName

class MasterRootNavigateParam {
  @SerializedName("foodyServiceId")
  lateinit var foodyServiceId: String
    private set

  @SerializedName("cityId")
  private var cityId: Int? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MasterRootNavigateParam) return false

    if (foodyServiceId != other.foodyServiceId) return false
    if (cityId != other.cityId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = foodyServiceId.hashCode()
    result = 31 * result + (cityId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "MasterRootNavigateParam(foodyServiceId=$foodyServiceId, cityId=$cityId)"
  }
}
