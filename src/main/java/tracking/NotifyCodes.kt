package tracking

/**
 * The parts of a push's comma-split parameter, by position: noticode, task_id, action_id.
 * A part that is not there is null.
 */
class NotifyCodes(private val parts: Array<String>) {
    val taskId: String? get() = parts.getOrNull(1)
    val actionId: String? get() = parts.getOrNull(2)

    fun noticode(): String? = parts.getOrNull(0)
}
