/*
 * Request record that logTCPRequest serializes to JSON with Gson.
 */
package com.dalveren.app.util.log

data class TRQData(
        val cmd: Int,
        val serviceId: Int?,
        val subCmd: Int?,
        val requestID: String?
)
