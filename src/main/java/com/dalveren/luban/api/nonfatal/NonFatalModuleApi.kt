package com.dalveren.luban.api.nonfatal

/**
 * Records caught exceptions as non-fatal events (NonFatalModule); CRITICAL ones are sampled apart.
 */
interface NonFatalModuleApi {
    enum class NonFatalType { DEFAULT, CRITICAL }

    fun report(t: Throwable)

    fun report(t: Throwable, type: NonFatalType, extra: Map<String, String>, criticalNonFatalIssueId: String?)

    suspend fun reportExistsData() {}
}
