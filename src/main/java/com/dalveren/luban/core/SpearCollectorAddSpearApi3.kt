/*
 * Wires NativeCrashModuleApi to NativeCrashModuleImpl: a factory is registered together with a
 * module class name, and the service is then fetched from SpearRegistry2. A null fetch is met by
 * building a NativeCrashModuleImpl through the same factory. A found service is returned
 * unchanged, and only the fallback path logs at warn level.
 */
package com.dalveren.luban.core

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import app.nativecrash.NativeCrashModuleImpl

internal object SpearCollectorAddSpearApi3 : Function0<Any?> {
  private fun `createModule`(): NativeCrashModuleImpl = NativeCrashModuleImpl()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    // Each call() of this Callable constructs a new NativeCrashModuleImpl.
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.nativecrash.NativeCrashModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.nativecrash.NativeCrashModuleApi::class.java,
        "com.dalveren.luban.module.nativecrash.business.NativeCrashModule", factory)

    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.nativecrash.NativeCrashModuleApi::class.java)
    if (resModule != null) {
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.nativecrash.business.NativeCrashModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        return factory.call()
    }
    // Reached only when the fetch gave a non-null service.
    return resModule
  }
}
