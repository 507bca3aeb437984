package taskcondition

/** A task that runs again after intervalMillis. */
interface TaskCondition {
    val intervalMillis: Long
}
