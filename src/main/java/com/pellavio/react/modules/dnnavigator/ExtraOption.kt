/*
 * Holds extra navigation options read by Gson from the keys enterType and popCount, and compares
 * and hashes instances by both fields.
 */
package com.pellavio.react.modules.dnnavigator

import com.google.gson.annotations.SerializedName

class ExtraOption {
  @SerializedName("enterType")
  private var enterType: Int? = null

  @SerializedName("popCount")
  var popCount: Int = 0
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ExtraOption) return false

    if (enterType != other.enterType) return false
    if (popCount != other.popCount) return false

    return true
  }

  override fun hashCode(): Int {
    // A null enterType hashes as 0, so enterType null with popCount 2 gives 0 * 31 + 2 = 2.
    var result = enterType?.hashCode() ?: 0
    result = 31 * result + popCount
    return result
  }

  override fun toString(): String {
    return "ExtraOption(enterType=$enterType, popCount=$popCount)"
  }
}
