/*
 * Connects a captcha and network-security library to this app by implementing CaptchaCallbacks as
 * a single shared object. The library asks it for a fixed session token label, the root server URL
 * and whether the captcha flow may run. Captcha and link pages open through the app navigator, and
 * only from MainActivity. Response bodies are read as JSON text without using them up. Dismissing
 * a captcha brings MainActivity to the front, and cookies pass on to ShopeeCookieHelper.
 */
package foody.vn.deliverynow.spspdt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.navigator.core.Navigator
import app.react.packages.RnEventSender
import com.pellavio.react.ui.LoginActivity
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.foody.kit.common.fastLazy
import com.dalveren.foody.network.captcha.CaptchaCallbacks
import com.dalveren.navigator.NavigationPath
import core.AppContextHolder
import foody.vn.deliverynow.CustomApplication
import foody.vn.deliverynow.MainActivity
import foody.vn.deliverynow.SplashActivity
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.login.bussiness.ShopeeCookieHelper
import java.nio.charset.Charset
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

object FoodySecurityFuProvider : CaptchaCallbacks {
    /**
     * Resolved on first access. A ClassCastException is thrown then if AppContextHolder.context is
     * not a CustomApplication.
     */
    val navigator: Navigator by fastLazy {
        val application = AppContextHolder.context as CustomApplication
        application.getNavigator()
    }

    override fun getSessionToken(): String =
        "Buyer.APP"

    override fun getBaseUrl(): String =
        ServerUrls.getRootUrl()

    /**
     * True only when network captcha is enabled in the current config, the splash has started and
     * MainActivity has been created; evaluation stops at the first false.
     */
    override fun isUserLoggedIn(): Boolean =
        AppConfigHolder.getAppConfigManager().getCurrentConfig().securityConfig.networkCaptchaEnable &&
                SplashActivity.isSplashStarted() && MainActivity.wasCreatedFlag()

    /**
     * Leaves the builder unchanged; no parameters are added here or in addAuthParams.
     */
    override fun addCommonParams(uriBuilder: Uri.Builder) {
    }

    override fun addAuthParams(uriBuilder: Uri.Builder) {
    }

    override fun canShowCaptcha(activity: Activity): Boolean {
        return activity is MainActivity
    }

    override fun openCaptchaPage(activity: Activity, url: String) {
        navigator.push(activity, NavigationPath.ofPath(url))
    }

    override fun openUrl(activity: Activity, url: String) {
        navigator.push(activity, NavigationPath.ofPath(url))
    }

    /**
     * Returns null for a missing body or a non-JSON subtype; any exception thrown inside
     * runCatching also becomes null through getOrNull.
     */
    override fun extractCaptchaData(response: Response): String? {
        return runCatching {
            val headers = response.headers()
            val responseBody = response.body() ?: return null

            val contentType = responseBody.contentType()

            if (!"json".equals(contentType?.subtype(), ignoreCase = true)) {
                return null
            }

            val source = responseBody.source()
            // Buffers the whole body without consuming it, so later reads of the response still
            // get the full data.
            source.request(Long.MAX_VALUE)

            var buffer = source.buffer

            // Decompress a copy so the original response body stays readable
            if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                // Decompresses a clone into a fresh Buffer, so the source buffer keeps its
                // compressed bytes.
                GzipSource(buffer.clone()).use { gzipSource ->
                    buffer = Buffer()
                    buffer.writeAll(gzipSource)
                }
            }

            // Uses the content-type charset, or UTF-8 when none is given.
            val charset = contentType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")

            // Reading a clone leaves the source buffer intact when no gzip copy was made.
            buffer.clone().readString(charset)
        }.getOrNull()
    }

    override fun openLoginPage(activity: Activity) {
        LoginActivity.launch(activity)
    }

    override fun trackEvent(eventType: String?, eventData: String?) {
        // Both arguments are ignored; the same event is sent with a null payload every time.
        RnEventSender.sendAppEvent("CAPTCHA_VERIFICATION_SUCCESS_EVENT", null)
    }

    override fun dismissCaptcha(activity: Activity?) {
        LogManager.warn("FoodySecurityFuProvider") { "openHomePage" }

        // Falls back to the application context when no activity is given, which is why NEW_TASK
        // is set.
        val context = activity ?: AppContextHolder.context

        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        context.startActivity(intent)
    }

    override fun syncCookie(cookieString: String) {
        ShopeeCookieHelper.setShopeeTokenCookie(cookieString)
    }
}
