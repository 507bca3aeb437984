/*
 * Forwards Firebase tracking requests from the bridge: actions become Analytics events with
 * JSON-object parameters, and screen names are set on the UI thread, with the last name given
 * remembered.
 */
package foody.vn.deliverynow.react.provider.firebase

import android.app.Activity
import com.facebook.react.bridge.UiThreadUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.dalveren.android.log.impl.LogManager
import firebase.FirebaseSetScreenNameRequest
import firebase.FirebaseTrackActionRequest
import app.firebase.bridge.FirebaseTrackerProvider2

class FirebaseTrackerProvider(private val mFirebaseTracker: FirebaseAnalyticsHelper) :
    FirebaseTrackerProvider2 {

    private var screenName: String? = null

    override fun trackAction(action: FirebaseTrackActionRequest) {
        try {
            // Malformed JSON, or a value that is not an object, throws here, so the event is
            // skipped and only the message is logged.
            val params =
                JsonParser.parseString(action.values).asJsonObject
            mFirebaseTracker.logEvent(action.name, params)
        } catch (ex: Exception) {
            LogManager.info("FirebaseTrackerProvider") { ex.message.toString() }
        }
    }

    override fun setScreenName(activity: Activity, request: FirebaseSetScreenNameRequest?) {
        // A null request keeps the previous name, so the last screen is reported again.
        request?.let {
            screenName = it.name
        }
        setScreenOnUiThread(activity, screenName)
    }

    fun setScreenOnUiThread(activity: Activity, screenName: String?) {
        UiThreadUtil.runOnUiThread { logScreen(screenName, activity) }
    }

    companion object {
        fun logScreen(screenName: String?, activity: Activity) {
            // Nothing is sent until some screen name has been set.
            screenName?.let {
                FirebaseAnalytics.getInstance(activity)
                    .setCurrentScreen(activity, screenName, null)
            }
        }
    }

}
