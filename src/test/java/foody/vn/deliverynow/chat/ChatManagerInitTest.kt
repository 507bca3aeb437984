package foody.vn.deliverynow.chat

import android.app.Application
import android.os.Looper
import app.network.command.TokenLoginCommand
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.CoreServerConfigProvider
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.ServerEnv
import com.dalveren.foody.driver.im.UserRole
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.ResponseTokenLogin
import com.dalveren.protocol.coreserver.protocol.MessageHeader
import core.AppContextHolder
import env.EnvIndexStore
import foody.vn.deliverynow.global.Environment
import foody.vn.deliverynow.login.flow.LoginRequestParams
import foody.vn.deliverynow.login.flow.TokenLoginFlow
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun aTypedMessageGoesOutAsChatMsgOnceTheTokenLoginSucceeds() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            CoreServer.init(app, object : CoreServerConfigProvider() {
                override val host: String get() = InetAddress.getLoopbackAddress().hostName
                override val port: Int get() = server.localPort
                override val clientIdKey: String get() = "VN"
                override fun isAutoReconnectEnabled() = false
            })
            ChatManager.initChat(app)
            assertTrue(CoreServer.connect())
            try {
                server.accept().use { socket ->
                    // the core server accepts the token login on this connection
                    TokenLoginFlow(LoginRequestParams("c", null, "t")).TokenLoginJobCallback(
                        TokenLoginCommand(null, "t", null, null), Continuation(EmptyCoroutineContext) {}
                    ).onSuccess(ResponseTokenLogin.Builder().errcode(0).userid(7L).token("t").build())
                    shadowOf(Looper.getMainLooper()).idle()

                    runBlocking { ChatRepo.sendTextMsg("hello", 42L, 1) }

                    // the commands the app sends, read from their frames until the chat message comes
                    val input = DataInputStream(socket.getInputStream())
                    val commands = mutableListOf<Int>()
                    val deadline = System.currentTimeMillis() + 10_000
                    while (Command.CMD_CHAT_MSG.value !in commands && System.currentTimeMillis() < deadline) {
                        shadowOf(Looper.getMainLooper()).idle()
                        if (input.available() < 4) continue
                        val frame = ByteArray(Integer.reverseBytes(input.readInt()))
                        input.readFully(frame)
                        val headerLength = ByteBuffer.wrap(frame, 1, 4).order(ByteOrder.LITTLE_ENDIAN).int
                        commands += CoreServer.wire.parseFrom(frame, 5, headerLength, MessageHeader::class.java).cmd
                    }
                    assertTrue(commands.toString(), Command.CMD_CHAT_MSG.value in commands)
                }
            } finally {
                CoreServer.disconnect()
            }
        }
    }
}
