/*
 * Gson maps the "events" key into actions, a string that defaults to null.
 */
package foody.vn.deliverynow.react.modules.tracking.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TrackActionsRealTimeRequest(
    @SerializedName("events") val actions: String? = null,
)
