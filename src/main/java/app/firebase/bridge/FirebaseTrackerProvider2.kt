/*
 * Contract passed to RNFirebaseTrackerModule for recording actions and setting an activity's
 * screen name; the screen-name request may be null.
 */
package app.firebase.bridge

import android.app.Activity
import firebase.FirebaseSetScreenNameRequest
import firebase.FirebaseTrackActionRequest

interface FirebaseTrackerProvider2 {
    fun trackAction(firebaseTrackActionRequest: FirebaseTrackActionRequest)
    fun setScreenName(activity: Activity, firebaseSetScreenNameRequest: FirebaseSetScreenNameRequest?)
}
