/*
 * Resolves the React Native lag module and forwards React context initialisation, tab visibility
 * and touch events to it. api() is resolved anew on every call. It tries the service locator
 * first, then a registered factory, then falls back to a new RNLagModuleImpl.
 */
package com.dalveren.luban

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import androidx.annotation.Keep
import app.context.AppContextHolder
import app.albedor.PageTrackingProvider
import com.dalveren.luban.api.rnlag.RNLagModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLocator
import reactnative.lag.RNLagModuleImpl

@Keep
class RnLagApi : ModuleApiProvider<RNLagModuleApi>() {
    @Keep
    override fun api(): RNLagModuleApi {
        // Look the module up in the service locator first, then in the registered factories.
        try {
            
            SpearServiceLocator.getService(RNLagModuleApi::class.java)?.let {
                return it
            }
        } catch (ignore: Throwable) {
        }

        // With defaultEnabled set, a missing or wrongly typed factory result throws instead of
        // falling back, and factory exceptions propagate.
        if (AppContextHolder.defaultEnabled) {
            return SpearRegistry.getFactories()[RNLagModuleApi::class.java]?.invoke() as? RNLagModuleApi
                ?: throw RuntimeException("get ${(RNLagModuleApi::class.java).name} before init, " +
                    "please check your init logic, and ensure deploy by reflect in SpearCollector")
        } else {
            // Here any factory failure is ignored, and resolution falls through to
            // RNLagModuleImpl.
            try {
                SpearRegistry.getFactories()[RNLagModuleApi::class.java]?.invoke()?.let {
                    return it as RNLagModuleApi
                }
            } catch (ignore: Throwable) {
            }
        }

        return RNLagModuleImpl()
    }

    @Keep
    fun onReactContextInitialized() {
        api().onReactContextInitialized()
    }

    /**
     * Passes the caller's page-tracking provider, for example a LuBanTabActivity, through
     * unchanged, and context may be null.
     */
    @Keep
    fun onTabHide(context: Context?, pageTracking: PageTrackingProvider) {
        api().onTabHide(context, pageTracking)
    }

    @Keep
    fun onTabShow(context: Context?, pageTracking: PageTrackingProvider) {
        api().onTabShow(context, pageTracking)
    }

    @Keep
    fun dispatchTouchEvent(activity: Activity, ev: MotionEvent?) {
        api().dispatchTouchEvent(activity, ev)
    }
}
