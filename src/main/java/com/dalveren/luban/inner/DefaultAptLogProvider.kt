/*
 * Implements AptLogProvider by calling the interface defaults for formatted logging, non-fatal
 * throwables and log task upload. Each override is kept by @Keep.
 */
package com.dalveren.luban.inner

import androidx.annotation.Keep
import com.dalveren.luban.provider.AptLogProvider
import luban.aptlog.LogTask

internal class DefaultAptLogProvider: AptLogProvider {

    @Keep
    override fun aptLog(upload: Boolean, msgFormat: String, vararg msg: Any?) {
        // The vararg is re-spread so the default receives the original arguments one by one.
        super.aptLog(upload, msgFormat, *msg)
    }

    @Keep
    override fun logNonFatal(throwable: Throwable) {
        super.logNonFatal(throwable)
    }

    @Keep
    override fun uploadLog(logTask: LogTask) {
        super.uploadLog(logTask)
    }

}
