/*
 * Carries out screen navigation requested by JavaScript, extending the SDK NavigateModule with an
 * injected Navigator and a single host activity class. Several calls switch to the UI thread, drop
 * requests whose reactTag belongs to another page, decode a JSON payload, then jump, navigate or
 * finish the current activity. React pushes go through the helper from initHelper, which always
 * opens launchActivity. openExternalLink opens a custom tab or an external app and resolves 1 or
 * 0.
 */
package com.pellavio.react.modules.navigate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.pellavio.react.modules.dnnavigator.NavigateMessage
import com.pellavio.utils.LogUtils2
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.options.PushOption
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.activity.ReactActivityData
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateHelper
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateModule
import com.dalveren.react.sdk.bridge.protocol.PushData
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.web.sdk.bridge.protocol.externallink.OpenExternalLinkRequest
import app.navigator.core.JsonHelper2
import app.navigator.core.Navigator
import api.model.BridgeResponse as BridgeResponse2
import d40.BackPressHandler
import core.ActivityTracker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.browser.customtabs.CustomTabsIntent
import com.google.gson.reflect.TypeToken

/**
 * 提供一个界面跳转的基础能力
 */
class DNNavigateModule(
    reactContext: ReactApplicationContext,
    private val navigator: Navigator,
    private val launchActivity: Class<out Activity?>,
) : NavigateModule(reactContext, navigator) {
    /**
     * Holds the OpenExternalLinkRequest type so an explicit Type can be passed to safelyFromJson.
     */
    class ExternalLinkRequestType :
        TypeToken<OpenExternalLinkRequest?>()

    @ReactMethod
    override fun pushAppRL(
        reactTag: Int, appRL: String?, pushExtra: String?,
    ) {
        super.pushAppRL(reactTag, appRL, pushExtra)
    }

    @ReactMethod
    override fun jump(reactTag: Int, data: String?) {
        // The navigation runs inside runOnUiThread, so the bridge call returns without waiting for
        // it.
        UiThreadUtil.runOnUiThread {
            if (!isMatchingReactTag(reactTag)) return@runOnUiThread
            // Data that cannot be decoded ends the call silently; nothing goes back to JavaScript.
            val params = JsonHelper2.gson
                .safelyFromJson<NavigateParams>(data, NavigateParams::class.java)
                ?: return@runOnUiThread
            // Only path is used. For example, {"path":"/home"} jumps from the current activity to
            // NavigationPath.ofPath("/home").
            val path = NavigationPath.ofPath(params.path)
            navigator.jump(currentActivity, path)
        }
    }

    @ReactMethod
    override fun pop(reactTag: Int, props: String?) {
        UiThreadUtil.runOnUiThread {
            val activity = currentActivity
            // An activity that implements BackPressHandler runs its own onBackPressed logic. Any
            // other activity falls back to the parent pop.
            if (activity is BackPressHandler) {
                activity.onBackPressed()
            } else {
                super.pop(reactTag, props)
            }
        }
    }

    @ReactMethod
    override fun navigateAppRL(reactTag: Int, appRL: String?, pushExtra: String?) {
        super.navigateAppRL(reactTag, appRL, pushExtra)
    }

    @ReactMethod
    fun navigateWeb(reactTag: Int, data: String?) {
        UiThreadUtil.runOnUiThread {
            if (!isMatchingReactTag(reactTag)) return@runOnUiThread
            val jsonIns = JsonHelper2.gson
            val message = jsonIns.safelyFromJson<NavigateMessage>(data, NavigateMessage::class.java)
            if (message != null) {
                // The whole raw data string goes along as the navigation extra, not only the
                // decoded url.
                helper?.navigateAppRL(currentActivity, message.url, data)
                if (message.popSelf()) {
                    // Passing 0, 0 closes this page with no exit animation.
                    currentActivity?.overridePendingTransition(0, 0)
                    currentActivity?.finish()
                }
            }
        }
    }

    @ReactMethod
    fun navigateAppPath(reactTag: Int, path: String?, data: String?) {
        UiThreadUtil.runOnUiThread {
            if (!isMatchingReactTag(reactTag)) return@runOnUiThread
            // The navigation runs before popSelf is read, so the new page opens even when data is
            // malformed.
            helper?.navigateAppRL(currentActivity, path, data)
            //判断popSelf 是否为1
            if (data == null || data.isEmpty()) return@runOnUiThread
            // Only a numeric popSelf of 1 finishes the page; {"popSelf":0} or a missing key keeps
            // it open. Malformed JSON, a non-numeric value or a null currentActivity throws here
            // and is only logged.
            val result: Result<Unit> = runCatching {
                val json = JSONObject(data)
                if (json.has("popSelf") && json.getInt("popSelf") == 1) currentActivity!!.finish()
            }
            val exception = result.exceptionOrNull()
            if (exception != null) {
              LogUtils2.error(TAG) { exception.toString() }

            }
        }
    }

    /**
     * The helper returned here never targets a bundle directly. It starts launchActivity and packs
     * the bundle name, module name, enterType and props into a JsonObject for navigator.push.
     */
    override fun initHelper(host: IReactHost?): NavigateHelper {
        return object : NavigateHelper(
            navigator
        ) {
            override fun push(
                activity: Activity?,
                bundleName: String?,
                moduleName: String?,
                enterType: Int,
                data: String?,
            ) {
                // With no activity to push from, the request is dropped.
                if (activity == null) return
                var pushData: PushData? = null
                var activityData: JsonObject? = null
                try {
                    // pushData is set before the builder runs, so its popCount survives if only
                    // building throws. If decoding throws, both values stay null and the push
                    // still goes ahead with null data and popCount 0.
                    pushData = GsonUtil.GSON.fromJson(data, PushData::class.java)
                    activityData = ReactActivityData.Builder()
                        .bundleName(bundleName)
                        .moduleName(moduleName)
                        .enterType(enterType)
                        .propsString(pushData.propsString)
                        .build()
                        .toJsonObject()
                } catch (e: java.lang.Exception) {
                  LogUtils2.error(TAG) { e.toString() }
                }
                // For example, {"popCount":2} passes 2 together with the enterType animations,
                // while a payload that fails to decode passes 0.
                val option = PushOption.withAnimations(
                    enterType, pushData?.popCount ?: 0
                )
                navigator.push(
                    activity,
                    NavigationPath.ofActivity(launchActivity),
                    activityData,
                    option
                )
            }
        }
    }

    @ReactMethod
    fun openExternalLink(reactTag: Int, params: String?, promise: Promise) {
        // The promise is resolved with a code, never rejected. It gets 0 for null params, another
        // page's reactTag or undecodable JSON, and otherwise the result of the launch.
        val resolver = PromiseResolver<BridgeResponse2>(promise)
        if (params == null) {
            resolver.resolve(BridgeResponse2(0))
            return
        }
        if (!isMatchingReactTag(reactTag)) {
            resolver.resolve(BridgeResponse2(0))
            return
        }

        val gson = Gsons.instance.defaultGson
        val type = ExternalLinkRequestType().getType()
        val linkRequest = gson.safelyFromJson<OpenExternalLinkRequest>(params, type)
        if (linkRequest == null) {
            resolver.resolve(BridgeResponse2(0))
            return
        }
        // The coroutine first suspends in ActivityTracker.awaitActivity, so the promise resolves
        // only after that call returns an activity.
        GlobalScope.launch(AppDispatchers.main()) {
            val activity = ActivityTracker.awaitActivity()
            val result = openExternalLink(linkRequest, activity)
            resolver.resolve(BridgeResponse2(result))
        }
    }

    /**
     * Returns 1 once something was launched, and 0 for a null url or when no installed app handles
     * the intent.
     */
    private fun openExternalLink(linkRequest: OpenExternalLinkRequest, activity: Activity): Int {
        return try {
            if (linkRequest.url == null) {
                return 0
            }
            val url = linkRequest.url
            val uri = Uri.parse(url)
            // The custom tab is used only on request and only for urls starting with http, which
            // includes https. For example, tel:123 always goes through the VIEW intent.
            if (linkRequest.isUseInAppBrowser && url.startsWith("http")) {
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setShowTitle(linkRequest.isShowInAppBrowserTitle)
                    .build()
                customTabsIntent.launchUrl(activity, uri)
            } else {
                // external browser
                val intent = Intent("android.intent.action.VIEW", uri)
                activity.startActivity(intent)
            }
            // The page is finished only after the link has launched.
            if (linkRequest.isPopSelf) {
                activity.finish()
            }
            1
        } catch (e: ActivityNotFoundException) {
            0
        }
    }

    @ReactMethod
    override fun push(
        reactTag: Int,
        bundleName: String?,
        moduleName: String?,
        type: Int,
        data: String?,
    ) {
        super.push(reactTag, bundleName, moduleName, type, data)
    }

    companion object {
        /**
         * Tag for errors logged in navigateAppPath and in the push helper.
         */
        private const val TAG = "DNNavigateModule"
    }
}
