/*
 * Holds process-wide page loading settings in a companion object. PageLoadingTask.run sets the
 * sample rate and the enabled flag, and onActivityCreated reads them. Until run executes, the rate
 * is 0 and tracking stays off.
 */
package com.dalveren.luban.module.pageloading.business

import com.dalveren.luban.module.pageloading.data.PageLoadingInfo
import com.dalveren.luban.module.pageloading.data.PageLoadingPbInfo
import com.dalveren.luban.report.reporter_pb.PbReporter

class PageLoadingMetrics {
    companion object {
        private var sampleRate = 0
        private var enabled = false
        fun getSampleRate(): Int {
            return sampleRate
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        fun setSampleRate(rate: Int) {
            sampleRate = rate
        }

        fun setEnabled(enable: Boolean) {
            enabled = enable
        }

        fun report(info: PageLoadingInfo) {
            // The current enabled flag is passed along with each protobuf record.
            PbReporter.report(PageLoadingPbInfo(info), isEnabled())
        }
    }
}
