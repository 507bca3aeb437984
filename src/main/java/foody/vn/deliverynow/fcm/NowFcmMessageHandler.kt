/*
 * Handles incoming FCM data messages for the delivery app. A "type" read from the JSON "data"
 * field can hand the whole payload to a registered PayloadProcessor and stop there. Otherwise the
 * map is parsed into an OpenInAppModel and an optional rn_payload DTO, reported to the tracker,
 * and merged into a NotificationInfo. In the foreground that info goes to the event bus, triggers
 * order-tab reloads or is forwarded raw to the React host. In the background a system notification
 * is shown on a background coroutine, and new tokens are reported the same way.
 */
package foody.vn.deliverynow.fcm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import core.AppContextHolder
import mc.DeliveryApp
import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.pellavio.base.tracker.TrackerUtils
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.common.model.OpenInAppModel
import com.pellavio.core.process.AppProcessState
import com.pellavio.deliverynow.common.tracking.FAnalytics
import com.pellavio.deliverynow.notification.EnumPayloadActionType
import com.pellavio.deliverynow.notification.NotificationInfo
import com.pellavio.login.UserManager
import com.pellavio.react.modules.datastore.MyOrderTabEnum
import com.pellavio.react.modules.datastore.ObjectCache
import com.pellavio.react.modules.datastore.setReloadTabs
import com.pellavio.utils.FcmManager
import com.pellavio.utils.FoodySettings
import com.pellavio.utils.LogUtils2
import com.google.gson.JsonObject
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import app.event.NotificationEvent
import app.event.OpenInAppEvent
import event.bus.EventManagerHolder
import foody.vn.deliverynow.notification.applyPlaceholders
import foody.vn.deliverynow.notification.NowNotificationManager
import foody.vn.deliverynow.push.mqtt.LoganCollectionProcessor
import http.SchemaProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.notification.RnPayloadDto

/**
 * delivery now 专属 fcm handler
 * */
class NowFcmMessageHandler(private val context: Context) : FcmMessageHandler.FcmMessageProcessor {

    /**
     * Receives the entire raw payload map when its key matches the "type" inside "data"; once it
     * runs, handleMessage returns true without any default handling.
     */
    interface PayloadProcessor {
        fun process(strMap: Map<String, String>?)
    }

    /**
     * Keyed by the data "type" string, with only "logan" registered here; a concurrent map lets
     * lookups happen from the messaging thread without extra locking.
     */
    private val processors = ConcurrentHashMap<String, PayloadProcessor>().apply {
        put("logan", LoganCollectionProcessor)
    }

    /**
     * The report flag is set and the token reported in the same background coroutine, flag first,
     * so neither runs on the caller's thread.
     */
    override fun onNewToken(token: String) {
        LogManager.debug(TAG) { "onNewToken received" }
        GlobalScope.launch(AppDispatchers.background()) {
            FoodySettings.getDefaultInstance().isNeedReportFcm = true
            FcmManager.reportFcmToken(token)
        }
    }

    /**
     * Always returns a model: a null or empty map gives a blank one, and a parse failure returns
     * the model filled up to the failing field, because the catch only logs.
     */
    private fun toOpenInAppModel(strMap: Map<String, String>?): OpenInAppModel {
        if (AppContextHolder.isDebug()) {
            LogManager.warn(TAG) { "NowFcm: processor will try to process the message" }
        }
        var openInAppModel = OpenInAppModel()
        try {
            if (strMap != null && strMap.isNotEmpty()) {
                openInAppModel = OpenInAppModel()
                openInAppModel.setCollapseKey(strMap["collapse_key"])
                openInAppModel.setMsg(strMap["msg"])
                openInAppModel.setTitle(strMap["title"])
                // Kotlin toBoolean is true only for "true" in any case, so values like "1" or
                // "yes" become false; a missing or empty key leaves the model's own default.
                if (!TextUtils.isEmpty(strMap["silentPush"])) {
                    openInAppModel.setSilentPush(strMap["silentPush"]?.toBoolean() ?: false)
                }
                // Sound defaults to true on the model when the key is absent, while handleMessage
                // reads the raw "sound" key with a false default for the notification it shows.
                if (!TextUtils.isEmpty(strMap["sound"])) {
                    openInAppModel.setSoundPush(strMap["sound"]?.toBoolean() ?: false)
                } else {
                    openInAppModel.setSoundPush(true)
                }
                val data = strMap["data"]
                if (!data.isNullOrBlank()) {
                    // A malformed JSON string throws here, and the catch below keeps whatever
                    // top-level fields were already set.
                    val dataJsonObj = JSONObject(data)
                    if (dataJsonObj.has("trackid")) {
                        openInAppModel.setTrackId(dataJsonObj.getString("trackid"))
                    }
                    if (dataJsonObj.has("type")) {
                        openInAppModel.setMsgType(dataJsonObj.getString("type"))
                    }
                    if (dataJsonObj.has("uri")) {
                        val extra = dataJsonObj.getString("uri")
                        if (!extra.isNullOrBlank()) {
                            var deeplinkUri = extra
                            val strSchemaDeliveryNow = SchemaProvider.getSchema("deliverynow")
                            // Relative links are appended as a query after the app schema, e.g.
                            // uri "a=1" with schema S becomes "S?a=1"; links already starting with
                            // S stay unchanged.
                            if (!deeplinkUri.startsWith(strSchemaDeliveryNow)) {
                                deeplinkUri = "$strSchemaDeliveryNow?$deeplinkUri"
                            }
                            openInAppModel.setStrUri(deeplinkUri)
                        }
                    }
                    if (dataJsonObj.has("extra_data")) {
                        openInAppModel.setExtraData(dataJsonObj.getString("extra_data"))
                    }
                    if (dataJsonObj.has("notification_big_picture_url")) {
                        openInAppModel.bigPicture = dataJsonObj.getString("notification_big_picture_url")
                    }
                    if (dataJsonObj.has("biz_object_type")) {
                        openInAppModel.bizObjectType = dataJsonObj.getString("biz_object_type")
                    }
                    if (dataJsonObj.has("server_send_time")) {
                        openInAppModel.serverSendTime = dataJsonObj.getString("server_send_time")
                    }
                }
            }
        } catch (e: Exception) {
            LogManager.info(TAG) { Log.getStackTraceString(e) }
        }
        return openInAppModel
    }


