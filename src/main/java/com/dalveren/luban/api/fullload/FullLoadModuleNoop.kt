/*
 * Implements FullLoadModuleApi with empty bodies, so every hook does nothing and no state is kept,
 * and it can be used anywhere the interface is expected.
 */
package com.dalveren.luban.api.fullload

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import loadtime.LoadTimeDebugInfo
import app.albedor.PageTrackingProvider

class FullLoadModuleNoop: FullLoadModuleApi {
  override fun onTabShow(view: View, pageTracking: PageTrackingProvider) {
  }

  override fun onTabHide(view: View, pageTracking: PageTrackingProvider) {
  }

  override fun dispatchTouchEvent(activity: Activity, ev: MotionEvent?) {
  }

  override fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent) {
  }

  override fun onActivityNewIntent(activity: Activity, intent: Intent) {
  }

  override fun onActivityRestart(activity: Activity) {
  }

  override fun dispatchKeyEvent(activity: Activity, event: KeyEvent) {
  }

  /**
   * Returns null for any hash code, so callers must handle a missing LoadTimeDebugInfo.
   */
  override fun getLoadTimeDebugInfo(actHashCode: Int): LoadTimeDebugInfo? {
    return null
  }

}
