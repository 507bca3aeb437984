/*
 * Returns a fixed message logged when a payment result arrives during creation.
 */
package foody.vn.deliverynow

private object VnPayFromOnCreateLog : () -> String {
    override fun invoke(): String = "VnPay get result from onCreate"
}
