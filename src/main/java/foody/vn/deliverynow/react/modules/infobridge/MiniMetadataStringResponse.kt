package foody.vn.deliverynow.react.modules.infobridge

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class MiniMetadataStringResponse(
    @c_2("minimalMetaData")
    val minimalMetaData: String = ""
)
