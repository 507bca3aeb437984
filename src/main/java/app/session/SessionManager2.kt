/*
 * Keeps the single in-memory session for this process. startNewSession makes a random id and
 * publishes it through AppUtils.sourceTag. In the main process it also saves the id to shared
 * preferences, where SessionIdStore reads it. getCurrentSession returns null until startNewSession
 * has run.
 */
package app.session

import android.content.Context
import app.context.AppContextHolder
import app.log.breadcrumb.BreadcrumbTimeFormat
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.common.ProcessInfoUtils
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.utils.app.AppUtils
import java.util.Date
import java.util.UUID

object SessionManager2 {
    private var currentSession: PortalInfo.SessionInfo? = null

    /**
     * Each call overwrites the event counts before returning, so the caller always gets handled =
     * 1 and unhandled = 0, whatever was set before.
     */
    fun getCurrentSession(): PortalInfo.SessionInfo? {
        currentSession?.events?.handled = 1
        currentSession?.events?.unhandled = 0
        return currentSession
    }

    fun startNewSession() {
        currentSession = PortalInfo.SessionInfo().apply {
            // The same UUID becomes the global source tag, the saved main-process id and this
            // session's id, so all three match.
            AppUtils.sourceTag = UUID.randomUUID().toString()
            try {
                // Only the main process writes the shared id. apply() saves asynchronously, so a
                // read right after may not see it yet.
                if (ProcessInfoUtils.isMainProcess()) {
                    AppContextHolder.getContext()
                        ?.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
                        ?.edit()
                        ?.putString("main_process_session_id", AppUtils.sourceTag)
                        ?.apply()

                    LLog.logVerbose("Session", "New sessionID reset in main process")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            id = AppUtils.sourceTag
            startedAt = BreadcrumbTimeFormat.formatTimestamp(Date())
            events = PortalInfo.SessionCounts()
        }

        LLog.logJson("Session", currentSession, "start a new session:")
    }
}
