/*
 * Pairs a bundle key with its query parameter into one log line.
 */
package foody.vn.deliverynow

/**
 * The parameter may be null and then prints as the text null.
 */
private class BundleKeyParamLog(private val key: String, private val queryParam: String?) : () -> String {
    override fun invoke(): String = "bundle key:$key param:$queryParam"
}
