package foody.vn.deliverynow.react.modules.infobridge

import com.google.gson.annotations.SerializedName as c_2

/**
 * Result for kMetadataString; defaults to an empty string.
 */
data class MetadataStringResponse(
    @c_2("metadata")
    val metadata: String = ""
)
