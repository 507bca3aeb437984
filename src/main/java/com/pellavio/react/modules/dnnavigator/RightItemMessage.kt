/*
 * Maps one right-side item message from JSON where every field is nullable and defaults to null,
 * so absent keys stay null.
 */
package com.pellavio.react.modules.dnnavigator

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class from being removed by code shrinking so Gson can still build it reflectively.
 */
@Keep
data class RightItemMessage(
  @SerializedName("type")
  val type: String? = null,
  @SerializedName("url")
  val url: String? = null,
  @SerializedName("key")
  val key: String? = null,
  @SerializedName("text")
  val text: String? = null,
  @SerializedName("textColor")
  val textColor: String? = null,
  @SerializedName("iconType")
  val iconType: String? = null,
  @SerializedName("iconText")
  val iconText: String? = null,
  @SerializedName("iconUrl")
  val iconUrl: String? = null,
  @SerializedName("itemID")
  val itemID: Long? = null,
  @SerializedName("shopID")
  val shopID: Int? = null,
  @SerializedName("userID")
  val userID: Int? = null,
)
