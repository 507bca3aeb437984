/*
 * Turns an exception caught during creation into its full stack trace text.
 */
package foody.vn.deliverynow

import android.util.Log

private class OnCreateStackTraceLog(private val e: Exception) : () -> String {
    override fun invoke(): String = Log.getStackTraceString(e)
}
