package foody.vn.deliverynow.react.modules.infobridge

import androidx.annotation.Keep
import qm.c_2

@Keep
data class MiniMetadataStringResponse(
    @c_2("minimalMetaData")
    val minimalMetaData: String = ""
)
