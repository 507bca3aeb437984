/*
 * Builds the "HTTP" TaskProperty once, substituting a default HttpNetworkMonitor when config is
 * null, and shares that property with every HttpTask it creates.
 */
package httptask

import com.dalveren.luban.ccms.CcmsConfig.HttpNetworkMonitor
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class HttpTaskFactory(toggleOn: Boolean, config: HttpNetworkMonitor?): TaskHolder {
    override val property: TaskProperty  =
        TaskProperty("HTTP", 1, config?: HttpNetworkMonitor(), toggleOn, true)

    override fun getTask(): Task {
        return HttpTask(property)
    }

}
