/*
 * Resolves the UI module service on first access of api. SpearRegistry2 is asked first, and a
 * throw there counts as absent. The fallback to the SpearRegistry factory differs by build. In
 * debug builds, a missing factory or a result of the wrong type throws from that first access. In
 * release builds, any failure yields null.
 */
package com.dalveren.luban.common.debugwindow

import app.context.AppContextHolder
import app.lazy.lazySync
import com.dalveren.luban.api.ui.UIModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2

object DebugView {
    val api: UIModuleApi? by lazySync {
        var service: Any? = try {
            SpearRegistry2.getService(UIModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        // fall back to the registered factory; in debug builds a missing module is an error
        if (service == null) {
            service = if (AppContextHolder.isDebug) {
                SpearRegistry.factories[UIModuleApi::class.java]?.invoke() as? UIModuleApi
                    ?: throw RuntimeException("get ${UIModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
            } else {
                try {
                    SpearRegistry.factories[UIModuleApi::class.java]?.invoke() as? UIModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        service as UIModuleApi?
    }
}
