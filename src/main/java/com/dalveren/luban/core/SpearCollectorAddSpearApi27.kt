/*
 * Registers a factory for DenominatorReportModuleApi, backed by DreReportModuleImpl and paired
 * with a module class name, and then looks the service up in SpearRegistry2. A non-null lookup is
 * returned as is, with a log line only when verbose logging is on. A null lookup is logged as a
 * warning and answered by calling the factory directly.
 */
package com.dalveren.luban.core

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import dre.report.DreReportModuleImpl

internal object SpearCollectorAddSpearApi27 : Function0<Any?> {
  private fun `createModule`(): DreReportModuleImpl = DreReportModuleImpl()
  override fun invoke(): Any? {
    val registry = SpearRegistry.instance
    val factory = java.util.concurrent.Callable<com.dalveren.luban.api.denominatorreport.DenominatorReportModuleApi> { `createModule`() }
    SpearReflectHelper.registerFactory(com.dalveren.luban.api.denominatorreport.DenominatorReportModuleApi::class.java,
        "com.dalveren.luban.module.denominatorreport.business.DenominatorReportModule", factory)

    var resModule = SpearRegistry2.getService(com.dalveren.luban.api.denominatorreport.DenominatorReportModuleApi::class.java)
    if (resModule != null) {
        if (LLog.instance.isVerboseEnabled()) {
            LLog.instance.logVerbose("SpearHelper", "[fetchSpear] register com.dalveren.luban.module.denominatorreport.business.DenominatorReportModule")
        }
    } else {
        // Registration yielded nothing: fall back to the local implementation
        LLog.instance.logWarn("SpearHelper", "[fetchSpear] empty after register, return noop")
        // Each fallback call builds a new DreReportModuleImpl, so repeated misses return distinct
        // objects.
        return factory.call()
    }
    return resModule
  }
}
