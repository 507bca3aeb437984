/*
 * Handles notifications whose message id is "chat_conv_read_only_update". It parses their JSON
 * custom_data into a read-only update and reports the conversation to every registered listener on
 * the IO dispatcher. Listeners live in a copy-on-write list, so the loop walks a snapshot and is
 * not disturbed by listeners added or removed during dispatch. Registration ignores duplicates of
 * the same function object.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors.noti

import app.conversation.ChatConvReadOnlyUpdateCustomData as ConvReadOnlyUpdate
import app.notification2.NotificationHandler
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.Notification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import com.google.gson.reflect.TypeToken

object ChatReadOnlyOptNotiProcessor : NotificationHandler {
    private val listeners =
        CopyOnWriteArrayList<((bizId: Int, conversationId: Long, isReadOnly: Boolean) -> Unit)>()

    /**
     * The subclass captures the generic type at runtime, so Gson can be given a concrete Type to
     * deserialize into.
     */
    class ReadOnlyOptTypeToken : TypeToken<ConvReadOnlyUpdate>()

    private val type = "chat_conv_read_only_update"

    override val messageId: String
        get() = type

    override fun onProcess(notification: Notification) {
        val customData = notification.custom_data
        ChatLogger.debug("ChatReadOnlyOptNotiProcessor(), customData=${customData}")
        // When parsing yields null, the handler returns early and no listener is called.
        val data = Gsons.defaultGson.safelyFromJson<ConvReadOnlyUpdate>(
            customData,
            ReadOnlyOptTypeToken().type
        ) ?: return
        // The dispatch is launched on GlobalScope, so it is not tied to any lifecycle. Listeners
        // run off the caller's thread, on the IO dispatcher.
        GlobalScope.launch(AppDispatchers.io()) {
            listeners.forEach {
                // For every notification, the flag passed is the literal true. Only bizId and
                // conversationId come from the payload.
                it.invoke(data.bizId, data.conversationId, true)
            }
        }
    }

    fun addListener(listener: (bizId: Int, conversationId: Long, isReadOnly: Boolean) -> Unit) {
        listeners.addIfAbsent(listener)
    }


    fun removeListener(listener: (bizId: Int, conversationId: Long, isReadOnly: Boolean) -> Unit) {
        listeners.remove(listener)
    }
}
