/*
 * Supplies the launch task: a fixed TaskProperty named LAUNCH whose config falls back to a default
 * LaunchMonitor, plus a new LaunchTask sharing that property on each getTask call.
 */
package app.launch3

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class LaunchTaskProvider(toggleOn: Boolean, config: CcmsConfig.LaunchMonitor?) : TaskHolder {

    override val property = TaskProperty(
        "LAUNCH",
        1,
        config ?: CcmsConfig.LaunchMonitor(),
        toggleOn,
        false
    )

    override fun getTask(): Task = LaunchTask(property)
}
