/*
 * Registers a factory that makes ImageMonitor instances for ImageModuleApi, then fetches
 * ImageModuleApi from SpearRegistry2. It returns the fetched service or, when the fetch gives
 * null, a new ImageMonitor from that factory.
 */
package com.dalveren.luban.core

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import monitor.image.ImageMonitor

internal object SpearCollectorAddSpearApi8 : Function0<Any?> {
  private fun `createModule`(): ImageMonitor = ImageMonitor()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    // The Callable is typed to ImageModuleApi, so ImageMonitor is handed out through the
    // interface.
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.image.ImageModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.image.ImageModuleApi::class.java,
        "com.dalveren.luban.module.image.business.ImageModule", factory)

    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.image.ImageModuleApi::class.java)
    if (resModule != null) {
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.image.business.ImageModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        // Builds a new ImageMonitor on every null lookup rather than reusing one.
        return factory.call()
    }
    return resModule
  }
}
