package foody.vn.deliverynow.chat

import android.app.Application
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.ServerEnv
import com.dalveren.foody.driver.im.UserRole
import core.AppContextHolder
import env.EnvIndexStore
import foody.vn.deliverynow.global.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["foody.vn.deliverynow.chat", "com.dalveren.foody.driver", "core", "env"]
)
class ChatManagerInitTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
    }

    @Test
    fun initChatHandsTheAppsBridgeToTheChatSdk() {
        ChatManager.initChat(app)

        // the chat SDK now runs on the app's services: the buyer's side, this app, its HTTP client
        assertTrue(ChatContext.logger is AppChatBridge)
        assertSame(app, ChatContext.context)
        assertEquals(UserRole.BUYER, ChatContext.userRole)
        assertSame(ChatContext.mChatBridge.bffApi, ChatContext.bffService)
        // a fresh install is on the live servers of its market
        assertEquals(ServerEnv.ENVIRONMENT_LIVE, ChatContext.mChatBridge.env())
        assertTrue(ChatContext.baseUrl, ChatContext.baseUrl.startsWith("https://market."))
        assertTrue(ChatContext.chatImageService is ChatImageService)
    }

    @Test
    fun chatFollowsTheServerEnvironmentPickedForThisInstall() {
        EnvIndexStore.setEnvIndex(Environment.ENVIRONMENT_UAT.envIndex)

        ChatManager.initChat(app)

        assertEquals(ServerEnv.ENVIRONMENT_UAT, ChatContext.mChatBridge.env())
        assertTrue(ChatContext.baseUrl, ChatContext.baseUrl.startsWith("https://uat.market."))
    }
}
