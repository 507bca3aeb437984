/*
 * Registers a StorageModuleImpl factory for StorageModuleApi, then returns the StorageModuleApi
 * service from SpearRegistry2. When the lookup gives null, it falls back to a new
 * StorageModuleImpl from the same factory.
 */
package com.dalveren.luban.core

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import app.storage2.StorageModuleImpl

internal object SpearCollectorAddSpearApi9 : Function0<Any?> {
  private fun `createModule`(): StorageModuleImpl = StorageModuleImpl()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.storage.StorageModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.storage.StorageModuleApi::class.java,
        "com.dalveren.luban.module.storage.business.StorageModule", factory)

    // The lookup comes after registration on every invoke, so a null here is logged as empty after
    // register.
    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.storage.StorageModuleApi::class.java)
    if (resModule != null) {
        // Only the verbose level logs a successful lookup.
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.storage.business.StorageModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        return factory.call()
    }
    // Typed Any?, so callers cast it to StorageModuleApi.
    return resModule
  }
}
