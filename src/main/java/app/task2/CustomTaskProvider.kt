/*
 * Supplies a new CustomTask on each call, built from a CUSTOM property that holds the toggle and
 * the given monitor config, or a default config when that is null.
 */
package app.task2

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class CustomTaskProvider(toggleOn: Boolean, config: CcmsConfig.CustomEventMonitor?) : TaskHolder {
    override val property = TaskProperty(
        "CUSTOM",
        1,
        config ?: CcmsConfig.CustomEventMonitor(),
        toggleOn,
        true,
    )

    override fun getTask(): Task =
        CustomTask(property)
}
