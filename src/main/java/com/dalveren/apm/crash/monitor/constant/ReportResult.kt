package com.dalveren.apm.crash.monitor.constant

/** How a real-time crash upload ended, as the executor logs it. */
enum class ReportResult(val value: String) {
    REALTIME_REPORT_SUCCESS("success"),
    REALTIME_REPORT_FAILURE("failure"),
    REALTIME_REPORT_TIMEOUT("timeout")
}
