/*
 * Gson request for a performance event: an integer subtype, a JSON payload and an optional integer
 * sampleRate, each under its same-named key.
 */
package foody.vn.deliverynow.react.modules.tracking.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

@Keep
class TrackPerformanceEventRequest(
    @SerializedName("subtype") val subtype: Int,
    @SerializedName("payload") val payload: JsonObject,
    @SerializedName("sampleRate") val sampleRate: Int?
)
