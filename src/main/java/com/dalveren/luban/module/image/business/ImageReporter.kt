/*
 * Holds the enabled flag and sample rate, which ImageTask sets, and passes both, with each
 * converted record, to PbReporter. Until the task runs, they stay disabled and 0.
 */
package com.dalveren.luban.module.image.business

import com.dalveren.luban.module.image.data.ImagePbInfo
import com.dalveren.luban.report.reporter_pb.PbReporter
import monitor.image.ImageInfo

object ImageReporter {
    private var sampleRate: Int = 0
    private var enabled = false

    @Suppress("unused")
    val isReportable: Boolean
        get() = enabled && sampleRate > 0

    fun report(cache: ImageInfo) {
        PbReporter.report(
            ImagePbInfo(cache),
            enabled,
            sampleRate
        )
    }

    fun setSampleRate(sampleRate: Int) {
        this.sampleRate = sampleRate
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
