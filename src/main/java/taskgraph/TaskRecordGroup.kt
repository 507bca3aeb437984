/*
 * TaskRecord that also holds member tasks by integer id and appends a summary of each member to
 * its own toString.
 */
package taskgraph

class TaskRecordGroup : TaskRecord() {
    var taskMap: HashMap<Int, TaskRecord> = hashMapOf()

    fun describeTasks(): String {
        // Entries follow HashMap iteration order, and the thread ids shown come from the group
        // rather than from each member.
        val tasks = taskMap.map {
            "${it.value.taskName}($mainThreadId:$threadId)/T:${it.value.totalExecutionTime}ms/D:${it.value.dispatchTime}ms/S:${it.value.runningTime}ms/C:${it.value.cpuTime}ms"
        }
        return tasks.toString()
    }

    override fun toString(): String {
        val desc = describeTasks()
        return "$taskName[$dispatcher($mainThreadId:$threadId)/T:${totalExecutionTime}ms/D:${dispatchTime}ms/S:${runningTime}ms/C:${cpuTime}ms]$desc"
    }
}
