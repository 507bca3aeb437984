package com.dalveren.luban.report

/**
 * The kinds of crash whose upload stages CrashEventReporter tracks; each gets its own name in the
 * report key.
 */
enum class ReportCrashType {
    NATIVE_CRASH,
    JAVA_CRASH,
    ANR,
    RN_CRASH,
    DRE_ERROR,
    FRAME_GRAPH
}
