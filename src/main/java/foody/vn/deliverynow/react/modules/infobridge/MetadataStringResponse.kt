/*
 * Gson payload carrying metadata as a string under key metadata, empty by default.
 */
package foody.vn.deliverynow.react.modules.infobridge

import com.google.gson.annotations.SerializedName

data class MetadataStringResponse(
    @SerializedName("metadata")
    val metadata: String = ""
)
