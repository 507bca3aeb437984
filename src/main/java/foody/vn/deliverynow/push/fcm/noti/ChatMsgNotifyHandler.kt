/*
 * Turns an incoming chat message into a system notification, but only when no stored record exists
 * for its hash id. The hash id is the message sequence, or a random UUID when there is no usable
 * sequence. The lookup runs on the IO dispatcher. After NotiManager receives the notification, the
 * hash id is saved, so a message arriving again with the same sequence is skipped. The click and
 * delete intents built by NotificationClickHandler carry this hash id, which is later used to
 * remove the record. Call-record messages are dropped before any of this work.
 */
package foody.vn.deliverynow.push.fcm.noti

import com.deliverynow.R
import com.pellavio.react.modules.dnnavigator.RealNativeScreenPath
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.driver.im.message.ChatCallRecordMessage
import com.dalveren.foody.driver.im.message.ChatMessage2
import com.dalveren.foody.driver.im.message.ChatTextMessage
import com.dalveren.protocol.action.ChatMessageType
import com.dalveren.protocol.action.NotiCode
import com.dalveren.protocol.action.Notification
import app.language.dao.LanguageEntity
import app.user.db.UserDbCache
import foody.vn.deliverynow.chat.ChatHelper
import foody.vn.deliverynow.noti.business.inapp.NotiManager
import foody.vn.deliverynow.utils.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

object ChatMsgNotifyHandler {
    private val idCounter = AtomicLong(System.currentTimeMillis())

    /**
     * A null message, a null or blank sequence, or a sequence of 0 each get a new random UUID, so
     * such messages are not deduplicated against one another.
     */
    private fun resolveHashId(msg: ChatMessage2?): String {
        var hashId = msg?.msgSeq?.toString()
        if (hashId.isNullOrBlank() || hashId == "0") {
            hashId = UUID.randomUUID().toString()
        }
        return hashId
    }

    /**
     * This is true when the DAO returns no rows, and also when there is no current user db or DAO,
     * since isEmpty() != false holds for both false-less results: true and null.
     */
    private suspend fun isNeedShowNotification(hashId: String): Boolean {
        val entities = UserDbCache.getCurrentUserDb()?.getNotificationDao()
            ?.getByHashId(hashId = hashId)
        return entities?.isEmpty() != false
    }

    private suspend fun saveHashId(hashId: String) {
        UserDbCache.getCurrentUserDb()?.getNotificationDao()?.insert(
            LanguageEntity(
                hashId = hashId
            )
        )
    }

    fun showNotifyMessage(msg: ChatMessage2) {
        if (msg is ChatCallRecordMessage) {
            LogManager.warn("ChatMsgNotifyHandler") { "Drop ChatCallRecordMessage msgId: ${msg.msgSeq}" }
            return
        }
        val hashId = resolveHashId(msg)
        // The hashId is computed before the launch, so the lookup, the click and delete intents,
        // and the saved record all use one value.
        GlobalScope.launch(AppDispatchers.io()) {
            if (isNeedShowNotification(hashId)) {
                // 正文
                val content: String = when (msg.msgType) {
                    // Image messages get a fixed localized text and notification-type messages get
                    // empty content. Any other message uses the text of a ChatTextMessage, or
                    // empty content for any other subtype.
                    ChatMessageType.MSG_TYPE_IMAGE.value -> {
                        Utils.getResString(R.string.chat_new_image_msg)
                    }

                    ChatMessageType.MSG_TYPE_NOTIFICATION.getValue() -> {
                        ""
                    }

                    else -> {
                        (msg as? ChatTextMessage)?.text ?: ""
                    }
                }

                val title =
                    Utils.getResString(R.string.chat_msg_notify_title)
                // The counter starts from the time in each process, so ids do not repeat after a
                // restart; the id is cut to Int for the pending intents.
                val notification = Notification.Builder()
                    .id(idCounter.getAndIncrement())
                    .noticode(NotiCode.BIZ_CHAT_MSG.value)
                    .push_title(title)
                    .push_content(content)
                    .push_redirect(buildChatUrl(msg))
                    .build()

                // Both intents carry the hash id: the click intent opens MainActivity with the
                // chat URL, and the delete intent starts NotificationService, which removes the
                // stored record.
                NotiManager.processChatSsNotification(
                    notification = notification,
                    pendingIntent = NotificationClickHandler.createActivityPendingIntent(
                        notification.id.toInt(),
                        hashId,
                        buildChatUrl(msg)
                    ),
                    deletePendingIntent = NotificationClickHandler.createServicePendingIntent(
                        notification.id.toInt(),
                        hashId
                    )
                )
                // The hash id is saved only after the notification has been handed on, so the
                // record marks that this hash id was shown.
                saveHashId(hashId)
            } else {
                LogManager.warn("ChatMsgNotifyHandler") { "showNotifyMessage: no need show" }
            }
        }
    }

    /**
     * Builds the chat page path followed by a query from ChatHelper.buildMsgKey. The same string
     * serves as the notification redirect and as the click intent's URL extra.
     */
    private fun buildChatUrl(chatMessage: ChatMessage2): String {
        return RealNativeScreenPath.CHAT_PAGE.value + "?" + ChatHelper.buildMsgKey(chatMessage)
    }
}
