/*
 * Declares hooks for tab visibility on a view, activity touch and key events, new intents and
 * restarts, and a lookup of LoadTimeDebugInfo by an activity hash code that may return null.
 */
package com.dalveren.luban.api.fullload

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import loadtime.LoadTimeDebugInfo
import app.albedor.PageTrackingProvider

interface FullLoadModuleApi {
  fun onTabShow(view: View, pageTracking: PageTrackingProvider)
  fun onTabHide(view: View, pageTracking: PageTrackingProvider)
  fun dispatchTouchEvent(activity: Activity, ev: MotionEvent?)
  fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent)

  fun onActivityNewIntent(activity: Activity, intent: Intent)
  fun onActivityRestart(activity: Activity)

  fun dispatchKeyEvent(activity: Activity, event: KeyEvent)
  fun getLoadTimeDebugInfo(actHashCode: Int): LoadTimeDebugInfo?
}
