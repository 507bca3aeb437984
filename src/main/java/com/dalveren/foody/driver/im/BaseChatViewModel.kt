package com.dalveren.foody.driver.im

import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.foody.driver.im.utils.ChatLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.j
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BaseChatViewModel {
    private suspend fun readLocalDbMsg(scope: CoroutineScope) {
        val msgFlow = ChatRepo.getMsgFlow(getConversationId(), bizIdOf())?.j() ?: return
        try {
            // Collection runs until the flow completes or the caller's coroutine is cancelled;
            // each emission replaces the shown list rather than appending to it.
            msgFlow.collect { dbMsgList ->
                if (scope.isActive) {
                    ChatLogger.logLazy { "readLocalDbMsg, scope: $scope" }
                    switchToMainThread {
                        // A null list from the database is shown as an empty conversation.
                        updateMessages(dbMsgList ?: emptyList(), bizIdOf())
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure, cancellation included, ends collection here and is only logged, never
            // rethrown.
            LogManager.info("extension") { "${msgFlow} collect error: ${e.message}" }
        }
    }

    suspend fun sendImgMsg(path: String) {
        val result = ChatRepo.sendImageMsg(path, getConversationId(), getBizId())
        // A null result means the send failed; state and messages stay unchanged.
        if (result != null) {
            mutableChatState.update(1)
            refreshMessages()
        }
    }

    suspend fun sendMsg(text: String) {
        val result = ChatRepo.sendTextMsg(text, getConversationId(), getBizId())
        if (result != null) {
            mutableChatState.update(1)
            refreshMessages()
        }
    }

    suspend fun switchToMainThread(block: suspend CoroutineScope.() -> Unit) {
        // The block runs on the main dispatcher and suspends the caller until it returns.
        withContext(Dispatchers.Main) {
            block()
        }
    }

    private fun bizIdOf(): Int {
        TODO("to implements")
    }

    private fun updateMessages(updateMessages: List<DBChatMessage>, bizIdOf: Int) {
        TODO("to implements")
    }

    private class MutableChatStateHolder {
        fun update(state: Int) {
            TODO("to implements")
        }
    }

    private var mutableChatState =  MutableChatStateHolder()
    private suspend fun refreshMessages() {
        TODO("to implements")
    }

    fun getBizId(): Int {
        TODO("to implements")
    }

    fun getConversationId(): Long {
        TODO("to implements")
    }
}
