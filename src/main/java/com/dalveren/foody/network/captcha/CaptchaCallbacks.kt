/*
 * Declares the hooks the captcha code needs from its host app: login and session state, the base
 * URL and query parameters, cookie syncing, event tracking, reading captcha data out of a
 * response, and opening or dismissing pages.
 */
package com.dalveren.foody.network.captcha

import android.app.Activity
import android.net.Uri
import okhttp3.Response

interface CaptchaCallbacks {
    fun isUserLoggedIn(): Boolean
    fun getSessionToken(): String
    fun getBaseUrl(): String

    fun canShowCaptcha(activity: Activity): Boolean

    fun addCommonParams(uriBuilder: Uri.Builder)

    fun syncCookie(cookieString: String)

    fun trackEvent(eventType: String?, eventData: String?)

    fun extractCaptchaData(response: Response): String?
    fun addAuthParams(uriBuilder: Uri.Builder)
    fun openCaptchaPage(activity: Activity, url: String)

    fun openUrl(activity: Activity, url: String)
    fun openLoginPage(activity: Activity)

    /**
     * The activity is nullable, so implementations must handle dismissal when no activity is at
     * hand.
     */
    fun dismissCaptcha(activity: Activity?)
}
