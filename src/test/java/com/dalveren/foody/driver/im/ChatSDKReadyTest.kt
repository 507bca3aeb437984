package com.dalveren.foody.driver.im

import android.app.Application
import app.chat2.ChatReadyCommand
import app.upload2.ImageUploader
import com.dalveren.foody.driver.im.business.network.bff.BffHttpClient
import com.dalveren.protocol.action.ResponseCommon
import com.ixtefen.tcpcore.exception.TCPError
import error.ErrorResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSDKReadyTest {

    private val logged = mutableListOf<String>()

    private val bridge = object : ChatBridge {
        override fun log(traceId: String?, msg: String) { logged.add(msg) }
        override fun logLazy(traceId: String?, msgProvider: () -> String) { logged.add(msgProvider()) }
        override val isLoggedIn = true
        override fun env() = ServerEnv.ENVIRONMENT_TEST
        override val userId = 1L
        override val sessionId = 1L
        override fun country() = Country.COUNTRY_ID
        override val application: Application = RuntimeEnvironment.getApplication()
        override val taskRunner: ImageUploader get() = throw UnsupportedOperationException()
        override val isDebuggable = true
        override val bffApi: BffHttpClient get() = throw UnsupportedOperationException()
        override fun userRole() = UserRole.DRIVER
    }

    private fun answerOf(failure: ErrorResponse?): Pair<ChatReadyCommand, ResponseCommon?> {
        ChatContext.mChatBridge = bridge
        val command = ChatReadyCommand(null, null, false, false, emptyList())
        var answer: ResponseCommon? = null
        val listener = ChatSDK.ChatReadyListener(command, Continuation(EmptyCoroutineContext) { answer = it.getOrThrow() })
        listener.onError(failure)
        return command to answer
    }

    @Test
    fun refusedChatReadyResumesWithTheServersCode() {
        val (command, answer) = answerOf(ErrorResponse(7, "busy"))

        assertEquals(7, answer!!.errcode)
        assertEquals(command.serverClient.buildDescription(), answer.requestid)
        assertEquals(true, logged.single().contains("code:7 msg:busy"))
    }

    @Test
    fun chatReadyWithoutErrorObjectResumesWithUnknown() {
        val (_, answer) = answerOf(null)

        assertEquals(TCPError.UNKNOWN.ordinal, answer!!.errcode)
    }
}
