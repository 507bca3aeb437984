package com.dalveren.apm.crash.monitor.config

/**
 * Keys of a crash report: the ones the collectors gather (STACK_TRACE ... EXTRA_FILE) and the
 * fields they, the reporter and the executor fill in.
 */
enum class ReportField {
    STACK_TRACE,
    DEVICE_INFO,
    THREAD,
    LOGCAT,
    RESOURCE,
    LOOPER,
    EXTRA_FILE,
    CRASH_TYPE,
    USER_COMMENT,
    ABORT_MESSAGE,
    JAVA_STACK_TRACE,
    NATIVE_STACK_TRACE,
    STACK_TRACE_NAME,
    STACK_TRACE_MESSAGE,
    STACK_TRACE_METHODS,
    STACK_TRACE_HASH,
    PROCESS_LAUNCH_TIME,
    USER_CRASH_DATE,
    FILE_PATH,
    IS_OOM,
    PID
}
