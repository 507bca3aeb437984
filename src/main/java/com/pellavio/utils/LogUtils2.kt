package com.pellavio.utils

import com.dalveren.android.log.impl.LogManager

/** The app's log calls with lazily built messages, written through the app's LogManager. */
object LogUtils2 {
    @JvmStatic
    fun verbose(tag: String, msg: () -> String) = LogManager.verbose(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: () -> String) = LogManager.debug(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: () -> String) = LogManager.info(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: () -> String) = LogManager.warn(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: () -> String) = LogManager.error(tag, msg)
}
