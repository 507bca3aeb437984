/*
 * React Native bridge module, registered as "DNNavigator", that lets JS open native screens and
 * check a root tag. navigateNativeRL parses the option JSON, finishes the current activity when
 * asked to pop, then maps appRL to a NativeScreenPath and hands the parsed params to
 * navigatorHelper. The same helper is also returned from initHelper, so both paths share one
 * instance. Background work runs on the scope from AppScopes.createScope().
 */
package com.pellavio.react.modules.dnnavigator

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.pellavio.react.ui.ReactAppCompatActivity
import com.pellavio.react.utils.ReactPageHelper
import com.pellavio.react.utils.getHelperUntilTimeout
import com.pellavio.utils.AppScopes
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.pellavio.core.json.GsonHelper.DEFAULT as GSON
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import response.ApiResponse

class DNNavigatorModule(private val reactContext: ReactApplicationContext, private val navigatorHelper: DnNavigatorBaseModule) : ReactBaseModule<DnNavigatorBaseModule>(reactContext), CoroutineScope by AppScopes.createScope() {

    override fun getName(): String = "DNNavigator"

    /**
     * Returns the injected helper whatever host is passed, including null.
     */
    override fun initHelper(host: IReactHost?): DnNavigatorBaseModule = navigatorHelper

    @ReactMethod
    fun isMatchingReactTag(rootTag: Int, promise: Promise) {
        // The answer is computed on the UI thread and wrapped in an ApiResponse success before the
        // promise resolves.
        UiThreadUtil.runOnUiThread {
            PromiseResolver<Any>(promise).resolve(ApiResponse.success(isMatchingReactTag(rootTag)))
        }
    }


    @ReactMethod
    fun navigateNativeRL(rootTag: Int, appRL: String, params: String?, option: String?) {
        with(ReactPageHelper) { logInfo("navigateNativeRL: $rootTag, $appRL, $params, $option ${reactContext.currentActivity}") }
        // A null option leaves extraOption null, so the popCount check below falls back to 0 and
        // nothing is finished.
        val extraOption = GSON.fromJson(option, ExtraOption::class.java)
        // Finish the current activity when the caller asks to pop it
        if ((extraOption?.popCount ?: 0) >= 1) {
            // A React activity is finished right away; otherwise the finish is deferred to a
            // coroutine.
            if (reactContext.currentActivity is ReactAppCompatActivity) {
                UiThreadUtil.runOnUiThread {
                    reactContext.currentActivity?.apply {
                        // Zero animation resources turn off the transition for the finish.
                        overridePendingTransition(0,0)
                        finish()
                    }
                }
            } else {
                // The finish runs inside the block passed to getHelperUntilTimeout and again only
                // applies if the current activity is a ReactAppCompatActivity by then.
                launch {
                    getHelperUntilTimeout<DnNavigatorBaseModule>(100L, 3) {
                        UiThreadUtil.runOnUiThread {
                            (reactContext.currentActivity as? ReactAppCompatActivity)?.apply {
                                overridePendingTransition(0,0)
                                finish()
                            }
                        }
                    }
                }
            }
        }
        // The pop request above is scheduled first, so the new screen opens after the finish is
        // posted.
        try {
            // valueOf throws for any name that is not an enum constant, and that lands in the
            // catch below.
            NativeScreenPath.valueOf(appRL).run {
                when (this) {
                    NativeScreenPath.SHOP_PAGE -> {
                        navigatorHelper.openShop(
                            GSON.fromJson(
                                params,
                                ShopNavigateParam::class.java
                            ), extraOption
                        )
                    }
                    NativeScreenPath.ORDER_DETAIL -> {
                        navigatorHelper.openOrderChat(
                            GSON.fromJson(
                                params,
                                OrderDetailNavigateParam::class.java
                            )
                        )
                    }
                    NativeScreenPath.ONGOING_ORDER -> {
                        navigatorHelper.openOrderDetail(
                            GSON.fromJson(
                                params,
                                OrderDetailNavigateParam::class.java
                            )
                        )
                    }
                    NativeScreenPath.MASTER_ROOT -> {
                        navigatorHelper.openMasterRoot(
                            GSON.fromJson(
                                params,
                                MasterRootNavigateParam::class.java
                            ), extraOption
                        )
                    }
                    else -> {}
                }
            }
        } catch (ex: Exception) {
            // Both unknown screen names and failures while parsing params end here and are only
            // logged.
            with(ReactPageHelper) { logInfo("Haven't supported $appRL yet!") }
        }
    }
}
