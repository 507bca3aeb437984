/*
 * Filters custom events and forwards them to the protobuf reporter with a sample rate. CustomTask
 * stores the report-all switch and a sample-rate map keyed by event type through the setters. Each
 * report call then drops the event unless report-all is on or the event is a 9007 event on a fresh
 * install. Events that pass are copied into a CustomInfo and handed over as a CustomPbInfo,
 * through either report or reportImmediately.
 */
package app.task2

import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.custom.data.CustomEvent
import com.dalveren.luban.module.custom.data.CustomInfo
import com.dalveren.luban.module.custom.data.CustomPbInfo
import com.dalveren.luban.report.reporter_pb.PbReporter

class CustomEventReporter {
    companion object CustomEventHelper {
        /**
         * Defaults to false, so until setReportAll runs, only fresh-install 9007 events pass the
         * filter.
         */
        private var reportAll: Boolean = false
        private var sampleRates: Map<Int, Int>? = null

        fun reportEvent(event: CustomEvent) {
            val isYesterdayFreshInstall = shouldReport(event)
            if (!isReportAll() && !isYesterdayFreshInstall) {
                return
            }
            val info = buildInfo(event)
            val sample =
                if (isYesterdayFreshInstall) 100 else getSampleRates()?.get(info.eventType) ?: 0
            PbReporter.report(CustomPbInfo(info), true, sample)
        }

        fun reportEventSync(event: CustomEvent, syncReport: Boolean) {
            val isYesterdayFreshInstall = shouldReport(event)
            if (!isReportAll() && !isYesterdayFreshInstall) {
                return
            }
            val info = buildInfo(event)
            val sample =
                if (isYesterdayFreshInstall) 100 else getSampleRates()?.get(info.eventType) ?: 0
            // Filters and samples the same way as reportEvent and passes syncReport on to
            // reportImmediately.
            PbReporter.reportImmediately(CustomPbInfo(info), true, sample, syncReport)
        }

        fun buildInfo(event: CustomEvent): CustomInfo {
            val info = CustomInfo(event.getEventType())
            info.values = event.getValues()
            info.dimensions = event.getDimensions()
            info.extra = event.getExtra()
            return info
        }

        private fun getSampleRates(): Map<Int, Int>? {
            return sampleRates
        }

        private fun isReportAll(): Boolean {
            return reportAll
        }

        // Event type 9007 is reported in full on a fresh install
        private fun shouldReport(event: CustomEvent): Boolean {
            return event.getEventType() == 9007 && AppUtils.isFreshInstall
        }

        fun setSampleRates(sampleRates: Map<Int, Int>?) {
            this.sampleRates = sampleRates
        }

        fun setReportAll(reportAll: Boolean) {
            this.reportAll = reportAll
        }
    }
}
