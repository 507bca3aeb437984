package app.event.payload

import qm.c_2

/**
 * Holds the serialized events string; only deserialization sets it.
 */
class EventsPayload {
    @c_2("events")
    var events: String? = null
        private set
}
