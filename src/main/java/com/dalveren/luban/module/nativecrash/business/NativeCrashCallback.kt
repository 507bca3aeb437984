/*
 * Defines the single callback through which a native crash is handed on, with its thread, error,
 * log path and optional stack and abort message.
 */
package com.dalveren.luban.module.nativecrash.business

import com.dalveren.luban.common.model.portal.PortalInfo

interface NativeCrashCallback {
    fun reportCrash(
        isMainThread: Boolean,
        crashThreadName: String,
        errClass: String,
        errMsg: String,
        nativeLogPath: String,
        nativeStackTrace: List<PortalInfo.StacktraceElement>?,
        abortMessage: String?
    )
}
