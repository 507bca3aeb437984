package taskinfo

/** What a monitor task reports: the task's name and the process it was measured in. */
open class TaskInfo(val name: String) {
    var processName: String? = null
}
