package monitor

/** One bit per monitor task name, ORed into ApmConfig.monitorFlags when the task is added. */
object MonitorConfig {
    val monitorMap: Map<String, Long> = mapOf(
        "activity" to 1L,
        "block" to (1L shl 1),
        "fps" to (1L shl 2),
        "startup" to (1L shl 3),
        "storage" to (1L shl 4),
        "thread" to (1L shl 5),
        "resource" to (1L shl 6),
        "memory_ceiling" to (1L shl 7),
        "leak" to (1L shl 8),
        "okhttp" to (1L shl 9),
        "crash" to (1L shl 10)
    )
}
