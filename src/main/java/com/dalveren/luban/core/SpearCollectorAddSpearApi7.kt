/*
 * Registers a NetworkModuleImpl factory for NetworkModuleApi under the class name
 * com.dalveren.luban.module.NetworkModule. It then returns the NetworkModuleApi service from
 * SpearRegistry2 or, if that is null, a new NetworkModuleImpl built by the factory.
 */
package com.dalveren.luban.core

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import app.luban.NetworkModuleImpl

internal object SpearCollectorAddSpearApi7 : Function0<Any?> {
  private fun `createModule`(): NetworkModuleImpl = NetworkModuleImpl()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    // One Callable is both registered and used for the fallback, and each call() makes a new
    // NetworkModuleImpl.
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.network.NetworkModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.network.NetworkModuleApi::class.java,
        "com.dalveren.luban.module.NetworkModule", factory)

    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.network.NetworkModuleApi::class.java)
    if (resModule != null) {
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.NetworkModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        // Logged at warn without any level check, unlike the verbose success message.
        return factory.call()
    }
    return resModule
  }
}
