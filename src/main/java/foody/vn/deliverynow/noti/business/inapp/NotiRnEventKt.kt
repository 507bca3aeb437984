/*
 * Builds the chat variant of NotiRnEvent: its customData is a freshly serialized CustomData
 * holding the push title, content, redirect and avatar image, plus the rn_payload object copied
 * from the notification's own custom_data JSON. The other event fields are copied across
 * unchanged.
 */
package foody.vn.deliverynow.noti.business.inapp

import android.annotation.SuppressLint
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.optJsonObj
import com.dalveren.android.base.common.gson.safelyToJsonObj
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.protocol.action.Notification

@SuppressLint("SourceFileStructure")
internal fun Notification.toNotiRnEvent(): NotiRnEvent {
    val customDataJson = Gsons.gson.safelyToJsonObj(custom_data)
    val customData = CustomData(
        notification_title = push_title,
        notification_content = push_content,
        apprl = push_redirect,
        avatarImage = avatar_image,
        rnPayload = customDataJson?.optJsonObj("rn_payload")
    )
    return NotiRnEvent(
        notiCode = noticode,
        ctime = ctime,
        taskName = task_name,
        customData = customData.serializeToJson()
    )
}
