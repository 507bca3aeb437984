package com.dalveren.foody.driver.im.business

import app.chat2.ChatMsgFetchRequest
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.business.network.coreserver.processors.GetMsgProcessor
import com.dalveren.foody.driver.im.business.network.error.ServerException
import com.dalveren.protocol.action.ChatMsg
import com.dalveren.protocol.action.ResponseChatMsg
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/**
 * A TCP request suspends until the processor of its command dispatches the answer under the
 * request's id.
 */
class ChatRepoFetchTest {

    private fun answer(requestId: String, errcode: Int): ByteArray =
        ResponseChatMsg.Builder()
            .requestid(requestId)
            .errcode(errcode)
            .msg(listOf(ChatMsg.Builder().msgid(7L).biz_id(6).build()))
            .build()
            .toByteArray()

    @Test
    fun fetchChatMsgContentResumesWithTheAnswerOfGetMsgProcessor() = runBlocking {
        val request = ChatMsgFetchRequest(listOf(7L), 6)
        val pending = async(start = CoroutineStart.UNDISPATCHED) { ChatRepo.fetchChatMsgContent(request) }

        val bytes = answer(request.serverClient.getRequestId(), 0)
        GetMsgProcessor().onProcess(bytes, bytes.size)

        assertEquals(7L, pending.await()!!.msg[0].msgid)
    }

    @Test
    fun anErrorCodeFailsTheRequestWithServerException() = runBlocking {
        val request = ChatMsgFetchRequest(listOf(7L), 6)
        val pending = async(start = CoroutineStart.UNDISPATCHED) {
            runCatching { ChatContext.renviViaService.sendRequest(request) }
        }

        val bytes = answer(request.serverClient.getRequestId(), 5)
        GetMsgProcessor().onProcess(bytes, bytes.size)

        val error = pending.await().exceptionOrNull()
        if (error !is ServerException) fail("expected ServerException, got $error")
        assertEquals(5, (error as ServerException).code)
    }
}
