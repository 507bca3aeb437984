package foody.vn.deliverynow.chat.ui

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.protocol.action.BizChatRecvData
import com.dalveren.protocol.action.ChatMessageType
import com.dalveren.protocol.action.ChatMsg
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.shop.ChatTextInfo
import com.pellavio.login.UserManager
import core.AppContextHolder
import foody.vn.deliverynow.chat.ChatManager
import kotlinx.coroutines.runBlocking
import listener.ListenerHolder
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {

    @Before
    fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        UserManager.shopeeUserId = 7L
        ChatManager.initChat(app)
    }

    @After
    fun logOut() {
        UserManager.shopeeUserId = -1L
    }

    @Test
    fun theChatShowsTheStoredMessagesOfItsConversation() {
        runBlocking {
            ChatRepo.saveMsgToDb((1L..3L).map {
                DBChatMessage(
                    messageId = it, conversationID = 42L, bizId = 1, type = ChatMessageType.MSG_TYPE_TEXT.value,
                    content = ChatTextInfo.Builder().text("message $it").build().toByteArray()
                )
            })
        }
        val chat = ChatViewModel()
        chat.mergedMessages.observeForever { }
        chat.conversationId = 42L

        chat.fetchMsg()

        val deadline = System.currentTimeMillis() + 10_000
        while (chat.mergedMessages.value?.size != 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, chat.mergedMessages.value?.size)
    }

    @Test
    fun aRowWhoseFallbackTextIsCutShortStillLetsTheOthersShow() {
        runBlocking {
            ChatRepo.saveMsgToDb(listOf(
                DBChatMessage(
                    messageId = 21L, conversationID = 44L, bizId = 1, type = ChatMessageType.MSG_TYPE_TEXT.value,
                    content = ChatTextInfo.Builder().text("message 21").build().toByteArray()
                ),
                DBChatMessage(messageId = 22L, conversationID = 44L, bizId = 1, type = 999, unsupportedInfo = byteArrayOf(0x0A, 0x05, 0x61))
            ))
        }
        val chat = ChatViewModel()
        chat.mergedMessages.observeForever { }
        chat.conversationId = 44L

        chat.fetchMsg()

        val deadline = System.currentTimeMillis() + 10_000
        while (chat.mergedMessages.value?.size != 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, chat.mergedMessages.value?.size)
    }

    @Test
    fun eachPushedMessageIsStoredAndListedOnce() {
        val store = ViewModelStore()
        val chat = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[ChatViewModel::class.java]
        chat.mergedMessages.observeForever { }
        val arrived = mutableListOf<Long>()
        chat.newMsg.observeForever { it?.let { arrived += it.msgSeq } }
        chat.conversationId = 43L
        try {
            // three pushes of the core server, as its long command 2/13 reaches the registered processors
            for (id in 11L..13L) {
                val msg = ChatMsg.Builder().msgid(id).conversation_id(43L).biz_id(1).type(ChatMessageType.MSG_TYPE_TEXT.value)
                    .content(ByteString.of(*ChatTextInfo.Builder().text("message $id").build().toByteArray())).build()
                ListenerHolder.getInstance().dispatchPush(
                    Command.CMD_LONG_CMD.value, byteArrayOf(2, 13) + BizChatRecvData.Builder().chat_msg(msg).build().toByteArray()
                )
            }

            val deadline = System.currentTimeMillis() + 10_000
            var stored = 0
            while ((arrived.size < 3 || chat.mergedMessages.value?.size != stored) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                stored = runBlocking { ChatRepo.readLocalDbMsgSize(43L, 100) }
            }
            assertEquals(listOf(11L, 12L, 13L), arrived.sorted())
            assertEquals(3, stored)
            assertEquals(3, chat.mergedMessages.value?.size)
        } finally {
            store.clear()
        }
    }
}
