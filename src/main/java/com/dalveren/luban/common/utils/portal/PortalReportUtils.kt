/*
 * Records a non-fatal error in the background. The throwable and its context are serialized to
 * JSON, written into a new json file in a cache directory while an optional lock is held, and the
 * file is handed to a caller-supplied report callback. The callback always receives the default
 * reported scene and the id NoId. The caller never waits and never sees a failure; errors are only
 * logged.
 */
package com.dalveren.luban.common.utils.portal

import android.text.TextUtils
import com.dalveren.luban.base.filecache.extension.appendSafely
import com.dalveren.luban.base.filecache.extension.createFileSafely
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.reporter.ReportedScene
import com.dalveren.luban.common.utils.gson.GsonUtils2
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import java.io.File
import java.util.concurrent.locks.Lock
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object PortalReportUtils {
    private const val TAG = "PortalReportUtils"

    /**
     * Returns at once, because the work runs on ioDispatcher in SafeGlobalScope.
     * isAttributeSampled is passed to createPortalInfo as sampled.
     */
    fun reportNonFatalData(
        t: Throwable,
        eventType: PortalEventType,
        fileLock: Lock?,
        fileMgr: CacheDirectory?,
        reportData: (File?, String, String) -> Job?,
        extra: Map<String, String>?,
        criticalNonFatalIssueId: String?,
        isAttributeSampled: Boolean = true
    ) {
        SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
            try {
                GsonUtils2.toJson(
                    PortalConfig.createPortalInfo(
                        t = t,
                        eventType = eventType,
                        extra = extra,
                        criticalNonFatalIssueId = criticalNonFatalIssueId,
                        sampled = isAttributeSampled
                    )
                ).let { info ->
                    LLog.logBox(TAG, info, "collect non fatal error")
                    // Empty JSON stops here, before the lock is taken or any file is created.
                    if (TextUtils.isEmpty(info)) {
                        return@launch
                    }
                    try {
                        // The lock covers file creation, writing and the reportData call, and
                        // finally releases it even if one of them throws. The Job that reportData
                        // returns is not awaited, so the lock is released as soon as reportData
                        // returns.
                        fileLock?.lock()
                        // With no fileMgr the file is null, yet reportData is still called with
                        // it.
                        val f = fileMgr?.createFileSafely(suffix = "json")
                        f?.appendSafely {
                            append(info)
                        }
                        val scene = ReportedScene.DEFAULT.value
                        val id = "NoId"
                        reportData(f, scene, id)
                    } finally {
                        fileLock?.unlock()
                    }
                }
            } catch (e: Throwable) {
                LLog.logException(
                    TAG,
                    e,
                    "report error "
                )
            }
        }
    }
}
