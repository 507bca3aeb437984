package foody.vn.deliverynow.react.modules.tracking.proto

import androidx.annotation.Keep
import annotations.SerializedName
import com.google.gson.k_2

@Keep
class BITrackingAutoPvRequest(
    @SerializedName("payload") val payload: k_2?,
)
