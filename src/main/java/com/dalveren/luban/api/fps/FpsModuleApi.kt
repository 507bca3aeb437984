/*
 * Declares hooks fed by tab visibility, scroll state, scroll tags and activity touch events, plus
 * start and stop calls for named scenarios, where starting can turn off automatic upload.
 */
package com.dalveren.luban.api.fps

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import app.albedor.PageTrackingProvider

interface FpsModuleApi {
  fun onTabShow(context: Context?, pageTracking: PageTrackingProvider?)
  fun onTabHide(context: Context?, pageTracking: PageTrackingProvider?)
  fun setScrollingStatus(scrolling: Boolean, state: Int)
  fun addHomeScrollTag(key: String, tag: String)
  fun dispatchTouchEvent(activity: Activity, ev: MotionEvent)
  fun startScene(scenario: String, disableAutoUpload: Boolean)
  fun stopScene(scenario: String)
}
