package com.dalveren.react.modules.imageview

import com.facebook.react.views.image.ImageLoadEvent

/**
 * Names of the image load events by their numeric type, as React Native's image view sends them.
 */
object CacheCleaner {
  fun eventName(type: Int): String = ImageLoadEvent.eventNameForType(type)
}
