/*
 * Supplies a StorageModuleApi by trying SpearServiceLoader.load first, where any thrown error
 * counts as null, and then the factory registered under the interface in
 * SpearRegistry.serviceFactories. When AppContextHolder.defaultEnabled is true, a missing factory
 * or a result of another type throws. Otherwise any failure gives null.
 */
package com.dalveren.luban.core

import app.context.AppContextHolder
import com.dalveren.luban.api.storage.StorageModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLoader

internal object StorageModuleLookup : () -> StorageModuleApi? {

    override fun invoke(): StorageModuleApi? {
        val spearRegistry = SpearRegistry
        return runCatching { SpearServiceLoader.load(StorageModuleApi::class.java) }.getOrNull()
                ?: if (AppContextHolder.defaultEnabled) {
                    spearRegistry.serviceFactories[StorageModuleApi::class.java]?.invoke()
                            // as? turns a result of another type into null, so that case also
                            // reaches the throw.
                            as? StorageModuleApi
                            ?: throw RuntimeException(
                                    "get ${StorageModuleApi::class.java.name} before init, please check your init " +
                                            "logic, and ensure deploy by reflect in SpearCollector"
                            )
                } else {
                    runCatching {
                        spearRegistry.serviceFactories[StorageModuleApi::class.java]
                                ?.invoke() as? StorageModuleApi
                    }.getOrNull()
                }
    }

}
