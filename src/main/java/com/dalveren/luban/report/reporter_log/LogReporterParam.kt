/*
 * Describes the log upload event: it is marked as HTTP data and named LogReporter. Its URL is the
 * test collector when AppContextHolder.isEnabled is true, and the production collector otherwise.
 */
package com.dalveren.luban.report.reporter_log

import app.context.AppContextHolder
import app.monitor2.ReportableEvent

class LogReporterParam : ReportableEvent {

  override fun isHTTPData(): Boolean = true

  override fun reportUrl(): String {
    return if (AppContextHolder.isEnabled) {
      //测试环境
      "https://collector.test.example/logcat-receiver/api/v1/logcat/uploadDetail"
    } else {
      //生产环境
      "https://collector.example/logcat-receiver/api/v1/logcat/uploadDetail"
    }
  }

  override fun taskName(): String = "LogReporter"
}
