/*
 * Registers a factory producing ZallaTecModuleImpl for ZallaTecModuleApi, then returns the
 * ZallaTecModuleApi service from SpearRegistry2. When the lookup is null, it returns a new
 * ZallaTecModuleImpl from the factory instead.
 */
package com.dalveren.luban.core

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import zallatec.ZallaTecModuleImpl

internal object SpearCollectorAddSpearApi4 : Function0<Any?> {
  private fun `createModule`(): ZallaTecModuleImpl = ZallaTecModuleImpl()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.zallatec.ZallaTecModuleApi> { `createModule`() }
    // The factory is passed along with the interface class and a module class name, and the
    // fallback below reuses that same factory.
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.zallatec.ZallaTecModuleApi::class.java,
        "com.dalveren.luban.module.zallatec.business.ZallaTecModule", factory)

    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.zallatec.ZallaTecModuleApi::class.java)
    if (resModule != null) {
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.zallatec.business.ZallaTecModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        // A new ZallaTecModuleImpl is built per call, and the warning above is logged whether or
        // not verbose logging is on.
        return factory.call()
    }
    return resModule
  }
}
