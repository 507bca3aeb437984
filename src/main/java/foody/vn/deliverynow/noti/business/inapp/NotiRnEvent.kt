/*
 * Event payload for the React Native side; each SerializedName fixes its JSON key, and every field
 * is nullable and defaults to null.
 */
package foody.vn.deliverynow.noti.business.inapp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotiRnEvent(
    @SerializedName("noticode") val notiCode: Int? = null,
    @SerializedName("ctime") val ctime: Int? = null,
    @SerializedName("task_name") val taskName: String? = null,
    @SerializedName("custom_data") val customData: String? = null
)
