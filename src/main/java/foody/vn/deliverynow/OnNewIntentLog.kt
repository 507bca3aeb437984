/*
 * Returns a fixed message naming the new-intent callback for logging.
 */
package foody.vn.deliverynow

private object OnNewIntentLog : () -> String {
    override fun invoke(): String = "onNewIntent"
}
