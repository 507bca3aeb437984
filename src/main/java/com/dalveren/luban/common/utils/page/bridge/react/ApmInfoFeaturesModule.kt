/*
 * Exposes to React Native, under the module name APMInfoFeatures, the current page id and the id
 * of the page it was opened from, both read from PageTrackingInitializer's page-info provider.
 * Each bridged method reads its id through a private no-argument helper and wraps it in
 * ApmInfoFeaturesModel. It then hands a BridgeResult to the promise through PromiseResolver2: a
 * success result for the id, or an error result when the read throws.
 */
package com.dalveren.luban.common.utils.page.bridge.react

import apm.features.ApmInfoFeaturesModel
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import app.albedor.PageTrackingInitializer
import com.facebook.react.module.annotations.ReactModule
import app.model.BridgeResult
import app.model.PromiseResolver2

@ReactModule(name = ApmInfoFeaturesModule.NAME)
class ApmInfoFeaturesModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val NAME = "APMInfoFeatures"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun currentFromPageID(promise: Promise): String {
        var ret: String
        val resolver = PromiseResolver2<BridgeResult<ApmInfoFeaturesModel>>(promise)
        try {
            ret = currentFromPageID()
            val result = ApmInfoFeaturesModel(ret)
            resolver.resolve(BridgeResult.success<ApmInfoFeaturesModel>(result))
        } catch (e: Exception) {
            ret = ""
            resolver.resolve(BridgeResult.error<ApmInfoFeaturesModel>(e.message ?: ""))
        }
        return ret
    }

    @ReactMethod
    fun currentPageID(promise: Promise): String {
        var ret: String
        val resolver = PromiseResolver2<BridgeResult<ApmInfoFeaturesModel>>(promise)
        try {
            ret = currentPageID()
            val result = ApmInfoFeaturesModel(ret)
            resolver.resolve(BridgeResult.success<ApmInfoFeaturesModel>(result))
        } catch (e: Exception) {
            ret = ""
            resolver.resolve(BridgeResult.error<ApmInfoFeaturesModel>(e.message ?: ""))
        }
        return ret
    }

    /**
     * These private overloads take no arguments, so they don't clash with the bridged methods of
     * the same name that take a Promise.
     */
    private fun currentFromPageID(): String {
        return PageTrackingInitializer.getPageInfoProvider().fromPageId
    }

    private fun currentPageID(): String {
        return PageTrackingInitializer.getPageInfoProvider().pageId
    }
}
