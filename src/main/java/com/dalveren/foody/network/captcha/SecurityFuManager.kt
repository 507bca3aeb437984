/*
 * Handles results returning from the traffic-verification web page. It forwards success, cancel
 * and certificate events to CaptchaEventImpl and uses the registered CaptchaCallbacks provider to
 * dismiss the page. Provider calls are skipped until registerProvider has run. Pages are
 * recognised only by their URI path suffix, and that check happens before any JSON is parsed.
 */
package com.dalveren.foody.network.captcha

import android.app.Activity
import android.net.Uri
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager

object SecurityFuManager {
  val captchaInterceptor by lazy { CaptchaInterceptor() }

  val instance: SecurityFuManager get() = this

  var provider: CaptchaCallbacks? = null
    private set

  fun registerProvider(provider: CaptchaCallbacks) {
    this.provider = provider
  }

  /**
   * Only a path ending in verify/traffic reports a cancel, finishes the activity and returns true;
   * the error path and a null URI return false.
   */
  fun finishOnTrafficVerify(
    webActivity: Activity?,
    uri: Uri?
  ): Boolean {
    if (isTrafficUri(uri)) {
      CaptchaEventImpl.instance.onCaptchaCancel()
      webActivity?.finish()
      return true
    }
    return false
  }

  fun onPopBridgeCalled(
    webActivity: Activity?,
    uri: Uri?,
    data: String?
  ): Boolean {
    val isTraffic = isTrafficUri(uri)
    if (!isTraffic && !isTrafficErrorUri(uri)) {
      return false
    } else {
      LogManager.logw("SecurityFuManager") { "onBridgeCalled for captcha verify" }
      val resultData: CaptchaResultData? =
        Gsons.instance.defaultGson.safelyFromJson(data, CaptchaResultData::class.java)
      // Branches are tried in order, so status 3 with a certificate takes precedence over
      // backToHomePage; data that fails to parse gives a null resultData and falls through to
      // else.
      when {
        resultData?.status == 3 && !resultData.afCertificate.isNullOrEmpty() -> {
          // verify/traffic captcha verify success
          // process the resultData
          LogManager.logw("SecurityFuManager") { "verify/traffice captcha verify success success process the resultData" }
          CaptchaEventImpl.instance.onCaptchaSuccess(resultData)
          webActivity?.finish()
        }
        resultData?.status == 3 && resultData.backToHomePage == "1" -> {
          // captcha failed, leave the captcha page and go back to the main page
          LogManager.logw("SecurityFuManager") { "open verify/traffice/error, then jump to main page" }
          // This branch leaves the activity to the provider instead of finishing it.
          provider?.dismissCaptcha(webActivity)
        }
        else -> {
          // verify/traffic captcha verify failed, or success without certificate
          if (isTraffic) {
            // process the resultData
            LogManager.logw("SecurityFuManager") { "verify/traffice captcha verify status ${resultData?.status} process the resultData" }
            // A missing certificate is stored as an empty string here, whereas clearResultData
            // stores null.
            val certificate = resultData?.afCertificate ?: ""
            CaptchaEventImpl.instance.storeCertificate(certificate)
          }
          webActivity?.finish()
        }
      }
      return true
    }
  }

  fun clearResultData() {
    CaptchaEventImpl.instance.storeCertificate(null)
  }

  fun isTrafficUri(uri: Uri?) = uri?.path?.endsWith("verify/traffic") ?: false

  /**
   * A path ending in verify/traffic/error never ends in verify/traffic, so the two checks never
   * both match.
   */
  fun isTrafficErrorUri(uri: Uri?) = uri?.path?.endsWith("verify/traffic/error") ?: false
}
