/*
 * Wraps a back-press runtime exception into a log message using its text.
 */
package foody.vn.deliverynow

private class BackPressedErrorLog(private val e: RuntimeException) : () -> String {
    override fun invoke(): String = "invokeDefaultOnBackPressed error ${e.message}"
}
