/*
 * Sends errors and debug messages to MmsLog with each tag prefixed by "MMSImageLoader|". Debug
 * messages go out at info level.
 */
package com.dalveren.sz.mmsimageloader.utils

import app.device.MmsLog

object ImageLoaderLog {
    fun logError(tag: String, message: String, e: Throwable) {
        MmsLog.logErrorWithThrowable("MMSImageLoader|" + tag, message, e)
    }

    fun logDebug(tag: String, message: String) {
        MmsLog.logInfo("MMSImageLoader|" + tag, message)
    }
}
