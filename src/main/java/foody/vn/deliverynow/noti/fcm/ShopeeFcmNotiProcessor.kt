/*
 * Routes each FCM offline push to one of three outcomes. A persistent push carries an incoming
 * voice call, which is handed to the in-app call handler. Other pushes are dropped while the app
 * is in the foreground. A chat deep link becomes a chat message notification; anything else
 * becomes a system notification. That system notification carries tracking data and an id from a
 * shared atomic counter, so ids stay distinct across threads.
 */
package foody.vn.deliverynow.noti.fcm

import pushparams.ArrayJoiner
import app.routing.DeepLink
import com.pellavio.base.tracker.TrackerUtils
import com.pellavio.login.UserManager
import com.google.gson.JsonObject
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.optStringOrNull
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.driver.im.message.ChatTextMessage
import com.dalveren.inappcall.PushSource
import com.dalveren.inappcall.model.pn.IncomingVoiceCallPN
import com.dalveren.protocol.action.PnType
import tracking.NotifyCodes
import core.ActivityTracker
import core.AppContextHolder
import foody.vn.deliverynow.call.InAppCallInitTask
import foody.vn.deliverynow.notification.NowNotificationManager
import foody.vn.deliverynow.push.fcm.noti.ChatMsgNotifyHandler
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken

/**
 * FCM 通知的具体处理逻辑
 */
object ShopeeFcmNotiProcessor : FcmNotiMessageHandler {
    // 下一个通知使用的索引
    private val notifyIdCounter = AtomicInteger(System.currentTimeMillis().toInt())

    override fun onFcmNotiMessageReceived(offlinePushData: OfflinePushData) {
        LogManager.debug("[FCM]ShopeeFcmNotiProcessor") { "onFcmNotiMessageReceived: $offlinePushData" }

        LogManager.warn("[FCM]ShopeeFcmNotiProcessor") {
            "onFcmNotiMessageReceived: apprl ${offlinePushData.apprl}"
        }

        // The persistent check runs before the foreground check, so call pushes are delivered even
        // while the app is in the foreground.
        if (offlinePushData.pnType == PnType.PERSISTENT_PN.value) {
            // 持久化的 IM 通话消息

            val customData = offlinePushData.customData
            LogManager.warn("[FCM]ShopeeFcmNotiProcessor") { "onReceivedOfflineInAppCallPN() >>> $customData" }

            // A missing customData or a payload that fails to parse ends processing, and no
            // fallback notification is shown.
            val incomingCallPN = Gsons.defaultGson.safelyFromJson<IncomingVoiceCallPN>(
                customData ?: return,
                object : TypeToken<IncomingVoiceCallPN>() {}.type,
            ) ?: return


            val pushHandler = InAppCallInitTask.pushHandler
            // If no push handler is registered, the call push is dropped without further action.
            pushHandler?.onReceivedIncomingCall(incomingCallPN, PushSource.Offline)
            return

        } else {
            // 普通离线消息

            if (ActivityTracker.foreground) {
                // 当app处理前台状态，AppLink 不处理
                LogManager.error("[FCM]ShopeeFcmNotiProcessor") { "onFcmNotiMessageReceived: app is foreground" }
                // A foreground app gets neither the chat handling nor the system notification.
                return
            }

            // An empty apprl is only logged; the flow continues and, lacking a chat path, falls
            // through to showNotification.
            if (offlinePushData.apprl.isEmpty()) {
                LogManager.error("[FCM]ShopeeFcmNotiProcessor") { "apprl is empty" }
            }
        }

        // A true result stops processing even when handleSupportedAppRL later discards the
        // message, so chat pushes never fall back to a plain notification.
        if (handleChatNoti(offlinePushData)) {
            return
        }

        // 直接显示通知
        showNotification(offlinePushData)
    }


    /**
     * Matches the deep-link path against the two chat paths, passing bizId 1 or 4 respectively;
     * any other path returns false.
     */
    fun handleChatNoti(fcmPnMsg: OfflinePushData): Boolean {
        val apprl = fcmPnMsg.apprl
        val appRL = DeepLink(apprl)
        when (appRL.path) {
            "SHOPEEFOOD_CHAT" -> {
                handleSupportedAppRL(fcmPnMsg, appRL, 1)
                return true
            }

            "SPX_INSTANT_CHAT" -> {
                handleSupportedAppRL(fcmPnMsg, appRL, 4)
                return true
            }
        }
        LogManager.error("[FCM]ShopeeFcmNotiProcessor") { "onFcmNotiMessageReceived: appRl $apprl" }
        return false
    }


