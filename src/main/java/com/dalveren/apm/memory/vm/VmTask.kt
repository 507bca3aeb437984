/*
 * Periodic task that samples mapped virtual memory through VmReader and reports it as a VmInfo
 * with the byte count and its share of 4 GiB. The period comes from the remote "resource" module
 * config and is computed once, on first use.
 */
package com.dalveren.apm.memory.vm

import com.dalveren.apm.base.api.vm.VmApi
import com.dalveren.apm.base.task.report
import moduleconfig.BaseModuleConfig
import com.dalveren.apm.base.extension.LazyFactory
import apmmodule.TaskProperty
import apmconfig.ApmConfig
import apmtask.TaskControl
import basetask.BaseTask
import vminfo.VmInfo

internal class VmTask(config: TaskProperty, val vmApi: VmApi) : BaseTask(config), TaskControl {
    /**
     * The config value is in seconds; when it is missing or negative the default is 300 s, giving
     * 300000 ms.
     */
    private val interval by LazyFactory.create {
        val resourceConfig = ApmConfig.remoteConfig().moduleConfigs()["resource"] as BaseModuleConfig?
        val configInterval = resourceConfig?.reportInterval() ?: -1L
        (if (configInterval < 0) 300L else configInterval) * 1000
    }

    override fun isEnabled(): Boolean = super<TaskControl>.isEnabled()
    override fun isOnce(): Boolean = super<TaskControl>.isOnce()

    override val intervalMillis: Long get() = interval
    override suspend fun execute() {
        val mappedBytes = VmReader.readMappedBytes()
        // The count just read is passed in so the maps file is not read twice; toRatio rereads
        // only for a negative value, which readMappedBytes never returns.
        val mappedProportion = VmReader.toRatio(mappedBytes)
        val data = VmInfo()
        data.mappedBytes = mappedBytes
        data.mappedProportion = mappedProportion
        report(data)
    }
}
