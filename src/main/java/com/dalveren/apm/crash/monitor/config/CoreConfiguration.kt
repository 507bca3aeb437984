package com.dalveren.apm.crash.monitor.config

import com.dalveren.apm.crash.monitor.collector.ICollector

/**
 * What the crash monitor collects (collectors and report fields; empty lists take the manager's
 * defaults) and whether it also watches native crashes and ANRs.
 */
class CoreConfiguration(
    val monitorNativeCrash: Boolean = true,
    val monitorAnr: Boolean = true
) {
    val collectors: MutableList<ICollector> = ArrayList()

    var reportContent: List<ReportField> = ArrayList()
}
