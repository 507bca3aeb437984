/*
 * Carries a screenshot capture result over the bridge: the file path plus the image width and
 * height.
 */
package com.dalveren.web.sdk.bridge.protocol.screenshot

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

data class CaptureScreenshotResponse(
  @SerializedName("path")
  val path: String,
  @SerializedName("width")
  val width: Int,
  @SerializedName("height")
  val height: Int,
) : JsonBean()
