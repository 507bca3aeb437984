package com.dalveren.luban.api.rnlag

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import app.albedor.PageTrackingProvider

/**
 * React Native lag monitoring: told when the RN context is ready, when tabs show and hide, and of
 * touches and scrolling.
 */
interface RNLagModuleApi {
    fun onReactContextInitialized()
    fun onTabShow(context: Context?, pageTracking: PageTrackingProvider)
    fun onTabHide(context: Context?, pageTracking: PageTrackingProvider)
    fun dispatchTouchEvent(activity: Activity, ev: MotionEvent?)
    fun setScrollingStatus(activity: Activity, scrolling: Boolean)
}
