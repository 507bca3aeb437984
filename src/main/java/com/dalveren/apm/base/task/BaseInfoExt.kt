/*
 * Each helper launches a background coroutine, waits for a startup signal and then acts on a
 * TaskInfo. cacheIssue and report wait for task readiness and skip tasks that are disabled.
 * cacheIssue saves the task to ApmCache, while report uploads it. configReport waits for config
 * readiness instead and uploads with no enabled check. constructParams builds the upload payload
 * from the task, the current base info and the module config registered under the task name.
 */
package com.dalveren.apm.base.task

import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.ProcessUtil
import moduleconfig.BaseModuleConfig
import taskinfo.TaskInfo
import report.ReportInfo
import com.dalveren.luban.threads.CoroutineDispatchers
import apmconfig.ApmConfig
import startup.StartupSignals
import uploader.BaseInfoProvider
import uploader.ReportUploader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 只进行对问题信息入库
 */
fun cacheIssue(
    taskInfo: TaskInfo
) {
    val config = ApmConfig
    val name = taskInfo.name
    GlobalScope.launch(context = CoroutineDispatchers.background) {
        // 等待任务就绪
        StartupSignals.taskReady().await()
        // The enabled check runs only after the await, not when the helper is called.
        if (config.isTaskEnabled(name)) {
            ApmCache.save(taskInfo)
        } else {
            ApmLog.d("ApmContext", "[ensureTask] name:$name disable")
        }
    }
}
/**
 * 问题信息上报
 */
fun report(
    taskInfo: TaskInfo
) {
    val config = ApmConfig
    val name = taskInfo.name
    GlobalScope.launch(context = CoroutineDispatchers.background) {
        // 等待任务就绪
        StartupSignals.taskReady().await()
        if (config.isTaskEnabled(name)) {
            ReportUploader.upload(constructParams(taskInfo))
        } else {
            ApmLog.d("ApmContext", "[ensureTask] name:$name disable")
        }
    }
}
/**
 * 获取配置信息上报
 */
fun configReport(
    taskInfo: TaskInfo
) {
    GlobalScope.launch(context = CoroutineDispatchers.background) {
        // 等待配置就绪
        StartupSignals.configReady().await()
        ReportUploader.upload(constructParams(taskInfo))
    }
}
/**
 * 构造上报对象
 */
internal fun constructParams(
    taskInfo: TaskInfo
): ReportInfo {
    val config = ApmConfig
    // A task name with no entry gives a null configInfo.
    val addition = config.remoteConfig().moduleConfigs()[taskInfo.name] as BaseModuleConfig?
    val baseInfo = BaseInfoProvider.current()
    // 对于进程为空的设置为默认当前的值
    if (taskInfo.processName.isNullOrBlank()) {
        // This changes the caller's TaskInfo in place, so the filled process name stays on it
        // after return.
        taskInfo.processName = ProcessUtil.getPackageProcessName(config.context())
    }
    return ReportInfo(
        taskInfo = taskInfo,
        baseInfo = baseInfo,
        configInfo = addition
    )
}
