/*
 * Gson payload serialized under key minimalMetaData; @Keep stops code shrinking from stripping or
 * renaming it.
 */
package foody.vn.deliverynow.react.modules.infobridge

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MiniMetadataStringResponse(
    @SerializedName("minimalMetaData")
    val minimalMetaData: String = ""
)
