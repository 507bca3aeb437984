/*
 * Exposes postCustomEvent to React Native under the name "CustomEventFeatures". Gson parses the
 * JSON into a CustomEventFeaturesModel. The code then finds a CustomModuleApi, first through
 * SpearLoader and then through the provider in SpearRegistry. It builds an event, fills in
 * dimensions and values, and reports it. Every outcome, including a parse failure, resolves the
 * promise with a BridgeResult success or error; the promise is never rejected.
 */
package com.dalveren.luban.module.custom.business.bridge.react

import app.context.AppContextHolder
import app.model.BridgeResult
import app.model.PromiseResolver2
import apm.custom.ApmEventBuilder
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearLoader
import com.dalveren.luban.common.spear.SpearRegistry
import event.features.CustomEventFeaturesModel
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = RNCustomEventFeaturesModule.NAME)
class RNCustomEventFeaturesModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "CustomEventFeatures"
        private const val TAG = "LuBanCustomProvider"
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * 上报自定义数据
     */
    @ReactMethod
    fun postCustomEvent(json: String, promise: Promise) {
        // Any Exception from parsing or posting resolves as BridgeResult.error with its message,
        // or with an empty string when the message is null.
        val promiseResolver = PromiseResolver2<BridgeResult<CustomEventFeaturesModel>>(promise)
        try {
            // fromJson can yield a null model; the private overload treats that like a missing
            // event type.
            postCustomEvent(
                GsonHelper2.fromJson(
                    json, CustomEventFeaturesModel::class.java
                ), promiseResolver
            )
        } catch (e: Exception) {
            promiseResolver.resolve(BridgeResult.error(e.message ?: ""))
        }
    }

    private fun postCustomEvent(
        customModel: CustomEventFeaturesModel?,
        promiseResolver: PromiseResolver2<BridgeResult<CustomEventFeaturesModel>>
    ) {
        LLog.v(TAG, "receive RnCustomInfo $customModel")
        // Stays null when no CustomModuleApi could be obtained. The event is then not built,
        // though the promise result still depends only on the model's data.
        val builder: ApmEventBuilder?
        if (customModel?.eventType != null) {
            // look the module up directly, then fall back to its registered provider
            var module: Any? = try {
                SpearLoader.load(CustomModuleApi::class.java)
            } catch (e: Throwable) {
                null
            }
            // In debug builds a missing provider throws a RuntimeException, which the public
            // method's catch turns into an error result. In other builds a missing or failing
            // provider just leaves module null.
            if (module == null) {
                module = if (AppContextHolder.isDebug) {
                    SpearRegistry.providers[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                        ?: throw RuntimeException(
                            "get " + CustomModuleApi::class.java.name +
                                " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                        )
                } else {
                    try {
                        SpearRegistry.providers[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                    } catch (e: Throwable) {
                        null
                    }
                }
            }
            val customModule = module as CustomModuleApi?
            builder = customModule?.newEvent(customModel.eventType!!)
            // Lists are added whole. CustomEvent drops an entire list that would push its total
            // past 30, for example 31 values.
            if (!customModel.dimensions.isNullOrEmpty() && builder != null) {
                builder.withDimensions(customModel.dimensions!!)
            }
            if (!customModel.values.isNullOrEmpty() && builder != null) {
                builder.withValues(customModel.values!!)
            }
            // Input with neither dimensions nor values, such as {"eventType":5,"values":[]},
            // resolves as an error, and the builder created above is never reported.
            if ((customModel.dimensions == null || customModel.dimensions!!.isEmpty()) &&
                (customModel.values == null || customModel.values!!.isEmpty())
            ) {
                promiseResolver.resolve(
                    BridgeResult.error(
                        "postCustomEvent failed because data is null msg is:" + customModel.extra
                    )
                )
            } else {
                builder?.report()
                promiseResolver.resolve(BridgeResult.success(customModel))
            }
        } else {
            // Reached when the model is null or has no eventType; extra is echoed so the caller
            // can tell which post failed.
            promiseResolver.resolve(
                BridgeResult.error(
                    "postCustomEvent failed because event type is null msg is:" + customModel?.extra
                )
            )
        }
    }
}
