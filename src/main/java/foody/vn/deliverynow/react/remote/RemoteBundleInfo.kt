/*
 * Holds a nullable host and nowPFB; @Keep protects it from shrinking.
 */
package foody.vn.deliverynow.react.remote

import androidx.annotation.Keep

@Keep
data class RemoteBundleInfo(
    val host: String?,
    val nowPFB: String?
)
