package apmtask

/** Switches of a task: a disabled task does not run, a once-only task does not repeat. */
interface TaskControl {
    fun isEnabled(): Boolean = true

    fun isOnce(): Boolean = false
}
