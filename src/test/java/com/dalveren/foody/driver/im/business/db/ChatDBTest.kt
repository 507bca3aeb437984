package com.dalveren.foody.driver.im.business.db

import android.app.Application
import app.upload2.ImageUploader
import com.dalveren.foody.driver.im.ChatBridge
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.Country
import com.dalveren.foody.driver.im.ServerEnv
import com.dalveren.foody.driver.im.UserRole
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.network.bff.BffHttpClient
import core.AppContextHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The chat repository writes and reads messages through the per-user ChatDB that Room opens from
 * ChatDB_Impl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.foody.driver.im"])
class ChatDBTest {

    private var uid = 42L

    private val bridge = object : ChatBridge {
        override fun log(traceId: String?, msg: String) {}
        override fun logLazy(traceId: String?, msgProvider: () -> String) {}
        override val isLoggedIn = true
        override fun env() = ServerEnv.ENVIRONMENT_TEST
        override val userId get() = uid
        override val sessionId = 1L
        override fun country() = Country.COUNTRY_ID
        override val application: Application = RuntimeEnvironment.getApplication()
        override val taskRunner: ImageUploader get() = throw UnsupportedOperationException()
        override val isDebuggable = true
        override val bffApi: BffHttpClient get() = throw UnsupportedOperationException()
        override fun userRole() = UserRole.DRIVER
    }

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        ChatContext.mChatBridge = bridge
    }

    @Test
    fun savedMessageIsReadBackByRequestIdAndConversation() = runBlocking {
        ChatRepo.saveChatMsg(DBChatMessage(messageId = 7L, conversationID = 5L, requestId = "req-1", textContent = "hi", timestamp = 1000L))

        assertEquals("hi", ChatRepo.getMsgByRequestId("req-1")!!.textContent)
        assertTrue(ChatRepo.isMsgInDb(7L))
        assertEquals(listOf(7L), ChatRepo.batchGetLastMsgByConversationId(setOf(5L)).map { it.messageId })
        assertEquals(1, ChatRepo.readLocalDbMsgSize(5L, 20))
        assertEquals(setOf(5L), ChatRepo.getConversationByStartTime(1000L))

        ChatRepo.saveDBConversation(5L, "order-1", "buyer-1", 1, 0L, 0L)
        assertEquals("buyer-1", ChatRepo.getConversation(5L)!!.buyerId)

        ChatRepo.clearLocalConversion(5L)
        assertFalse(ChatRepo.isMsgInDb(7L))
        assertNull(ChatRepo.getConversation(5L))
    }

    @Test
    fun aDatabaseOpenedForAnotherUserGivesNoDao() {
        val db = ChatDBManager.getChatDB()!!
        uid = 43L
        assertNull(db.getMsgDao())
    }
}
