package com.dalveren.apm.base.task

import reportpayload.ReportPayload

/** Queues a crash payload for upload like any monitor's report. */
fun sendPayload(payload: ReportPayload) {
    report(payload)
}
