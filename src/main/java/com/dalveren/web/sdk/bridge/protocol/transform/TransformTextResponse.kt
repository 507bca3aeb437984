/*
 * Result of a text transform: the transformed string and a framework version string, serialized as
 * a JsonBean.
 */
package com.dalveren.web.sdk.bridge.protocol.transform

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

data class TransformTextResponse(
  @SerializedName("result")
  val result: String,
  @SerializedName("frameworkVersion")
  val frameworkVersion: String
) : JsonBean()
