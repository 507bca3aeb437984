package com.dalveren.luban.base.filecache.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time formats of the APM cache files and event ids.
 */
object CacheTimeFormats {

    class TimeFormat(private val pattern: String) {
        fun now(): String = SimpleDateFormat(pattern, Locale.US).format(Date())
    }

    val dateTimeFormat = TimeFormat("yyyy-MM-dd HH:mm:ss.SSS")
}
