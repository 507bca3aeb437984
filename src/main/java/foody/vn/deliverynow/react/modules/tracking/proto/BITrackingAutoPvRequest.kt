/*
 * Request body whose nullable "payload" key Gson maps to a JsonObject; @Keep keeps the class from
 * being shrunk.
 */
package foody.vn.deliverynow.react.modules.tracking.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

@Keep
class BITrackingAutoPvRequest(
    @SerializedName("payload") val payload: JsonObject?,
)
