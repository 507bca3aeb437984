/*
 * Returns a fixed message naming the token-expired event handler.
 */
package foody.vn.deliverynow

private object TokenExpiredEventLog : () -> String {
    override fun invoke(): String = "handleLoginTokenExpiredEvent"
}
