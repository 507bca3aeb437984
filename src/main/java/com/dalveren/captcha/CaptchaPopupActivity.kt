/*
 * Shows a captcha web page in a popup and delivers its outcome. createLaunchingIntent validates
 * the configuration, packs it into JSON under fixed keys and builds the intent, and the activity
 * reads those keys back lazily from its own intent. getInitialUrl adds the app key and scene to
 * the captcha URL, and createWebBridge installs a CaptchaWebBridge that handles the page's
 * callback according to the chosen return strategy.
 */
package com.dalveren.captcha

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject
import com.dalveren.webpopup.WebPopupActivity
import app.navigator.core.NavigationIntent
import app.navigator.core.IntentUtils
import sdkholder.DialogManager2
import webbridge.WebBridge

open class CaptchaPopupActivity : WebPopupActivity() {
    /**
     * Built on first use and shared by the four lazy fields below, which all read from its data
     * JSON.
     */
    private val navigationIntent by lazy {
        NavigationIntent(intent)
    }

    private val appKey by lazy {
        requireNotNull(navigationIntent.data[EXTRA_APP_KEY].asString)
    }

    private val scene by lazy {
        requireNotNull(navigationIntent.data[EXTRA_SCENE].asString)
    }

    private val captchaUrl by lazy {
        requireNotNull(navigationIntent.data[EXTRA_CAPTCHA_URL].asString)
    }

    // The strategy is passed as the enum ordinal.
    private val returnStrategy by lazy {
        // Indexes values(), so 0 is USING_ACTIVITY_RESULT and 1 is USING_SHOPEE_NAVIGATOR;
        // reordering the constants changes what stored ordinals mean.
        ReturnStrategy.values()[navigationIntent.data[EXTRA_RETURN_STRATEGY].asInt]
    }

    override fun createWebBridge(): WebBridge {
        return WebBridge.Builder()
            .addModule(
                CaptchaWebBridge(
                    returnStrategy = returnStrategy,
                    activity = this,
                )
            )
            .build()
    }

    override fun getInitialUrl(): String {
        // A base X yields X?app_key=K&scene=S&__mobile__=1; Uri.Builder percent-encodes the values
        // and joins with & if X already has a query.
        return Uri.parse(captchaUrl)
            .buildUpon()
            .appendQueryParameter("app_key", appKey)
            .appendQueryParameter("scene", scene)
            .appendQueryParameter("__mobile__", "1")
            .build()
            .toString()
    }

    enum class ReturnStrategy {
        USING_ACTIVITY_RESULT,
        USING_SHOPEE_NAVIGATOR,
    }

    companion object {
        private const val EXTRA_APP_KEY = "EXTRA_APP_KEY"
        private const val EXTRA_SCENE = "EXTRA_SCENE"
        private const val EXTRA_CAPTCHA_URL = "EXTRA_CAPTCHA_URL"
        private const val EXTRA_RETURN_STRATEGY = "EXTRA_RETURN_STRATEGY"

        @JvmStatic
        fun getDefaultCaptchaUrl(): String {
            val appData = DialogManager2.getRegistry().application.applicationData
            // Appends the path directly after sessionId without inserting a separator.
            return "${appData.sessionId}verify/captcha/popup"
        }

        @JvmStatic
        fun createLaunchingData(
            captchaUrl: String,
            appKey: String,
            scene: String,
            returnStrategy: ReturnStrategy,
        ): JsonObject {
            // These checks run before any JSON is built and throw NullPointerException for empty
            // or whitespace-only values.
            if (captchaUrl.isBlank()) throw NullPointerException("Captcha configuration `captchaUrl` cannot be blank.")
            if (appKey.isBlank()) throw NullPointerException("Captcha configuration `appKey` cannot be blank.")
            if (scene.isBlank()) throw NullPointerException("Captcha configuration `scene` cannot be blank.")

            return JsonObject().apply {
                addProperty(EXTRA_APP_KEY, appKey)
                addProperty(EXTRA_SCENE, scene)
                addProperty(EXTRA_CAPTCHA_URL, captchaUrl)
                // Stored as the ordinal that returnStrategy later uses as an index into values().
                addProperty(EXTRA_RETURN_STRATEGY, returnStrategy.ordinal)
            }
        }

        @JvmStatic
        fun createLaunchingIntent(
            context: Context,
            captchaUrl: String,
            appKey: String,
            scene: String,
            returnStrategy: ReturnStrategy,
        ): Intent {
            val launchingData = createLaunchingData(captchaUrl, appKey, scene, returnStrategy)
            return IntentUtils.createIntent(context, CaptchaPopupActivity::class.java, launchingData)
        }
    }
}
