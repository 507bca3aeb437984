/*
 * NonFatalModuleApi implementation in which both report overloads and reportExistsData have empty
 * bodies, so every reported throwable and extra is dropped.
 */
package app.reporting

import com.dalveren.luban.api.nonfatal.NonFatalModuleApi

class NonFatalReporter : NonFatalModuleApi {

    override fun report(t: Throwable) {
    }

    override fun report(
        t: Throwable,
        type: NonFatalModuleApi.NonFatalType,
        extra: Map<String, String>,
        criticalNonFatalIssueId: String?
    ) {
    }

    override suspend fun reportExistsData() {
    }
}
