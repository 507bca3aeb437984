/*
 * Creates analytics trackers on demand, caches one per TrackerName, and sends event hits through
 * the app tracker. initialize must run first, because reading the lateinit gAnalytics or
 * applicationId before it throws. sendEvent and sendScreenView both go through getTracker and
 * swallow any Throwable, so a tracking failure never reaches the caller.
 */
package com.pellavio.tracking

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import resources.TrackerConfig

object GoogleAnalyticsTracking {
    lateinit var gAnalytics: GoogleAnalytics
    lateinit var applicationId: String
    /**
     * Cache shared by every call, keyed by tracker name; entries are added but never removed.
     */
    val trackers: HashMap<TrackerName, Tracker> = HashMap()

    enum class TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * The first request for a name builds the tracker, applies v1(true) and N1 with the package
     * name, and stores it. Later requests return that same instance.
     */
    fun getTracker(appTracker: TrackerName): Tracker? {
        if (!trackers.containsKey(appTracker)) {
            var tracker = when (appTracker) {
                GoogleAnalyticsTracking.TrackerName.APP_TRACKER -> gAnalytics.newTracker("UA-00000000-0")
                GoogleAnalyticsTracking.TrackerName.GLOBAL_TRACKER -> gAnalytics.newTracker(TrackerConfig.global_tracker)
                GoogleAnalyticsTracking.TrackerName.ECOMMERCE_TRACKER -> gAnalytics.newTracker(TrackerConfig.ecommerce_tracker)
            }
            tracker.v1(true)
            tracker.N1(this.applicationId)

            trackers[appTracker] = tracker
        }
        return trackers[appTracker]
    }

    /**
     * A repeat call replaces both fields but leaves already cached trackers in place.
     */
    fun initialize(context: Context) {
        this.gAnalytics = GoogleAnalytics.getInstance(context)
        this.applicationId = context.packageName
    }

    /**
     * Sends events to Google analytics.
     */
    fun sendEvent(mCategory: String?, mAction: String?, mLabel: String?) {
        // This also catches the exception thrown when initialize was never called.
        try {
            getTracker(GoogleAnalyticsTracking.TrackerName.APP_TRACKER)?.send(HitBuilders.EventBuilder().setCategory(
                mCategory)
                .setAction(mAction)
                .setLabel(mLabel)
                .build())
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Sets the screen name and sends an event to Google analytics.
     * Does nothing when screenName is null or empty.
     */
    fun sendScreenView(mCategory: String?,
                       mAction: String?,
                       mLabel: String?,
                       screenName: String?) {
        try {
            if (!screenName.isNullOrEmpty()) {
                var tracker = getTracker(GoogleAnalyticsTracking.TrackerName.APP_TRACKER)
                if (tracker != null) {
                    // The screen name stays set on the shared cached tracker, so later sendEvent
                    // hits carry it too.
                    tracker.setScreenName(screenName)
                    tracker.send(HitBuilders.EventBuilder().setCategory(mCategory)
                        .setAction(mAction)
                        .setLabel(mLabel)
                        .build())
                }
            }
        } catch (ignored: Throwable) {
        }
    }
}
