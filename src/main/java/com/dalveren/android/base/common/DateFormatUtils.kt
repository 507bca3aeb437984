/*
 * Formats epoch milliseconds with one of five fixed patterns. Each pattern has its own
 * SimpleDateFormat per thread, because that class is not thread-safe. formatTimeInZone turns an
 * optional zone id into a TimeZone, then formatTime gets the thread's formatter for the pattern,
 * sets the zone on it and formats the date. A pattern that is not in the map gives an empty
 * string.
 */
package com.dalveren.android.base.common

import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatUtils {

    /**
     * The caller's pattern must match one of these keys exactly; any other string finds no
     * formatter.
     */
    val dateFormatMap: HashMap<String, ThreadLocal<SimpleDateFormat>> by lazy {
        hashMapOf(
            "yyyy-MM-dd" to object : ThreadLocal<SimpleDateFormat>() {
                override fun initialValue() = SimpleDateFormat("yyyy-MM-dd")
            },
            "yyyy-MM-dd HH:mm:ss" to object :
                    ThreadLocal<SimpleDateFormat>() {
                override fun initialValue() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            },
            "dd MMM yyyy, HH:mm" to object :
                    ThreadLocal<SimpleDateFormat>() {
                override fun initialValue() = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault())
            },
            "HH:mm" to object : ThreadLocal<SimpleDateFormat>() {
                override fun initialValue() = SimpleDateFormat("HH:mm")
            },
            "mm:ss" to object : ThreadLocal<SimpleDateFormat>() {
                override fun initialValue() = SimpleDateFormat("mm:ss")
            }
        )
    }

    @Throws(IllegalArgumentException::class)
    fun formatTime(milSecond: Long, pattern: String, timeZone: TimeZone): String {
        val date: Date = Date(milSecond)
        val timeFormat = dateFormatMap[pattern]?.get()
        // The zone is set on this thread's reused formatter, and it stays there for the next call
        // on the thread, so it is set again on every call. Example: 0 ms with "HH:mm" in UTC gives
        // "00:00".
        timeFormat?.timeZone = timeZone
        return timeFormat?.format(date) ?: ""
    }

    fun getTimeZone(timeZoneId: String?): TimeZone {
        // A null id falls back to the device's default zone.
        return if (timeZoneId == null) {
            TimeZone.getDefault()
        } else {
            try {
                // An unrecognised id gives the GMT zone here instead of throwing, so the catch
                // covers only other failures.
                TimeZone.getTimeZone(timeZoneId)
            } catch (e: Exception) {
                LogManager.info("DateFormatUtils"){e.message.toString()}
                TimeZone.getDefault()
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    fun formatTimeInZone(milSecond: Long, pattern: String, timeZoneId: String? = null): String {
        val timeZone: TimeZone = getTimeZone(timeZoneId)
        return formatTime(milSecond, pattern, timeZone)
    }

}
