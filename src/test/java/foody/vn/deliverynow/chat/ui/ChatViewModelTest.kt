package foody.vn.deliverynow.chat.ui

import android.os.Looper
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.protocol.action.ChatMessageType
import com.dalveren.protocol.shop.ChatTextInfo
import com.pellavio.login.UserManager
import core.AppContextHolder
import foody.vn.deliverynow.chat.ChatManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {

    @After
    fun logOut() {
        UserManager.shopeeUserId = -1L
    }

    @Test
    fun theChatShowsTheStoredMessagesOfItsConversation() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        UserManager.shopeeUserId = 7L
        ChatManager.initChat(app)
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
}
