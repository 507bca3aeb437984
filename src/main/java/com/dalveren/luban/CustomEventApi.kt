/*
 * Resolves the custom-event module on every api() call and builds events through it. The lookup
 * runs the service loader, then the SpearRegistry factory map, then falls back to a new
 * ApmCustomModuleImpl; newEvent repeats this lookup each time, so nothing is cached.
 */
package com.dalveren.luban

import androidx.annotation.Keep
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLoader
import apm.custom.ApmCustomModuleImpl
import apm.custom.ApmEventBuilder
import debugconfig.DebugConfig

@Keep
class CustomEventApi : ModuleApiProvider<CustomModuleApi>() {

    override fun api(): CustomModuleApi {
        // Prefer the deployed service, then the registered factory; debug builds fail fast when neither exists.
        var api: CustomModuleApi? = try {
            SpearServiceLoader.load(CustomModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (api == null) {
            api = if (DebugConfig.isDebug) {
                // In debug, a missing factory or a result of another type throws; an exception
                // from the factory itself also propagates, since only the release branch wraps it.
                SpearRegistry.serviceFactories()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                    ?: throw RuntimeException(
                        "get " + CustomModuleApi::class.java.name +
                            " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                    )
            } else {
                try {
                    SpearRegistry.serviceFactories()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        // Reached only in release, because the debug branch yields an instance or throws.
        return api ?: ApmCustomModuleImpl()
    }

    @Keep
    fun newEvent(eventType: Int): ApmEventBuilder? = api().newEvent(eventType = eventType)

}
