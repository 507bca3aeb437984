package com.dalveren.luban.module.reporter

/**
 * Which path a network record reaches NetInfoReporter by: INNER_REPORTER for the records luban's
 * own interceptors and event listener collect, API_REPORTER for the records the host hands in
 * through the network module's report API. NetInfoReporter reads a different sample config for
 * each.
 */
enum class ReporterType {
    INNER_REPORTER,
    API_REPORTER
}
