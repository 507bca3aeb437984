/*
 * Scroll states with their integer codes, compared against incoming scroll-state callbacks.
 */
package com.dalveren.luban.common.fps

enum class ScrollState(val intValue: Int) {
    SCROLL_STATE_IDLE(0),
    SCROLL_STATE_DRAGGING(1),
    SCROLL_STATE_SETTLING(2)
}
