/*
 * Plain data class with separate iOS and Android bundle URLs plus update metadata.
 */
package foody.vn.deliverynow.react.modules.bundle

data class ManifestPlatformType(
        val lastUpdated: Int,
        val userEmail: String,
        val host: String,
        val nowPFB: String,
        val iosBundleURL: String,
        val androidBundleURL: String,
)
