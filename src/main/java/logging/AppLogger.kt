package logging

import android.util.Log
import log2.Logger2

/** The web bridge's logger: one line per call under a single tag. */
object AppLogger {
    private const val TAG = "AppLogger"

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    // The file cache service's logger: info lines go to it once set.
    @Volatile
    private var logger: Logger2? = null

    fun setLogger(logger: Logger2) {
        this.logger = logger
    }

    fun info(tag: String, msg: String) {
        logger?.info(tag, msg) ?: Log.i(tag, msg)
    }
}
