/*
 * Registers a factory that builds NonFatalReporter for NonFatalModuleApi, then looks
 * NonFatalModuleApi up in SpearRegistry2. A non-null result is returned, while a null one leads to
 * a warning and a new NonFatalReporter from the same factory.
 */
package com.dalveren.luban.core

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import app.reporting.NonFatalReporter

internal object SpearCollectorAddSpearApi6 : Function0<Any?> {
  private fun `createModule`(): NonFatalReporter = NonFatalReporter()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    // The factory's type argument is the interface, so NonFatalReporter is exposed as
    // NonFatalModuleApi.
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.nonfatal.NonFatalModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.nonfatal.NonFatalModuleApi::class.java,
        "com.dalveren.luban.module.nonfatal.business.NonFatalModule", factory)

    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.nonfatal.NonFatalModuleApi::class.java)
    if (resModule != null) {
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.nonfatal.business.NonFatalModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        return factory.call()
    }
    // Reached only on a non-null lookup, and the declared Any? leaves the cast to callers.
    return resModule
  }
}
