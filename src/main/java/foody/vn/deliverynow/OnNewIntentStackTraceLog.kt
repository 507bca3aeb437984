/*
 * Turns an exception caught while handling a new intent into stack trace text.
 */
package foody.vn.deliverynow

import android.util.Log

private class OnNewIntentStackTraceLog(private val e: Exception) : () -> String {
    override fun invoke(): String = Log.getStackTraceString(e)
}
