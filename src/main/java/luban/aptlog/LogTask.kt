/*
 * Gson-mapped holder for one log task, with every field nullable so missing JSON keys become null.
 */
package luban.aptlog

/**
 * Some JSON names differ from the property names: "source" maps to serverSource and "body" to
 * taskMsg. Private properties still take part in equals, hashCode, toString and copy.
 */
data class LogTask(
    @com.google.gson.annotations.SerializedName("task_id")
    private val taskId: Long?,
    @com.google.gson.annotations.SerializedName("task_token")
    private val taskToken: String?,
    @com.google.gson.annotations.SerializedName("user_id")
    private val userId: String?,
    @com.google.gson.annotations.SerializedName("device_id")
    private val deviceId: String?,
    @com.google.gson.annotations.SerializedName("source")
    private val serverSource: String?,
    @com.google.gson.annotations.SerializedName("body")
    private val taskMsg: String?,
    @com.google.gson.annotations.SerializedName("trace_id")
    private val traceId: String?
) {
    companion object
}
