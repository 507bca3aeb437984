/*
 * Builds a message stating that the given origin URI is no short link.
 */
package foody.vn.deliverynow

private class NotShortLinkLog(private val originUri: String) : () -> String {
    override fun invoke(): String = "$originUri is not a short link"
}
