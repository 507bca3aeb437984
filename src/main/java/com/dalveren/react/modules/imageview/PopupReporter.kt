package com.dalveren.react.modules.imageview

import android.util.Log

/**
 * Times the home popup's image: from the moment the popup's image view is attached to the moment
 * its image loaded (result 1) or failed (-1).
 */
object PopupReporter {
  private const val TAG = "PopupReporter"

  @Volatile
  var attachedEnabled: Boolean = false

  @Volatile
  private var attachedTimeMillis: Long = 0L

  fun markAttached(timeMillis: Long) {
    attachedTimeMillis = timeMillis
  }

  fun report(loadTimeMillis: Long, imageId: String, resultCode: Int) {
    if (!attachedEnabled || attachedTimeMillis <= 0L) return
    Log.i(TAG, "popup image $imageId result $resultCode in ${loadTimeMillis - attachedTimeMillis} ms")
  }
}
