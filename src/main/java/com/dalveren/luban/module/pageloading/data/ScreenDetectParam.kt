/*
 * Input settings for one screen-detection run. The activity is held through a WeakReference, so
 * this object does not keep the activity alive. The other fields are a threshold, a method flag,
 * grid segment counts and a minimum valid count.
 */
package com.dalveren.luban.module.pageloading.data

import android.app.Activity

import java.lang.ref.WeakReference

data class ScreenDetectParam(val activityRef: WeakReference<Activity>,
                             val mainColorRateThreshold: Double,
                             val isNewDetectMethod: Boolean,
                             val widthSegCount: Int,
                             val heightSegCount: Int,
                             val miniValidCount: Int)
