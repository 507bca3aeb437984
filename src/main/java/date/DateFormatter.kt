package date

import com.dalveren.apm.base.utils.TimeUtil

/** Day stamps (yyyyMMdd, TimeUtil's) of the APM's files: today's by the server clock, or a file time's. */
class DateFormatter private constructor() {
    fun today(): String = TimeUtil.formatDate(TimeUtil.getServerTime())

    fun format(timeMillis: Long): String = TimeUtil.formatDate(timeMillis)

    companion object {
        private val instance = DateFormatter()

        fun getInstance(): DateFormatter = instance
    }
}
