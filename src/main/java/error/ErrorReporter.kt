/*
 * Rethrows the throwable when AppContextHolder.defaultEnabled is true and only logs it under the
 * "LuBanError" tag otherwise, so reportMessage can throw too.
 */
package error

import app.context.AppContextHolder
import com.dalveren.luban.base.logger.LLog

object ErrorReporter {
    fun report(throwable: Throwable) {
        if (AppContextHolder.defaultEnabled) {
            throw throwable
        } else {
            LLog.logThrowable("LuBanError", throwable)
        }
    }

    fun reportMessage(msg: String) {
        report(IllegalStateException(msg))
    }
}
