/*
 * Supplies the fixed message for the account-delete event handler when invoked.
 */
package foody.vn.deliverynow

private object AccountDeleteEventLog : () -> String {
    override fun invoke(): String = "handleAccountDeleteEvent"
}
