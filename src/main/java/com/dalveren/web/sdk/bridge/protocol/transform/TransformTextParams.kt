/*
 * Arguments for a text transform: the input text and an integer method selector, serialized under
 * those names.
 */
package com.dalveren.web.sdk.bridge.protocol.transform

import com.google.gson.annotations.SerializedName

data class TransformTextParams(
  @SerializedName("text")
  val text: String,
  @SerializedName("method")
  val method: Int
)
