package app.react.packages

import com.pellavio.core.json.GsonHelper
import com.pellavio.react.utils.EventEmitter
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.Gsons
import foody.vn.deliverynow.chat.data.ChatUnreadCountUpdateEventData
import foody.vn.deliverynow.noti.business.inapp.NotiRnEvent

object RnEventSender {
    /**
     * Sends an app event through the "didReceiveAppEvent" event,
     * optionally including event data.
     *
     * @param type     The type of the app event to be sent
     * @param data     (Optional) The data associated with the event, only included when not null or empty
     */
    fun sendAppEvent(type: String, data: String? = null) {
        val appEventObj: JsonObject = JsonObject().also {
            it.addProperty("type", type)
            if (!data.isNullOrEmpty()) {
                it.addProperty("data", data)
            }
        }
        // The payload travels as a JSON string, so listeners must parse it; "data" is absent
        // rather than empty when no data was given.
        EventEmitter.emitAll("didReceiveAppEvent", appEventObj.toString())
    }

    /**
     * Sends an app event through the "didReceiveAppEvent" event,
     * optionally including event error.
     *
     * @param type     The type of the app event to be sent
     * @param error    (Optional) The error associated with the event, only included when not null
     */
    fun sendAppEventError(type: String, error: Int? = null) {
        val json = JsonObject().apply {
            addProperty("type", type)
            // A null error leaves the key out, so a missing "error" is not the same as an error
            // code of zero.
            error?.let {
                addProperty("error", it)
            }
        }
        EventEmitter.emitAll("didReceiveAppEvent", json.toString())
    }

    /**
     * Sends a server event through the "didReceiveServerEvent" event,
     * including event data and noti code.
     *
     * @param notiCode   The noti code of the server event
     * @param customData The custom data of the server event, only included when not null or empty
     */
    fun sendServerEvent(notiCode: Int, customData: String?) {
        // "custom_data" is left out entirely for null or empty input, so listeners should test for
        // its presence, not for an empty value.
        val notifyCodeObj: JsonObject = JsonObject().also {
            it.addProperty("noticode", notiCode)
            if (!customData.isNullOrEmpty()) {
                it.addProperty("custom_data", customData)
            }
        }

        // The server event nests its fields as a JSON string under "data" rather than as an
        // object, so listeners must parse twice.
        val eventDetailsObj: JsonObject = JsonObject().also {
            it.addProperty(
                "data",
                notifyCodeObj.toString()
            )
        }

        EventEmitter.emitJsonToAll("didReceiveServerEvent", eventDetailsObj)
    }

    /**
     * Sends an in-app noti event through the "didReceiveServerEvent" event.
     *
     * @param inappRnEvent The in-app noti event to be sent
     */
    fun sendNotiEvent(inappRnEvent: NotiRnEvent) {
        val messageJson: JsonObject = JsonObject().also {
            // The event is serialised with the shared default Gson, so its field names come from
            // that instance's naming rules.
            it.addProperty("data", Gsons.defaultGson.toJson(inappRnEvent))
        }
        EventEmitter.emitJsonToAll("didReceiveServerEvent", messageJson)
    }

    /**
     * Sends an unread count update event to RN
     */
    fun sendUnreadCountUpdate(data: ChatUnreadCountUpdateEventData) {
        // The chat payload is serialised with GsonHelper's common Gson, not the default one used
        // for noti events.
        sendAppEvent(
            type = "BizChatUnreadCountUpdated",
            data = GsonHelper.getCommonGson().toJson(data)
        )
    }
}
