/*
 * Registers a factory that creates NoOpFrameGraphModule for FrameGraphModuleApi, then returns
 * whatever SpearRegistry2 holds for that interface. When the lookup gives null, it falls back to a
 * new NoOpFrameGraphModule from the same factory.
 */
package com.dalveren.luban.core

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import framegraph.noop.NoOpFrameGraphModule

internal object SpearCollectorAddSpearApi28 : Function0<Any?> {
  private fun `createModule`(): NoOpFrameGraphModule = NoOpFrameGraphModule()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.framegraph.FrameGraphModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.framegraph.FrameGraphModuleApi::class.java,
        "com.dalveren.luban.module.framegraph.business.FrameGraphModule", factory)

    // Every invoke repeats the registration before this lookup; what a second registration of the
    // same interface does is up to SpearReflectHelper.
    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.framegraph.FrameGraphModuleApi::class.java)
    if (resModule != null) {
        // The verbose guard keeps this message out of the log unless verbose output is on.
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.framegraph.business.FrameGraphModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        return factory.call()
    }
    return resModule
  }
}
