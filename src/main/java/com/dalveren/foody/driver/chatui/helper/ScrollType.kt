/*
 * Names the three scroll positions reported to chat scroll listeners.
 */
package com.dalveren.foody.driver.chatui.helper

enum class ScrollType {
  SCROLL_TO_TOP,
  SCROLL_TO_MIDDLE,
  SCROLL_TO_BOTTOM
}
