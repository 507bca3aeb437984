/*
 * Returns a fixed message logged when a notification is clicked.
 */
package foody.vn.deliverynow

private object NotificationClickLog : () -> String {
    override fun invoke(): String = "on notification clicked."
}
