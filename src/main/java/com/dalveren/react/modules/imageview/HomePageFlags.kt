package com.dalveren.react.modules.imageview

/**
 * Switches for flagging image views of the homepage banner bundle; both start off.
 */
object HomePageFlags {
  var getEnabled: Boolean = false
  var getExcluded: Boolean = false
}