    /**
     * Returns true on every path, including when nothing is shown because the message is silent.
     */
    override fun handleMessage(payload: Map<String, String>): Boolean {
        BizNameExt.track(BizName.BUYER_PUSH, "0")
        val messageType = getPushMessageType(payload)

        LogManager.debug(TAG) { "messageType is $messageType" }
        // A null type (no data, bad JSON, no "type") or a type with no registered processor falls
        // through to the default handling.
        if (messageType != null) {
            val processor = processors[messageType]
            if (processor != null) {
                processor.process(payload)
                LogManager.warn(TAG) { "type $messageType is processed by processor, skip the default" }
                return true
            }
        }

        // 1: Shopee 账号登录
        if (UserManager.loginType == UserManager.TYPE_TOC_ACCOUNT) {
            LogManager.error(TAG) { "ShopeeLogin Received Now Fcm Push! Will continue to process" }
        }

        // Read from the raw map, so a missing key means not silent and no sound.
        val silent = payload["silentPush"]?.toBoolean() ?: false
        val sound = payload["sound"]?.toBoolean() ?: false
        val rnPayloadStr = payload["rn_payload"]
        // A blank or absent rn_payload gives a default DTO, whose empty title and message trigger
        // the fallbacks below.
        val rnPayloadDto = if (rnPayloadStr.isNullOrBlank()) RnPayloadDto() else RnPayloadDto.fromJson(rnPayloadStr)
        val openInAppModel = toOpenInAppModel(payload)
        // props is null when the track id is not a valid Long, and is passed on to the
        // notification intent as is.
        val props = reportNowChannelToTracker(openInAppModel)
        val trackId = openInAppModel.getTrackId()
        // The Firebase receipt event is logged only for visible pushes that carry a track id.
        if (!silent && !trackId.isNullOrEmpty()) {
            trackPushReceived(trackId)
        }

        // rn_payload text wins; otherwise the legacy model's title and message are used, or an
        // empty string.
        var notificationTitle = rnPayloadDto.notificationTitle
        if (notificationTitle.isEmpty()) {
            notificationTitle = openInAppModel.title ?: ""
        }
        var notificationMessage = rnPayloadDto.notificationMessage
        if (notificationMessage.isEmpty()) {
            notificationMessage = openInAppModel.getMsg() ?: ""
        }
        val actionUrl = rnPayloadDto.actionUrl

        // Every delivery path below uses this processed info rather than the raw title and
        // message.
        val info = applyPlaceholders(
            NotificationInfo(
                title = notificationTitle,
                message = notificationMessage,
                trackId = trackId,
                actionUrl = actionUrl,
                legacyMsgNotification = openInAppModel
            )
        )
        if (AppProcessState.isForeground()) {
            LogManager.debug(TAG) { "App Foreground, will send to rn" }
            val deliveryApp = context.applicationContext as DeliveryApp
            // app 不处于 busy 状态时, 直接处理消息
            if (!deliveryApp.isReactHostInForeground()) {
                if (!silent) {
                    // Group-order pushes (action "grouporder" with "sender_name" in extra data) go
                    // out as OpenInAppEvent carrying the legacy model; all other visible pushes go
                    // as NotificationEvent.
                    if (isGroupOrderNotification(openInAppModel)) {
                        EventManagerHolder.getInstance().post(OpenInAppEvent(openInAppModel))
                    } else {
                        EventManagerHolder.getInstance().post(NotificationEvent(info))
                    }
                } else {
                    // Silent pushes produce no UI, but an order-update action marks My Order tabs
                    // for reload.
                    if (isOrderUpdatePayload(rnPayloadDto)) {
                        refreshMyOrderTabs(rnPayloadDto.isEndStatus)
                    }
                }
            } else if (rnPayloadStr != null) {
                // Without an rn_payload key nothing is delivered in this branch.
                deliveryApp.sendRnPayload(rnPayloadStr)
            }
        } else {
            if (!silent) {
                LogManager.debug(TAG) { "App Background, will show pn" }
                // Non-numeric or out-of-Int-range track ids, e.g. "3000000000", fall back to id 0,
                // so all such notifications share that id.
                val notificationId = openInAppModel.getTrackId()?.toIntOrNull() ?: 0
                // The intent is built on the calling thread; only the display runs on the
                // background coroutine.
                val pendingIntent = NowNotificationManager.buildNotificationIntent(context, notificationId, info, props)

                GlobalScope.launch(AppDispatchers.background()) {
                    NowNotificationManager.showNotificationForNow(notificationId, info, sound, pendingIntent)
                }
            }
        }
        return true
    }

