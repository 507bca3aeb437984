/*
 * Returns a fixed message logged once a short link is processed.
 */
package foody.vn.deliverynow

private object UlsShortLinkLog : () -> String {
    override fun invoke(): String = "uls short link processed"
}
