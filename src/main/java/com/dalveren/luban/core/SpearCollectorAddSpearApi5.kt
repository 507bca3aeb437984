/*
 * Registers an AnrModuleImpl factory for AnrModuleApi, then asks SpearRegistry2 for AnrModuleApi
 * and returns the answer. When the answer is null, it returns a new AnrModuleImpl from the
 * factory.
 */
package com.dalveren.luban.core

import anr.AnrModuleImpl
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2

internal object SpearCollectorAddSpearApi5 : Function0<Any?> {
  private fun `createModule`(): AnrModuleImpl = AnrModuleImpl()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    // One Callable serves as both the registered factory and the fallback.
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.anr.AnrModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.anr.AnrModuleApi::class.java,
        "com.dalveren.luban.module.anr.business.AnrModule", factory)

    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.anr.AnrModuleApi::class.java)
    if (resModule != null) {
        // Success is logged only at verbose level, while the null case below always warns.
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.anr.business.AnrModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        return factory.call()
    }
    // Returned as Any?, so callers cast it to AnrModuleApi.
    return resModule
  }
}
