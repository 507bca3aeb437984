/*
 * Holds the custom fields of an in-app notification payload, read by Gson from the JSON keys named
 * in each @SerializedName. Every field is nullable with a null default, so a missing key stays
 * null.
 */
package foody.vn.deliverynow.noti.business.inapp

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class CustomData(
        @SerializedName("notification_title") val notification_title: String? = null,
        @SerializedName("notification_message") val notification_content: String? = null,
        @SerializedName("apprl") val apprl: String? = null,
        @SerializedName("avatar_image") val avatarImage: String? = null,
        @SerializedName("rn_payload") val rnPayload: JsonObject? = null,
        @SerializedName("silentPush") val isSilentPush: Boolean? = null,
        @SerializedName("sound") val isSound: Boolean? = null
)
