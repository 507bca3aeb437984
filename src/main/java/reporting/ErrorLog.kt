package reporting

import com.dalveren.apm.base.log.ApmLog

/** Errors of the APM core itself, written to the APM log. */
object ErrorLog {
    fun log(msg: String) {
        ApmLog.error("ApmError", msg)
    }
}
