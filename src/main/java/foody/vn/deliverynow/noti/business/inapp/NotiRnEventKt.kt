package foody.vn.deliverynow.noti.business.inapp

import android.annotation.SuppressLint
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.optJsonObject
import com.dalveren.android.base.common.gson.safelyToJsonObj
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.protocol.action.Notification

@SuppressLint("SourceFileStructure")
internal fun Notification.toNotiRnEvent(): NotiRnEvent {
    val customDataJson = Gsons.gson.safelyToJsonObj(custom_data)
    val customData = CustomData(
        title = push_title,
        body = push_content,
        redirectPath = push_redirect,
        avatar = avatar_image,
        rnPayload = customDataJson?.optJsonObject("rn_payload")
    )
    return NotiRnEvent(
        notiCode = noticode,
        ctime = ctime,
        taskName = task_name,
        customData = customData.serializeToJson()
    )
}
