/*
 * Supplies a UIModuleApi by trying SpearServiceLoader.load first, where any thrown error counts as
 * null, and then the factory in SpearRegistry.serviceFactories. When
 * AppContextHolder.defaultEnabled is true, a missing factory or a wrongly typed result throws.
 * Otherwise null is returned.
 */
package com.dalveren.luban.core

import app.context.AppContextHolder
import com.dalveren.luban.api.ui.UIModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLoader

internal object UiModuleLookup : () -> UIModuleApi? {

    override fun invoke(): UIModuleApi? {
        val spearRegistry = SpearRegistry
        return runCatching { SpearServiceLoader.load(UIModuleApi::class.java) }.getOrNull()
                ?: if (AppContextHolder.defaultEnabled) {
                    spearRegistry.serviceFactories[UIModuleApi::class.java]?.invoke() as? UIModuleApi
                            ?: throw RuntimeException(
                                    "get ${UIModuleApi::class.java.name} before init, please check your init " +
                                            "logic, and ensure deploy by reflect in SpearCollector"
                            )
                } else {
                    // Only this branch wraps the factory call itself, so an exception the factory
                    // throws is swallowed here but propagates in the branch above.
                    runCatching {
                        spearRegistry.serviceFactories[UIModuleApi::class.java]
                                ?.invoke() as? UIModuleApi
                    }.getOrNull()
                }
    }

}
