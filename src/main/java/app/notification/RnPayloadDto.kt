/*
 * Holds a push-notification payload parsed from JSON with Gson, mapping snake_case keys onto the
 * fields below.
 */
package app.notification

import com.pellavio.core.json.GsonHelper
import com.pellavio.core.json.fromJsonString
import com.pellavio.deliverynow.notification.EnumPayloadActionType
import com.google.gson.annotations.SerializedName

data class RnPayloadDto(
    @SerializedName("notification_title")
    val notificationTitle: String = "",
    @SerializedName("notification_message")
    val notificationMessage: String = "",
    @SerializedName("action_type")
    val actionType: EnumPayloadActionType = EnumPayloadActionType.UNKNOWN,
    @SerializedName("action_url")
    val actionUrl: String? = null,
    @SerializedName("is_silent")
    val isSilent: Boolean = false,
    @SerializedName("is_end_status")
    val isEndStatus: Boolean = false
) {
    companion object {
        /**
         * Never returns null: when the helper yields null, callers get a default payload with an
         * empty title and message, an UNKNOWN action, no URL and both flags false.
         */
        fun fromJson(jsonString: String): RnPayloadDto {
            return GsonHelper.COMMON.fromJsonString(jsonString, RnPayloadDto::class.java)
                ?: RnPayloadDto()
        }
    }
}
