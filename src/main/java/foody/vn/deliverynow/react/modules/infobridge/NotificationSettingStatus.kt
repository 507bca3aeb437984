/*
 * Carries one notification flag, serialized by Gson under isNotificationEnable.
 */
package foody.vn.deliverynow.react.modules.infobridge

import com.google.gson.annotations.SerializedName

data class NotificationSettingStatus(
    @SerializedName("isNotificationEnable")
    val isNotificationEnable: Boolean
)
