package com.dalveren.foody.sslpining

import com.dalveren.android.log.impl.LogManager

/** Where SSL pinning writes its log lines; the app hands it in through [SSLPiningParams]. */
object SSLPiningLogger {
    fun e(tag: String, msg: String) = LogManager.error(tag) { msg }

    fun i(tag: String, msg: String) = LogManager.info(tag) { msg }

    fun debug(tag: String, msg: String) = LogManager.debug(tag) { msg }
}
