/*
 * Lazily builds a log message text from a ClassCastException, as a () -> String.
 */
package foody.vn.deliverynow.global.config

class ClassCastSafelyMessage(private val e: ClassCastException) : () -> String {
    override fun invoke(): String {
        return "runOnClassCastSafely() >>> ClassCastException:${e}"
    }
}
