/*
 * Gives the task framework a RENVIVIA property and a new RenviViaTask on each getTask call, all
 * sharing one property.
 */
package tcp.task

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class TcpTaskProvider(
    toggleOn: Boolean,
    config: CcmsConfig.TcpNetworkMonitor?) : TaskHolder {
    /**
     * A null config is replaced by a default TcpNetworkMonitor.
     */
    override val property: TaskProperty = TaskProperty(
        name = "RENVIVIA",
        dispatchThreadTag = 1,
        toggleOn = toggleOn,
        autoFinish = true,
        config = config ?: createDefaultConfig()
    )

    override fun getTask(): Task = RenviViaTask(property)

    private fun createDefaultConfig() = CcmsConfig.TcpNetworkMonitor()
}
