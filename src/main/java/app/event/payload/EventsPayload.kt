/*
 * Gson fills the "events" string; other code can only read it.
 */
package app.event.payload

import com.google.gson.annotations.SerializedName

class EventsPayload {
    @SerializedName("events")
    var events: String? = null
        private set
}
