/*
 * Groups an integer id, an image id string and a nullable suffix.
 */
package com.dalveren.react.modules.imageview

data class ImageMMSInfo(
  val bizId: Int,
  val imageId: String,
  val suffix: String?
)
