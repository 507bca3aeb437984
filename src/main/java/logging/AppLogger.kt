package logging

import android.util.Log

/** The web bridge's logger: one line per call under a single tag. */
object AppLogger {
    private const val TAG = "AppLogger"

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
