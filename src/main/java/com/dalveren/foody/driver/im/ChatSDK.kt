/*
 * Entry point of the chat module. init stores the host bridge in ChatContext, then starts the
 * condition task service and renviViaService. sendChatReady wraps the callback-based
 * ChatReadyCommand in a suspend call that yields a ResponseCommon whether the send succeeds or
 * fails. A successful ready reply triggers refreshBadges, which marks read the chats that
 * ChatBadgeStore lists. registerNewMsgObserver turns raw TCP messages into typed messages for a
 * callback.
 */
package com.dalveren.foody.driver.im

import biz.isSupportedBizId
import app.chat2.ChatReadyCommand
import com.ixtefen.tcpcore.exception.TCPError
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTask
import com.dalveren.foody.driver.im.badge.ChatBadgeStore
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.conditiontask.ConditionTaskServiceInitTask
import com.dalveren.foody.driver.im.business.db.ChatMessageMapper
import com.dalveren.foody.driver.im.business.network.coreserver.TcpMessageCallback
import com.dalveren.foody.driver.im.business.network.coreserver.processors.noti.ChatDeletedNotiProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.noti.ChatReadOnlyOptNotiProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.noti.ChatUpdateMsgStatusNotiProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.noti.ChatUpdateNotiProcessor
import com.dalveren.foody.driver.im.message.ChatMessageParser
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.ChatMsg
import com.dalveren.protocol.action.ResponseCommon
import com.squareup.wire.Message
import error.ErrorResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.notification2.NotificationHandler
import rpc.ResponseCallback2

object ChatSDK {
    /**
     * A getter, so each read builds a new list with a fresh ChatUpdateNotiProcessor, while the
     * other three entries are shared objects.
     */
    val notiProcessors: List<NotificationHandler>
        get() = listOf(
            ChatUpdateNotiProcessor(),
            ChatReadOnlyOptNotiProcessor,
            ChatUpdateMsgStatusNotiProcessor,
            ChatDeletedNotiProcessor
        )

    fun init(chatBridge: ChatBridge) {
        // The bridge is stored before the task service and renviViaService are started.
        ChatContext.setup(chatBridge)
        ConditionTaskServiceInitTask.init()

        ChatContext.renviViaService.start()
    }

    fun refreshBadges() {
        // runCatching wraps the whole loop, so an exception from one markRead skips the remaining
        // chats and is discarded rather than thrown to the caller.
        runCatching {
            ChatBadgeStore.chatsNeedClear.forEach {
                ChatRepo.markRead(it.conversationId, it.lastMsgId, it.bizId)
            }
        }
    }

    suspend fun sendChatReady(lastConnectTime: Int?): ResponseCommon {
        // Runs before the command is built; the coroutine then suspends until ChatReadyListener
        // resumes it from onError or onSuccess.
        ConditionTaskServiceInitTask.onLoginUpdates()
        return suspendCoroutine { cont: Continuation<ResponseCommon> ->
            val bizId = ChatBadgeStore.lastMsgBizId.get()
            val cmd = ChatReadyCommand(
                lastConnectTime,
                ChatBadgeStore.lastReceivedId.get(),
                false,
                false,
                if (bizId != null) listOf(bizId) else emptyList()
            )
            // ChatReadyListener handles ResponseCommon but send expects a Message callback; the
            // cast only changes the static type, since generic arguments are erased at runtime.
            @Suppress("UNCHECKED_CAST")
            cmd.send(ChatReadyListener(cmd, cont) as ResponseCallback2<Message>)
        }
    }

    internal class ChatReadyListener(
        val request: ChatReadyCommand,
        val continuation: Continuation<ResponseCommon>
    ) : ResponseCallback2<ResponseCommon> {
        override fun onError(error: ErrorResponse?) {
            val errorMsg = "onFailure() >>> send chat ready failure, code:${error?.code} msg:${error?.msg}"
            ChatLogger.log(errorMsg)
            // Failures never throw to the caller: with a null error the code falls back to
            // TCPError.UNKNOWN.ordinal, and the reply is a synthesized ResponseCommon with
            // timestamp and msgid set to -1.
            val errCode = error?.code ?: TCPError.UNKNOWN.ordinal
            continuation.resume(
                ResponseCommon.Builder()
                    .requestid(request.serverClient?.buildDescription())
                    .errcode(errCode)
                    .timestamp(-1)
                    .msgid(-1)
                    .err_message("")
                    .debug_msg("")
                    .msg_opt(0)
                    .build()
            )
        }

        override fun onSuccess(response: ResponseCommon) {
            ChatLogger.logLazy { "onSuccess() >>> send chat ready success, rst.code[${response.errcode}]" }
            // Badges are refreshed before resuming, so the suspended caller continues only after
            // the mark-read calls have been issued.
            ChatSDK.refreshBadges()
            continuation.resume(response)
        }
    }

    fun registerNewMsgObserver(callback: NewMsgCallback) {
        ChatRepo.registerMsgCallback(object : TcpMessageCallback {
            override fun onMessage(data: Message) {
                launchTask {
                    ChatLogger.log("NewMsgArriveObserver: new msg onArrived")
                    // A cast: any payload other than ChatMsg throws ClassCastException here,
                    // inside the launched task.
                    data as ChatMsg
                    val dbMsg = ChatMessageMapper.toDbChatMessage(data)
                    val typedMessage = ChatMessageParser.parseMessage(dbMsg)
                    // Messages whose revision fails isSupportedBizId are logged and dropped
                    // without reaching the callback.
                    if (!isSupportedBizId(typedMessage.revision)) {
                        ChatLogger.log("non-supported bizId[${typedMessage.revision}] for msg[${typedMessage.msgSeq}]")
                        return@launchTask
                    }
                    callback.onNewMessage(typedMessage)
                }
            }
        })
    }
}
