/*
 * Handles non-fatal error reporting. Each throwable passes the feature toggle and a sampling gate
 * chosen by its type, then goes to PortalReportUtils together with this module's file lock, file
 * manager and reportData callback. install draws session-wide flags for critical reports into the
 * companion, and reportInner and NonFatalTask.moduleSampled read them; until install runs,
 * needReportNonfatalCritical stays false. Default-type gating instead uses the rate and attribute
 * flag that NonFatalTask.run copies into its companion. After a critical NonFatalInfo uploads, a
 * log task is requested for its event id.
 */
package com.dalveren.luban.module.nonfatal.business

import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.aptlog.LogTaskSource
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.portal.PortalReportUtils
import com.dalveren.luban.module.nonfatal.data.NonFatalInfo
import com.dalveren.luban.module.portal.BasePortalModule
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.report.reporter_http.PortalReporter
import com.dalveren.luban.toggle.FeatureFlags
import app.monitor2.ReportableEvent
import sampling.TaskSampler
import java.io.File

class NonFatalModule : BasePortalModule(), NonFatalModuleApi {

    companion object {
        private const val TAG = "NON_FATAL_Module"
        private const val FILE_DIR = "non_fatal"

        // session-level sampling results for critical non-fatal reports, set in install()
        var needReportNonfatalCritical: Boolean = false
        var isCriticalAttributeSampled: Boolean = true
    }

    override fun install() {
        try {
            val bugsnagMonitor = CcmsConfig.bugsnagMonitor
            // A missing config falls back to a rate of 0.
            needReportNonfatalCritical = TaskSampler.sampleByPercent(
                bugsnagMonitor?.nonFatalCriticalRate
                    ?: 0
            )
            // This only logs the miss; reportInner consults the flag for each critical report when
            // session sampling is enabled.
            if (!needReportNonfatalCritical && FeatureFlags.isCriticalSessionSampleEnabled()) {
                LLog.logInfo("TaskManager", "Nonfatal_critical use session sample, not hit sample")
            }

            // A missing config falls back to 100; this flag becomes the sampled value for critical
            // reports and feeds NonFatalTask.moduleSampled.
            isCriticalAttributeSampled = TaskSampler.sampleByPercent(
                CcmsConfig.bugsnagMonitor?.nonFatalCriticalAttributeSampleRate ?: 100
            )
        } catch (e: Throwable) {
            // A failure keeps whatever was already assigned: if the first draw throws,
            // needReportNonfatalCritical stays false and isCriticalAttributeSampled stays true.
            e.printStackTrace()
        }
    }

    override suspend fun onReportSucceed(info: ReportableEvent?) {
        // Only non-fatal events get follow-up; anything else, including null, is ignored.
        if (info !is NonFatalInfo) {
            return
        }
        if (info.isCriticalNonFatal()) {
            // The rate falls back to 0 when config is absent, and the reported event's uuid is
            // passed under event_uuid.
            val sampleRate = CcmsConfig.bugsnagMonitor?.nonFatalCriticalLogRate ?: 0
            val extraMap = mutableMapOf<String, String>().apply {
                put("event_uuid", getEventId(info))
            }
            // If getService returns null, no log task is requested.
            SpearRegistry.getService<AptLogModuleApi>()?.handleLogTask(LogTaskSource.CRITICAL_NONFATAL, sampleRate, extraMap)
        }
    }

    override fun taskFactory(): TaskHolder {
        // The factory captures the toggle state and config as they are at this call.
        return NonFatalTaskFactory(
            FeatureFlags.isNonFatalEnabled(),
            CcmsConfig.bugsnagMonitor
        )
    }

    override fun fileCacheDir(): CacheDirectory {
        return FileCacheService.getCacheDir(FILE_DIR, true, cleanStrategy = CleanStrategies.tenMbStrategy)
            .apply { directory.makeDirsSafely() }
    }

    override fun createInfo(json: String): ReportableEvent = NonFatalInfo(json)

    override fun createExtraInfo(): ReportableEvent? = null

    override fun extraReporter(eventUUID: String, file: File, appVersion: String, buildUuid: String): TaskSampler? = null

    override fun reporter(): TaskSampler = PortalReporter.instance

    override fun canReport() = FeatureFlags.isNonFatalEnabled()

    /**
     * Plain reports use DEFAULT with no extras or issue id, so they go through the per-mille gate.
     */
    override fun report(t: Throwable) {
        reportInner(t, NonFatalModuleApi.NonFatalType.DEFAULT, null, null)
    }

    override fun report(t: Throwable, type: NonFatalModuleApi.NonFatalType, extra: Map<String, String>, criticalNonFatalIssueId: String?) {
        reportInner(t, type, extra, criticalNonFatalIssueId)
    }

    private fun reportInner(
        t: Throwable,
        type: NonFatalModuleApi.NonFatalType,
        extra: Map<String, String>?,
        criticalNonFatalIssueId: String?
    ) {
        // Direct report calls are dropped here when the toggle is off, independent of canReport.
        if (!FeatureFlags.isNonFatalEnabled()) {
            LLog.v(
                TAG,
                "drop non fatal info because of toggle is off"
            )
            return
        }

        if (type == NonFatalModuleApi.NonFatalType.DEFAULT) {
            // The rate is whatever NonFatalTask.run last copied, 0 before any run; the log message
            // states it out of 1000.
            if (!TaskSampler.sampleByPerMille(NonFatalTask.sampleRate)) {
                LLog.v(
                    TAG,
                    "drop non fatal info because of sample rate ${NonFatalTask.sampleRate}/1000"
                )
                return
            }
        } else if (type == NonFatalModuleApi.NonFatalType.CRITICAL) {
            // With session sampling on, the decision drawn once in install applies to every
            // critical report; otherwise each critical report is drawn separately by percent.
            if (FeatureFlags.isCriticalSessionSampleEnabled()) {
                if (!needReportNonfatalCritical) {
                    // The rate is read here only for the log message.
                    val sampleRate = CcmsConfig.bugsnagMonitor?.nonFatalCriticalRate ?: 0
                    LLog.v(
                        TAG,
                        "drop non crucial fatal info because of sample rate by session $sampleRate"
                    )
                    return
                }
            } else {
                val sampleRate = CcmsConfig.bugsnagMonitor?.nonFatalCriticalRate ?: 0
                if (!TaskSampler.sampleByPercent(sampleRate)) {
                    LLog.v(
                        TAG,
                        "drop non crucial fatal info because of sample rate $sampleRate"
                    )
                    return
                }
            }
        }

        // Because these whens are used as expressions, they must cover every NonFatalType, so a
        // new type needs a branch in each.
        val monitorEventType = when (type) {
            NonFatalModuleApi.NonFatalType.DEFAULT -> PortalEventType.NON_FATAL
            NonFatalModuleApi.NonFatalType.CRITICAL -> PortalEventType.NON_FATAL_CRITICAL
        }

        // Default reports take the attribute flag from the last task run; critical ones use the
        // flag drawn in install.
        val sampled = when (type) {
            NonFatalModuleApi.NonFatalType.DEFAULT -> NonFatalTask.sampled
            NonFatalModuleApi.NonFatalType.CRITICAL -> isCriticalAttributeSampled
        }

        PortalReportUtils.reportNonFatalData(t, monitorEventType, fileLock, fileMgr, ::reportData, extra, criticalNonFatalIssueId, sampled)
    }

    /**
     * NonFatalTask.reportAllExistsData calls back into this through the service registry.
     */
    override suspend fun reportExistsData() {
        reportAllExistsData()
    }
}
