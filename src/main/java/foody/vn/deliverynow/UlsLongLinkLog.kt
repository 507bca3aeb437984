/*
 * Builds a message carrying the long-link target URI for logging.
 */
package foody.vn.deliverynow

private class UlsLongLinkLog(private val targetUri: String) : () -> String {
    override fun invoke(): String = "uls long link $targetUri"
}
