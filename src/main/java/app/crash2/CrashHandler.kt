/*
 * Installs a process-wide uncaught-exception handler that saves reports for SDK-related crashes
 * and uploads earlier saved reports. enable() first flushes stored reports when automatic
 * app-event logging is on, then wraps the current default handler once; later calls only log a
 * warning. On a crash, a report is saved only when InstrumentUtility classifies the exception as
 * SDK-related, and the crash is then passed on to the previous handler. Each upload sends at most
 * five valid reports in sorted order, and their files are cleared only after the server confirms
 * success.
 */
package app.crash2

import android.util.Log
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.Utility
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONException

class CrashHandler private constructor(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (InstrumentUtility.isSDKRelatedException(e)) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
        }

        // Forwarding runs after saving so the previously installed handler's behavior still runs;
        // if no handler was installed before, nothing further happens here.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        /**
         * Synchronized so two threads cannot both see a null instance and install two wrappers.
         */
        @Synchronized
        @JvmStatic
        fun enable() {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendStoredReports()
            }
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
            } else {
                instance =
                    CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
                Thread.setDefaultUncaughtExceptionHandler(instance)
            }
        }

        private fun sendStoredReports() {
            // When data processing is restricted, nothing is sent and stored files stay untouched.
            if (Utility.isDataProcessingRestricted) return

            val instrumentDataList = InstrumentUtility.listExceptionReportFiles().map { InstrumentData.Builder.load(it) }

            val validReportData = instrumentDataList.filter(InstrumentData::isValid)

            // The compareTo order decides which reports survive the cut to five; the rest stay on
            // disk for a later flush.
            val sortedValidReportData = validReportData.sortedWith { a, b -> a.compareTo(b) }

            val reportsToSend = sortedValidReportData.take(MAX_REPORTS_TO_SEND_PER_FLUSH)

            val reportArray =
                JSONArray().apply { reportsToSend.forEach { data -> put(data) } }

            InstrumentUtility.sendReports("crash_reports", reportArray) { response ->
                onReportsUploaded(reportsToSend, response)
            }
        }

        private fun onReportsUploaded(sentReports: List<InstrumentData>, response: GraphResponse) {
            try {
                if (response.error == null) {
                    // Only an explicit true success clears the sent files; an error, a missing
                    // body, false, or a JSONException leaves them to be sent again on a later
                    // enable().
                    if (response.jsonObject?.getBoolean("success") == true) {
                        sentReports.forEach(InstrumentData::clear)
                        return
                    }
                }
            } catch (_: JSONException) {
            }
        }

        private const val MAX_REPORTS_TO_SEND_PER_FLUSH: Int = 5

        private val TAG: String? = CrashHandler::class.java.canonicalName

        /**
         * Null until the first enable(), after which it is never reset.
         */
        private var instance: CrashHandler? = null
    }
}
