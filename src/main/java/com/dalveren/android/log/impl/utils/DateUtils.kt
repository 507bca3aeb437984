/*
 * Converts between day-precision date strings and timestamps using one yyyy-MM-dd pattern in the
 * device's default locale. A per-thread formatter backs both methods. getDateArray parses two
 * bounds and walks from one to the other a day at a time, while formatTime renders a millisecond
 * timestamp.
 */
package com.dalveren.android.log.impl.utils

import com.dalveren.android.log.impl.LogManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance.
     */
    private val dateFormat = object : ThreadLocal<SimpleDateFormat?>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
    }

    /**
     * 获取日期的字符串序列，例如：2017-03-02, 2017-03-03, 2017-03-04, 2017-03-05
     *
     * @param beginDate yyyy-MM-dd
     * @param endDate   yyyy-MM-dd
     */
    fun getDateArray(beginDate: String, endDate: String): Array<String> {
        val formatter = dateFormat.get() ?: return emptyArray()
        var bDate: Date?
        var eDate: Date?
        val dateSpan = ArrayList<String>()
        try {
            bDate = formatter.parse(beginDate)
            eDate = formatter.parse(endDate)
            val beginCalendar = Calendar.getInstance()
            beginCalendar.time = bDate
            val endCalendar = Calendar.getInstance()
            endCalendar.time = eDate
            // Moving the end one day past endDate lets the before() loop include endDate. For
            // example, 2017-03-30 to 2017-04-02 sets the end to 2017-04-03 and yields 2017-03-30,
            // 2017-03-31, 2017-04-01 and 2017-04-02. A begin date after the end date yields an
            // empty array.
            endCalendar.add(Calendar.DAY_OF_MONTH, 1)
            while (beginCalendar.before(endCalendar)) {
                val currentDate = formatter.format(beginCalendar.time)
                dateSpan.add(currentDate)
                beginCalendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        } catch (e: ParseException) {
            // Parsing fails before any date is added, so an unparsable bound returns an empty
            // array.
            LogManager.debug("DateUtils") { e.message.toString() }
        }
        return dateSpan.toTypedArray()
    }

    /**
     * format time by [dateFormat]
     *
     * @param milSecond mil second
     * @return 2017-03-13 or null
     */
    fun formatTime(milSecond: Long): String? {
        var result: String? = null
        try {
            val date = Date(milSecond)
            dateFormat.get()?.let {
                result = it.format(date)
            }
        } catch (e: Exception) {
        }
        return result
    }
}
