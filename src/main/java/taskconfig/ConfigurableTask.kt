package taskconfig

/** A task that reads its settings from its module config before it first runs. */
interface ConfigurableTask {
    suspend fun beforeRun()
}
