/*
 * Lazily builds a log message text from an IllegalStateException, as a () -> String.
 */
package foody.vn.deliverynow.global.config

class IllegalStateSafelyMessage(private val e: IllegalStateException) : () -> String {
    override fun invoke(): String {
        return "runOnClassCastSafely() >>> IllegalStateException:${e}"
    }
}
