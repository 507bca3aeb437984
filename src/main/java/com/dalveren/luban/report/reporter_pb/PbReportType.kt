/*
 * Chooses which sampling scale PbReporter.report applies to the sample rate.
 */
package com.dalveren.luban.report.reporter_pb

enum class PbReportType(value: String) {
    HUNDRED_PERCENT_SYSTEM("hundred"),
    THOUSAND_PERCENT_SYSTEM("thousand")
}
