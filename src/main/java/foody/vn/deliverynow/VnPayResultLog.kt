/*
 * Returns a fixed message logged when a payment result is received.
 */
package foody.vn.deliverynow

private object VnPayResultLog : () -> String {
    override fun invoke(): String = "VnPay get result"
}
