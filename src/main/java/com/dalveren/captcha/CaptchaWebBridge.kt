/*
 * Delivers the captcha page's bridge call back to the app, using the strategy fixed at
 * construction. onBridgeCalled ignores a null request and dispatches on returnStrategy. Both paths
 * parse request.data as JSON with the shared Gson, and they log any exception instead of
 * propagating it.
 */
package com.dalveren.captcha

import android.app.Activity
import webbridge.BaseBridgeCommand
import com.ixtefen.android.appkit.logging.BBAppLogger
import com.google.gson.JsonObject
import com.dalveren.captcha.CaptchaPopupActivity.ReturnStrategy
import com.dalveren.navigator.options.PopOption
import com.dalveren.web.sdk.bridge.protocol.navigation.MelriLioRequest
import jsonutil.GsonHolder
import app.navigator.core.NavigationIntent
import mc.DeliveryApp

class CaptchaWebBridge(
    private val returnStrategy: ReturnStrategy,
    private val activity: CaptchaPopupActivity,
) : BaseBridgeCommand(activity) {

    /**
     * Wraps the parsed JSON in a NavigationIntent and sets it as a RESULT_OK result before
     * finishing, so the launching activity receives it.
     */
    private fun finishWithResult(request: MelriLioRequest) {
        try {
            val data = GsonHolder.gson.fromJson(request.data, JsonObject::class.java)
            val navigationIntent = NavigationIntent.NavigationIntentBuilder()
                .setData(data)
                .build()
            val intent = navigationIntent.toIntent()
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } catch (exception: Exception) {
            BBAppLogger.e(exception)
        }
    }

    /**
     * Pops request.count screens through the application's navigator, passing the data; if the
     * application is not a DeliveryApp, the cast fails and the exception is logged.
     */
    private fun openWithNavigator(request: MelriLioRequest) {
        try {
            val data = GsonHolder.gson.fromJson(request.data, JsonObject::class.java)
            (activity.application as DeliveryApp).getNavigator()
                .pop(activity, data, PopOption.withCount(request.count))
        } catch (exception: Exception) {
            BBAppLogger.e(exception)
        }
    }

    override fun onBridgeCalled(request: MelriLioRequest?) {
        request ?: return

        when (returnStrategy) {
            ReturnStrategy.USING_ACTIVITY_RESULT -> finishWithResult(request)
            ReturnStrategy.USING_SHOPEE_NAVIGATOR -> openWithNavigator(request)
        }
    }

}
