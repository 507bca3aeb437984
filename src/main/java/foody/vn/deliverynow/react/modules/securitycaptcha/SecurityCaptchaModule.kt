/*
 * Tells JavaScript whether the screen on top is showing a captcha page. It takes the top activity
 * and, if it is a web bridge screen, asks the security manager whether that screen's start URI is
 * traffic. The answer is wrapped in a bridge result.
 */
package foody.vn.deliverynow.react.modules.securitycaptcha

import com.dalveren.react.sdk.annotation.ModuleName
import app.model.BridgeResult
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.foody.network.captcha.SecurityFuManager
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import foody.vn.deliverynow.web.bridge.WebBridgeActivity
import core.ActivityTracker

@ModuleName(name = "GASecurityCaptcha")
class SecurityCaptchaModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String =
        NAME

    @ReactMethod
    fun isOnCaptcha(params: String, promise: Promise) {
        val resolver = PromiseResolver<Any>(promise)

        try {
            // The as? cast gives null when there is no top activity or it is another type, and the
            // next line maps that to false.
            val currentActivity = (ActivityTracker.topActivity as? WebBridgeActivity)
            val isOnCaptcha: Boolean =
                if (currentActivity != null) SecurityFuManager.instance.isTrafficUri(currentActivity.getStartUri()) else false
            resolver.resolve(BridgeResult.success<CaptchaResult>(CaptchaResult(result = isOnCaptcha)))
        } catch (e: Exception) {
            // A failure still resolves the promise, with an error result rather than a rejection,
            // so JavaScript always gets the same shape.
            resolver.resolve(BridgeResult.error<CaptchaResult>())
        }
    }

    companion object {
        const val NAME = "GASecurityCaptcha"
    }
}
