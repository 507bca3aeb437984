/*
 * Registers an AptLogModuleImpl factory for AptLogModuleApi under the class name
 * com.dalveren.luban.module.aptlog.AptLogModule. It then returns the service found in
 * SpearRegistry2 or, when none is found, an instance built by that factory.
 */
package com.dalveren.luban.core

import luban.aptlog.AptLogModuleImpl
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2

internal object SpearCollectorAddSpearApi29 : Function0<Any?> {
  private fun `createModule`(): AptLogModuleImpl = AptLogModuleImpl()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    // The Callable is typed to the interface, so the factory hands out AptLogModuleImpl as
    // AptLogModuleApi, and this one Callable feeds both the registration and the fallback.
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.aptlog.AptLogModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.aptlog.AptLogModuleApi::class.java,
        "com.dalveren.luban.module.aptlog.AptLogModule", factory)

    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.aptlog.AptLogModuleApi::class.java)
    if (resModule != null) {
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.aptlog.AptLogModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        return factory.call()
    }
    // Typed Any?, so the caller casts it to AptLogModuleApi.
    return resModule
  }
}
