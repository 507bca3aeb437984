package report

import moduleconfig.BaseModuleConfig
import taskinfo.TaskInfo
import uploader.BaseInfoProvider

/** One report as it is uploaded: the task's data, the app and device info and the module config. */
class ReportInfo(
    val taskInfo: TaskInfo,
    val baseInfo: BaseInfoProvider.BaseInfo,
    val configInfo: BaseModuleConfig?
)