    /**
     * 发现 IM 消息的 AppLink
     */
    fun handleSupportedAppRL(
        fcmPnMsg: OfflinePushData,
        appRL: DeepLink,
        bizId: Int,
    ) {
        // 非 ToC 账号登录（loginType != 1）时丢弃 IM 消息
        if (UserManager.loginType != UserManager.TYPE_TOC_ACCOUNT) {
            LogManager.info("[FCM]ShopeeFcmNotiProcessor") { "loginType != UserManager.TYPE_TOC_ACCOUNT, so filter chat-ss msg" }
            return
        }

        // A link without a conversationID parameter, or with no params at all, is discarded.
        val conversationId: String = appRL.params?.optStringOrNull("conversationID")
            ?: return

        // The comma-separated parameter is split and rejoined by ArrayJoiner to form the message
        // id text; a null parameter discards the message.
        val msgIdParts =
            fcmPnMsg.parameter?.split(",")?.toTypedArray() ?: return
        val msgIdStr = ArrayJoiner(msgIdParts).join()

        dispatchChatMessage(fcmPnMsg, conversationId, msgIdStr, bizId)
    }


    /**
     * Builds the tracking payload, sends it, and returns it so it can be attached to the
     * notification intent. If an exception occurs after construction, the partly filled object is
     * still returned.
     */
    fun reportShopeeChannelToTracker(
        message: OfflinePushData,
        pnReceivedTime: Long,
    ): JsonObject? {

        LogManager.debug("[FCM]ShopeeFcmNotiProcessor") { "reportToShopeeTracker checkType: ${message.cTime}" }
        var trackerMap: JsonObject? = null
        try {
            trackerMap = JsonObject()
            trackerMap.apply {
                addProperty("user_id_type", UserManager.userIdTypeForTmsReport)
                addProperty("new_notification_id", message.traceId)
                addProperty("noti_sent_time", message.cTime)
                addProperty("pn_received_time", pnReceivedTime)
                // The notify codes are added only when the parameter is non-empty.
                if (message.parameter.isNotEmpty()) {
                    // 分隔符为","；第一个表示noticode，第二个表示task_id，第三个表示action_id
                    val array =
                        message.parameter.split(",").toTypedArray()
                    val codes = NotifyCodes(array)
                    addProperty("noticode", codes.noticode())
                    addProperty("task_id", codes.taskId)
                    addProperty("action_id", codes.actionId)
                }
            }
            TrackerUtils.trackUserBehavior(
                "now_phone_notifications",
                "",
                "push_notification",
                "impression",
                trackerMap,
                1004
            )
        } catch (e: Exception) {
            LogManager.info("[FCM]ShopeeFcmNotiProcessor") { "Parse Notification Id Error" }
        }
        return trackerMap
    }

    fun dispatchChatMessage(
        message: OfflinePushData,
        conversationID: String,
        msgIdStr: String,
        bizId: Int,
    ) {

        // A non-numeric conversation id drops the message. A non-numeric message id instead falls
        // back to 0, for example "123" gives 123 and "abc" gives 0.
        val convId = conversationID.toLongSafely() ?: return
        val msgSeq = msgIdStr.toLongSafely() ?: 0L
        val pakData = ChatTextMessage()
        // The conversation id is stored in serverTime and bizId in revision, and
        // ChatMsgNotifyHandler reads them from those fields.
        pakData.serverTime = convId
        pakData.msgSeq = msgSeq
        pakData.revision = bizId

        pakData.text = message.content

        ChatMsgNotifyHandler.showNotifyMessage(pakData)
    }

    fun showNotification(offlinePushData: OfflinePushData) {
        LogManager.warn("[FCM]ShopeeFcmNotiProcessor") { "showNotification" }
        val appContext = AppContextHolder.get()
        // Ids count up from a time-based start per process, so each notification gets its own id
        // and does not replace an earlier one.
        val uniqueId = notifyIdCounter.getAndIncrement()

        // Received time is sent in whole seconds.
        val reportData = reportShopeeChannelToTracker(
            message = offlinePushData,
            pnReceivedTime = System.currentTimeMillis() / 1000,
        )
        // Reusing uniqueId as the request code keeps each pending intent distinct, so a later push
        // does not overwrite an earlier intent's extras.
        val pendingIntent = NowNotificationManager.buildAppLinkIntent(
            context = appContext,
            requestCode = uniqueId,
            apprl = offlinePushData.apprl,
            reportData = reportData,
        )

        // Posting happens asynchronously on the default dispatcher, so this method returns before
        // the notification is shown.
        GlobalScope.launch(AppDispatchers.default()) {
            NowNotificationManager.showNotificationForShopee(
                notificationId = uniqueId,
                offlineData = offlinePushData,
                pendingIntent = pendingIntent,
            )
        }
    }
}
