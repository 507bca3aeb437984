/*
 * Returns a fixed token-expired message, built as a no-argument string function.
 */
package foody.vn.deliverynow

private object AccountDeleteTokenExpiredLog : () -> String {
    override fun invoke(): String = "handleLoginTokenExpiredEvent"
}
