/*
 * Bridges MMKV's internal logging and file-error callbacks into the app. Because
 * wantLogRedirecting returns true, MMKV logs reach mmkvLog, which maps each MMKV level to the
 * matching LogManager call. Both corruption callbacks report the affected ID as a non-fatal
 * exception and tell MMKV to discard the data.
 */
package foody.vn.deliverynow.utils

import app.error2.ExceptionReporterHub
import com.dalveren.android.log.impl.LogManager
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import com.tencent.mmkv.MMKVHandler

class MMKVLogger : MMKVHandler {

    override fun mmkvLog(
        level: MMKVLogLevel,
        file: String,
        line: Int,
        func: String,
        message: String
    ) {
        val log = "<$file:$line::$func> $message"
        when (level) {
            MMKVLogLevel.LevelNone -> LogManager.verbose("MMKVLogger") { log }
            MMKVLogLevel.LevelDebug -> LogManager.debug("MMKVLogger") { log }
            MMKVLogLevel.LevelInfo -> LogManager.info("MMKVLogger") { log }
            MMKVLogLevel.LevelWarning -> LogManager.warn("MMKVLogger") { log }
            MMKVLogLevel.LevelError -> LogManager.error("MMKVLogger") { log }
        }
    }

    override fun onMMKVCRCCheckFail(mmapID: String?): MMKVRecoverStrategic {
        // A null ID skips the report but still returns OnErrorDiscard; the file-length callback
        // below behaves the same.
        mmapID?.let { ExceptionReporterHub.reportNonFatal(Exception(it)) }
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    override fun onMMKVFileLengthError(mmapID: String?): MMKVRecoverStrategic {
        mmapID?.let { ExceptionReporterHub.reportNonFatal(Exception(it)) }
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    override fun wantLogRedirecting(): Boolean {
        return true
    }

    companion object
}
