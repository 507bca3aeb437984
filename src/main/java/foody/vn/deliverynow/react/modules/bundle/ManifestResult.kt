/*
 * Pairs an integer status with a string payload that may be null.
 */
package foody.vn.deliverynow.react.modules.bundle

data class ManifestResult(
        val status: Int,
        val data: String?
)
