/*
 * Gives times on the server clock, which is the device wall clock plus an offset from the SDK
 * options, and derives the boot moment on that clock.
 */
package com.dalveren.apm.base.utils

import android.annotation.SuppressLint
import android.os.SystemClock
import apmconfig.ApmConfig
import java.text.SimpleDateFormat
import java.util.Date
import com.dalveren.apm.base.extension.LazyFactory

@SuppressLint("SimpleDateFormat")
object TimeUtil {
    private val systemStartupTimeLazy =
        LazyFactory.create {
            // Boot time is server time minus time since boot: for example, 1,000,000 minus 400,000
            // gives 600,000. It is held in a Lazy, so it reflects the offset at the moment it is
            // first computed.
            getServerTime() - SystemClock.elapsedRealtime()
        }

    fun getServerTime(): Long {
        return System.currentTimeMillis() + ApmConfig.getOptions().getClock().getOffsetMillis()
    }

    private val currentDateLazy =
        LazyFactory.create {
            formatDate(getServerTime())
        }

    fun formatDate(time: Long): String {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. It uses the default time zone.
        val format = SimpleDateFormat("yyyyMMdd")
        return format.format(Date(time))
    }

    //boot time  ms
    fun getSystemStartupTime(): Long {
        return systemStartupTimeLazy.value
    }
}
