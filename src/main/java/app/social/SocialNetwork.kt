/*
 * Contract each social network implements to start a login and consume the activity result.
 */
package app.social

import android.app.Activity
import android.content.Intent

interface SocialNetwork {

    fun login(activity: Activity, loginCallback: LoginCallback)
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
}
