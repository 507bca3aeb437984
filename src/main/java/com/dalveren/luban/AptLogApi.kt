/*
 * Resolves the AptLogModuleApi implementation on every api() call, with nothing cached: a
 * SpearLocator lookup first, then the SpearRegistry factory, and finally a new AptLogModuleImpl.
 */
package com.dalveren.luban

import app.context.AppContextHolder
import luban.aptlog.AptLogModuleImpl
import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.common.spear.SpearLocator
import com.dalveren.luban.common.spear.SpearRegistry

class AptLogApi : ModuleApiProvider<AptLogModuleApi>() {

    override fun api(): AptLogModuleApi {
        var moduleApi: AptLogModuleApi? = null
        try {
            // Any Throwable from the lookup is swallowed. moduleApi stays null, so the factory
            // path runs.
            moduleApi = SpearLocator.find(AptLogModuleApi::class.java)
        } catch (e: Throwable) {
        }
        if (moduleApi == null) {
            // Fall back to the registered factory; in debug mode a missing module is an error
            if (AppContextHolder.isDebug) {
                // In debug mode a factory exception is not caught and propagates. A missing
                // factory, or a result of the wrong type, throws the RuntimeException below.
                val instance = SpearRegistry.factories[AptLogModuleApi::class.java]?.invoke()
                moduleApi = instance as? AptLogModuleApi
                    ?: throw RuntimeException(
                        "get " + AptLogModuleApi::class.java.name +
                            " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                    )
            } else {
                // Outside debug mode, any factory failure becomes null.
                moduleApi = try {
                    SpearRegistry.factories[AptLogModuleApi::class.java]?.invoke() as? AptLogModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        // Null can reach this point only outside debug mode, because the debug branch either
        // assigns a non-null value or throws.
        return moduleApi ?: AptLogModuleImpl()
    }
}
