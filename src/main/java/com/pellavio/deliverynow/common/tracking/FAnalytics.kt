/*
 * Sends analytics events to Facebook and Firebase, and for app open also to AppsFlyer and Google
 * Analytics. Before each Facebook or Firebase event, the code adds user_id and city_id to the
 * parameters, and Firebase also gets screen_origin. Any failure inside those two SDKs is
 * swallowed.
 */
package com.pellavio.deliverynow.common.tracking

import android.content.Context
import android.os.Bundle
import app.analytics.AppsFlyerTracker
import com.facebook.appevents.AppEventsLogger
import com.pellavio.login.UserManager
import com.pellavio.tracking.GoogleAnalyticsTracking
import com.google.firebase.analytics.FirebaseAnalytics
import app.screen.ScreenTracker
import http.CityManager

object FAnalytics {

    /**
     * Writes only non-null, non-empty values, and only when the key is absent. A value the caller
     * already put under user_id or city_id therefore wins over these defaults.
     */
    fun Bundle.putNonEmptyParam(key: String, value: String?) {
        if (!value.isNullOrEmpty() && !containsKey(key)) {
            putString(key, value)
        }
    }

    fun logFacebookEvent(context: Context, eventName: String, params: Bundle?) {
        var params = params
        // A null params becomes a new Bundle. A non-null one is the caller's own object, and the
        // extra keys are written into it.
        if (params == null) {
            params = Bundle()
        }
        params.putNonEmptyParam("user_id", UserManager.getDualUserId())
        val city = CityManager.getInstance().getCurrentCity()
        params.putNonEmptyParam("city_id", city?.id)
        // Catching Throwable keeps an SDK failure from reaching the caller. The event is simply
        // dropped.
        try {
            AppEventsLogger.newLogger(context)
                .logEvent(eventName, params)
        } catch (ex: Throwable) {
            // Errors from the analytics SDK are ignored
        }
    }

    @JvmStatic
    fun logFirebaseEvent(context: Context, eventName: String, params: Bundle?) {
        var params = params
        if (params == null) {
            params = Bundle()
        }
        params.putNonEmptyParam("user_id", UserManager.getDualUserId())
        val city = CityManager.getInstance().getCurrentCity()
        params.putNonEmptyParam("city_id", city?.id)
        // Only the Firebase path adds screen_origin, taken from ScreenTracker's current path.
        params.putNonEmptyParam("screen_origin", ScreenTracker.getPath())
        try {
            FirebaseAnalytics.getInstance(context)
                .logEvent(eventName, params)
        } catch (ex: Throwable) {
            // Errors from the analytics SDK are ignored
        }
    }

    fun logFirstOpen(context: Context) {
        // The same event name goes to both trackers, each with its own new Bundle.
        logFacebookEvent(context, "fb_first_open", Bundle())
        logFirebaseEvent(context, "fb_first_open", Bundle())
    }

    fun trackAppOpen(context: Context) {
        // AppsFlyer gets its own event name and a no-op callback. Facebook and Firebase share
        // frb_open_app, and Google Analytics gets StartApp/Resume labelled with the current city
        // name.
        AppsFlyerTracker.logEvent("AppOpened") { }

        logFacebookEvent(context, "frb_open_app", Bundle())
        logFirebaseEvent(context, "frb_open_app", Bundle())

        GoogleAnalyticsTracking
            .sendEvent("StartApp", "Resume", CityManager.getInstance().getCurrentCityName())
    }
}
