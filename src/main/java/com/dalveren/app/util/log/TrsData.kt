/*
 * Carries a command code, a request ID and optional service, sub-command and error codes, printed
 * under the label TRSData.
 */
package com.dalveren.app.util.log

data class TrsData(
    val cmd: Int,
    val serviceId: Int?,
    val subCmd: Int?,
    val requestID: String,
    val error: Int?,
) {
    override fun toString(): String {
        return "TRSData(cmd=$cmd, serviceId=$serviceId, subCmd=$subCmd, requestID=$requestID, error=$error)"
    }
}
