package scheduler

/** Work a module's task runs. */
interface Task {
    suspend fun run()
}
