/*
 * Returns a fixed message logged before showing the native token-expired alert.
 */
package foody.vn.deliverynow

private object TokenExpiredAlertLog : () -> String {
    override fun invoke(): String = "Token Expired and show alert native"
}
