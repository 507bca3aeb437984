/*
 * Gives each view category its lowercase string value.
 */
package com.dalveren.luban.common.lcp

enum class ViewType(val value: String) {
  UNKNOWN("unknown"),
  ALL("all"),
  IMAGE("image"),
  TEXT("text"),
  VIDEO("video"),
  WEB("web"),
}
