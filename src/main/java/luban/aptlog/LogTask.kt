package luban.aptlog

data class LogTask(
    @qm.c_2("task_id")
    private val taskId: Long?,
    @qm.c_2("task_token")
    private val taskToken: String?,
    @qm.c_2("user_id")
    private val userId: String?,
    @qm.c_2("device_id")
    private val deviceId: String?,
    @qm.c_2("source")
    private val serverSource: String?,
    @qm.c_2("body")
    private val taskMsg: String?,
    @qm.c_2("trace_id")
    private val traceId: String?
) {
    companion object
}
