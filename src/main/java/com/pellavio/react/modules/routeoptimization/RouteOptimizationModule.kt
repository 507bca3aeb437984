/*
 * Exposes route optimization to React Native as the RouteOptimization module. Each optimize call
 * starts a coroutine in the module's own scope and returns at once, and the helper settles the
 * promise later.
 */
package com.pellavio.react.modules.routeoptimization

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.pellavio.utils.createScope
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RouteOptimizationModule : BaseJavaModule(), CoroutineScope by createScope() {

    /**
     * Created on first use, then shared by all later calls.
     */
    private val helper by lazy { RouteOptimizationHelper() }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun optimize(params: String?, promise: Promise) {
        // Parsing and the algorithm run on the dispatcher from AppDispatchers.default() rather
        // than inside the bridge call itself.
        launch(AppDispatchers.default()) {
            helper.optimizeRoutes(params, PromiseResolver(promise))
        }
    }

    companion object {
        private const val MODULE_NAME = "RouteOptimization"
    }

}
