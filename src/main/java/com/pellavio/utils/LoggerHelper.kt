/*
 * Builds a date range for log collection and sends it in a permission-protected broadcast.
 * reportDefaultLogs takes the day count from maxDaysProvider or the default, and reportLogs clamps
 * it. buildLogCollectMsg turns the count into begin and end dates through getReportLogDateArray,
 * and sendLogCollectBroadcast delivers the LogCollectMsg under log_collect_action.
 */
package com.pellavio.utils

import android.content.Intent
import android.util.Log
import core.AppContextHolder
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.log.service.data.LogCollectMsg
import app.error2.ExceptionReporterHub
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object LoggerHelper {
    private const val TAG = "LoggerUtils"
    /**
     * This is read from AppContextHolder when the object is first initialised, so the application
     * context must be set before any use of LoggerHelper.
     */
    private val broadcastPermission = AppContextHolder.context.packageName + ".Broadcast.permission"
    private const val MAX_LOG_DAYS_DEFAULT = 2

    /**
     * Optional source of the day count for reportDefaultLogs; when it is null,
     * MAX_LOG_DAYS_DEFAULT is used.
     */
    var maxDaysProvider: MaxDaysProvider? = null

    /**
     * Any formatting failure is rewrapped as IllegalArgumentException, so the first catch in
     * getReportLogDateArray handles it.
     */
    private fun formatDate(format: SimpleDateFormat, milSecond: Long): String {
        val date = Date(milSecond)
        try {
            return format.format(date) ?: ""
        } catch (e: Exception) {
            throw IllegalArgumentException(e)
        }
    }

    private fun buildLogCollectMsg(maxLogDays: Int): LogCollectMsg {
        val dates = getReportLogDateArray(maxLogDays)
        val msg = LogCollectMsg()
        msg.mBeginDate = dates[0]
        msg.mEndDate = dates[1]
        return msg
    }

    // Returns [beginDate, endDate], or an empty array when the dates cannot be computed
    private fun getReportLogDateArray(maxLogDays: Int): Array<String> {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        try {
            val nowMilSecond: Long = System.currentTimeMillis()
            val toadyTime: String = formatDate(sdf, nowMilSecond)
            val cal: Calendar = Calendar.getInstance()
            // Formatting today's date and parsing it back drops the time of day, so the calendar
            // starts at local midnight.
            val date: Date? = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(toadyTime)
            if (date == null) {
                LogManager.error(TAG) { "parse toadyTime return null" }
                return arrayOf()
            }
            cal.setTime(date)
            cal.add(Calendar.DATE, 1)
            val endDate = formatDate(sdf, cal.getTimeInMillis())

            // This steps back from tomorrow, so with maxLogDays 2 the begin date is yesterday and
            // the end date is tomorrow, a range covering yesterday and today.
            cal.add(Calendar.DATE, -maxLogDays)
            val beginDate = formatDate(sdf, cal.getTimeInMillis())
            return arrayOf<String>(beginDate, endDate)
        } catch (e: IllegalArgumentException) {
            ExceptionReporterHub.reportNonFatal(e)
            LogManager.error(TAG) { "format date failed \n${Log.getStackTraceString(e)}" }
        } catch (t: Throwable) {
            ExceptionReporterHub.reportNonFatal(t)
            LogManager.error(TAG) { "format date failed \n${Log.getStackTraceString(t)}" }
        }
        return arrayOf()
    }

    interface MaxDaysProvider {
        val maxDays: Int
    }

    fun reportDefaultLogs() {
        val days = maxDaysProvider?.maxDays ?: MAX_LOG_DAYS_DEFAULT
        reportLogs(days)
    }

    fun reportLogs(maxLogDays: Int) {
        // Zero or negative counts, including those from maxDaysProvider, fall back to
        // MAX_LOG_DAYS_DEFAULT.
        val days = if (maxLogDays <= 0) MAX_LOG_DAYS_DEFAULT else maxLogDays
        sendLogCollectBroadcast(buildLogCollectMsg(days))
    }

    fun sendLogCollectBroadcast(logCollectMsg: LogCollectMsg) {
        val intent = Intent("log_collect_action")
        intent.putExtra("log_collect_key", logCollectMsg)
        AppContextHolder.context.sendBroadcast(intent, broadcastPermission)
    }
}
