/*
 * Shows the Google Play in-app review flow for an activity. It requests review info, then launches
 * the flow, and logs any failure instead of throwing.
 */
package com.pellavio.core.review

import android.app.Activity
import android.util.Log
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewHelper(private val activity: Activity) {

    /**
     * The manager is created only on first use and is bound to this activity.
     */
    private val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(activity) }

    suspend fun requestReview() {
        try {
            val reviewInfo = reviewManager.requestReview()
            reviewManager.launchReview(activity, reviewInfo)
        } catch (exception: Exception) {
            Log.e("InAppReview", Log.getStackTraceString(exception))
        }
    }

    companion object
}
