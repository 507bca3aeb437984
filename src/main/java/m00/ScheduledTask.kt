package m00

/** A task that runs again every intervalMs. */
interface ScheduledTask {
    val intervalMs: Long
}
