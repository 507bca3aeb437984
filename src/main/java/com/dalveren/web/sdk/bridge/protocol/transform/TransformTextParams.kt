package com.dalveren.web.sdk.bridge.protocol.transform

import serialization.SerializedName

data class TransformTextParams(
  @SerializedName("text")
  val text: String,
  @SerializedName("method")
  val method: Int
)
