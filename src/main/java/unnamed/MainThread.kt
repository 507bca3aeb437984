/*
 * Holds a handler bound to the main looper and a main-thread check.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object MainThread {
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }
}
