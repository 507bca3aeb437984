/*
 * Registers a factory that builds CyviVexReporter instances for CyviVexModuleApi. It then fetches
 * that service from SpearRegistry2 and returns it, or returns a fresh instance from the factory
 * when the fetch gives null.
 */
package com.dalveren.luban.core

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import app.cyvivex.CyviVexReporter

internal object SpearCollectorAddSpearApi26 : Function0<Any?> {
  private fun `createModule`(): CyviVexReporter = CyviVexReporter()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    // Wrapping createModule in a Callable means every call() yields a new CyviVexReporter, and the
    // one Callable serves both as the registered factory and as the fallback below.
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.cyvivex.CyviVexModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.cyvivex.CyviVexModuleApi::class.java,
        "com.dalveren.luban.module.cyvivex.business.CyviVexModule", factory)

    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.cyvivex.CyviVexModuleApi::class.java)
    if (resModule != null) {
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.cyvivex.business.CyviVexModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        return factory.call()
    }
    // The declared type is Any?, so callers cast the result to CyviVexModuleApi themselves.
    return resModule
  }
}
