/*
 * Builds verify/traffic web URLs from the provider's base URL and hands them to the provider to
 * open. Every provider call is skipped while SecurityFuManager has no registered provider. Both
 * open methods start from buildTrafficUri and add their own query parameters. The provider then
 * appends common or auth parameters just before opening.
 */
package com.dalveren.foody.network.captcha

import android.app.Activity
import android.net.Uri
import com.dalveren.android.log.impl.LogManager
import java.net.URLEncoder

object VerifyTrafficDelegate {

  /**
   * Returns the provider's session token, or an empty string when no provider is registered.
   */
  fun getFallbackUrl(): String {
    return SecurityFuManager.provider?.getSessionToken() ?: ""
  }

  fun openLogin(activity: Activity) {
    LogManager.logw("VerifyTrafficDelegate") { "openLogin" }
    SecurityFuManager.provider?.openLoginPage(activity)
  }

  fun openVerifyTrafficCaptcha(
    activity: Activity, scene: String, appKey: String, trackingId: String?
  ) {
    LogManager.logw("VerifyTrafficDelegate") { "openVerifyTrafficCaptcha" }
    val uriBuilder = buildTrafficUri()
      .appendQueryParameter("client_id", "2")
      .appendQueryParameter("is_initial", "true")
      .appendQueryParameter("scene", scene)
      .appendQueryParameter("app_key", appKey)
    // anti_bot_tracking_id is appended only when a tracking id is given.
    trackingId?.let {
      uriBuilder.appendQueryParameter("anti_bot_tracking_id", it)
    }
    SecurityFuManager.provider?.addCommonParams(uriBuilder)
    SecurityFuManager.provider?.openUrl(activity, uriBuilder.build().toString())
  }

  internal fun openVerifyTrafficError(
    activity: Activity,
    data: VerifyTrafficResult
  ) {
    LogManager.logw("VerifyTrafficDelegate") { "openVerifyTrafficError" }
    // A null tracking id is sent as an empty tracking_id, and is_logged_in is written as true or
    // false.
    val uriBuilder =
      buildTrafficUri().appendPath("error")
        .appendQueryParameter(
          "tracking_id",
          URLEncoder.encode(data.trackingId() ?: "", "UTF-8")
        )
        .appendQueryParameter("is_logged_in", data.isLoggedIn().toString())
    SecurityFuManager.provider?.addAuthParams(uriBuilder)
    SecurityFuManager.provider?.openCaptchaPage(activity, uriBuilder.build().toString())
  }

  /**
   * path() replaces any path already in the base URL, so every result starts as
   * base/verify/traffic?__mobile__=1. With no provider the base is empty.
   */
  fun buildTrafficUri(): Uri.Builder {
    val baseUrl = SecurityFuManager.provider?.getBaseUrl() ?: ""
    return Uri.parse(baseUrl)
      .buildUpon()
      .path("verify")
      .appendPath("traffic")
      .appendQueryParameter("__mobile__", "1")
  }
}