    /**
     * Returns null for a missing, blank or malformed "data" string or one without "type"; errors
     * are logged, not thrown.
     */
    private fun getPushMessageType(strMap: Map<String, String>): String? {
        val dataStr = strMap["data"] ?: return null
        try {
            if (dataStr.isNotBlank()) {
                val dataJsonObj = JSONObject(dataStr)
                if (dataJsonObj.has("type")) {
                    return dataJsonObj.getString("type")
                }
            }
        } catch (e: Exception) {
            LogManager.info(TAG) { e.toString() }
        }
        return null
    }

    /**
     * The action name is compared ignoring case, and the extra data only needs to contain
     * "sender_name" as a substring.
     */
    private fun isGroupOrderNotification(openInAppModel: OpenInAppModel): Boolean {
        return "grouporder".equals(openInAppModel.getActionName(), true)
                && openInAppModel.getExtraData()?.contains("sender_name") == true
    }

    /**
     * True only for the plain and express order-update actions.
     */
    private fun isOrderUpdatePayload(rnPayloadDto: RnPayloadDto): Boolean {
        return arrayOf(EnumPayloadActionType.ORDER_UPDATE, EnumPayloadActionType.EXPRESS_ORDER_UPDATE)
            .contains(rnPayloadDto.actionType)
    }

    private fun refreshMyOrderTabs(isEndStatus: Boolean) {
        // An order that reached an end status moves lists, so both INCOMING and HISTORY are
        // reloaded; otherwise only INCOMING.
        if (isEndStatus) {
            ObjectCache.instance.setReloadTabs(MyOrderTabEnum.INCOMING, MyOrderTabEnum.HISTORY)
        } else {
            ObjectCache.instance.setReloadTabs(MyOrderTabEnum.INCOMING)
        }
    }

    /**
     * Reports an impression and returns its props; a track id that does not parse as a Long throws
     * before tracking, so nothing is reported and null is returned. A missing track id still
     * reports, without the id fields.
     */
    private fun reportNowChannelToTracker(openInAppModel: OpenInAppModel): JsonObject? {
        LogUtils2.debug(TAG) { "reportToShopeeTracker checkType: ${openInAppModel.getMsgType()}" }

        try {
            val props = JsonObject()
            val notificationId = openInAppModel.getTrackId()
            if (notificationId != null) {
                val id = java.lang.Long.parseLong(notificationId)
                //推送收到时间取秒数
                props.addProperty("pn_received_time" , System.currentTimeMillis() / 1000)
                props.addProperty("notification_id", id)
                props.addProperty("user_id_type", UserManager.userIdTypeForTmsReport)
            }
            openInAppModel.bizObjectType?.let {
                props.addProperty("biz_object_type", it)
            }
            // Added only when server_send_time converts to a number; the value is current
            // milliseconds minus that number.
            openInAppModel.serverSendTime?.toLongSafely()?.let {
                props.addProperty("pn_sent_receive_duration", System.currentTimeMillis() - it)
            }

            TrackerUtils.trackUserBehavior(
                "now_phone_notifications",
                "",
                "push_notification",
                "impression",
                props,
                1004
            )
            return props
        } catch (e: Exception) {
            LogManager.info(TAG) { "Parse Notification Id Error" }
            return null
        }
    }

    /**
     * Logs a Firebase event pairing the device id with the push track id; null or empty ids log
     * nothing.
     */
    private fun trackPushReceived(trackId: String?) {
        if (trackId.isNullOrEmpty()) {
            return
        }
        val bundle = Bundle()
        bundle.putString("device_id", DeviceInfo2.getDeviceId())
        bundle.putString("push_id", trackId)
        FAnalytics.logFirebaseEvent(context, "push_content_received", bundle)
    }

    companion object {
        private const val TAG = "[FCM]NowFcmMessageHandler"
    }
}
