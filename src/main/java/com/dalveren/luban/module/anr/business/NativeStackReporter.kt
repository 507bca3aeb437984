/*
 * Declares one call that reports a native stack trace with logPath, sigPath and nativeReportPath,
 * returning a Boolean result.
 */
package com.dalveren.luban.module.anr.business

import com.dalveren.luban.common.model.portal.PortalInfo

interface NativeStackReporter {

    fun reportNativeStack(
        nativeStackTrace: List<PortalInfo.StacktraceElement>,
        logPath: String,
        sigPath: String,
        fromMyPid: Boolean,
        nativeReportPath: String
    ): Boolean

}
