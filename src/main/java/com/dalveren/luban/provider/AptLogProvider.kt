/*
 * Optional logging sink for non-fatal errors, log task uploads and formatted messages; every
 * default body does nothing.
 */
package com.dalveren.luban.provider

import androidx.annotation.Keep
import luban.aptlog.LogTask

@Keep
interface AptLogProvider {

    @Keep
    fun logNonFatal(exception: Throwable) {}

    @Keep
    fun uploadLog(task: LogTask) {}

    @Keep
    fun aptLog(upload: Boolean, format: String, vararg args: Any?) {}

}
