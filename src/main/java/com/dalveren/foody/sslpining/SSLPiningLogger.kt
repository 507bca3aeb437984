package com.dalveren.foody.sslpining

/**
 * Log sink the pinning service writes to; the app supplies one through [SSLPiningParams].
 */
interface SSLPiningLogger {
    fun i(tag: String, msg: String)

    fun e(tag: String, msg: String)

    fun debug(tag: String, msg: String)
}
