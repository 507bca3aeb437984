/*
 * Gson maps the "events" key into the nullable string events, which has no default value.
 */
package foody.vn.deliverynow.react.modules.tracking.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TrackBIEventRequest(@SerializedName("events") val events: String?)
