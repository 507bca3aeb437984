package com.pellavio.react.modules.dnnavigator

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so any key missing from the incoming message leaves
 * that property null rather than failing.
 */
@Keep
data class RightItemMessage(
  @c_2("type")
  val type: String? = null,
  @c_2("url")
  val url: String? = null,
  @c_2("key")
  val key: String? = null,
  @c_2("text")
  val text: String? = null,
  @c_2("textColor")
  val textColor: String? = null,
  @c_2("iconType")
  val iconType: String? = null,
  @c_2("iconText")
  val iconText: String? = null,
  @c_2("iconUrl")
  val iconUrl: String? = null,
  @c_2("itemID")
  val itemID: Long? = null,
  @c_2("shopID")
  val shopID: Int? = null,
  @c_2("userID")
  val userID: Int? = null,
)
