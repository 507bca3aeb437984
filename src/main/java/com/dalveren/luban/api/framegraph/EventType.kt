/*
 * Event categories, each carrying a nameString equal to its constant's name.
 */
package com.dalveren.luban.api.framegraph

enum class EventType(val nameString: String) {
  ANR("ANR"),
  BLOCK("BLOCK"),
  FPS_SCROLL("FPS_SCROLL"),
  FPS_NORMAL("FPS_NORMAL"),
  LAUNCH("LAUNCH"),
  OTHER("OTHER")
}
