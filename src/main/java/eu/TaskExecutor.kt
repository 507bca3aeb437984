package eu

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * An executor of init work, backed by a pool of its own threads; InitManager keeps one for
 * business background work and one for IO.
 */
class TaskExecutor(private val pool: ExecutorService) : Executor by pool
