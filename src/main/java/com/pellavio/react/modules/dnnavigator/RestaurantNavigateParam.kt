/*
 * Holds a merchant's id, name and address as nested in OrderDetailNavigateParam, with all three
 * fields private and assigned only through Gson.
 */
package com.pellavio.react.modules.dnnavigator

import com.google.gson.annotations.SerializedName

class RestaurantNavigateParam {
  @SerializedName("id")
  private var id: Int = 0

  /**
   * Both lateinit strings must be present in the JSON, since equals, hashCode and toString read
   * them and an unassigned lateinit throws.
   */
  @SerializedName("name")
  private lateinit var name: String

  @SerializedName("address")
  private lateinit var address: String

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RestaurantNavigateParam) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (address != other.address) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + name.hashCode()
    result = 31 * result + address.hashCode()
    return result
  }

  override fun toString(): String {
    return "RestaurantNavigateParam(id=$id, name=$name, address=$address)"
  }
}
