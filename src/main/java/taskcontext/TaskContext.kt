package taskcontext

/**
 * What a task provider's build step is handed when it builds its tasks.
 */
class TaskContext
