package foody.vn.deliverynow.livechat

import android.app.Activity
import android.app.Application
import app.livechat.bridge3.LiveChatPackage
import appconfig2.AppConfig
import appconfig2.AppContext
import appconfig2.EnvironmentListener
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity
import com.ixtefen.android.appkit.tools.ApplicationInterface
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

// LiveChatManager, LiveChatSdk and the app's config are singletons that the app's start
// (BaseApplication, MainActivityAsyncTasks) also fills; the test shares the "appconfig2" sandbox of
// VideoChromeClientTest so that their state stays out of the other tests.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["appconfig2"])
class LiveChatManagerTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        ApplicationInterface.application = app
        AppConfig.getInstance().setAppContext(object : AppContext {
            override fun getApplication() = app
            override fun getPackageName(): String = app.packageName
            override fun getEnvironmentListener(): EnvironmentListener? = null
            override fun getAppVersion() = "1.0"
            override fun getCurrentActivity(): Activity? = null
            override fun getCacheDir(): File = app.cacheDir
            override fun getUserAgent() = ""
        })
    }

    @Test
    fun chatLinkOpensTheChatScreenOnTheMarketsChatbotHost() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // as NowNotificationNavigation hands on a chat link; "flag" has no value and is dropped
        LiveChatManager.openChatPage(activity, "dn://livechat?from=order&flag")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultLiveChatActivity::class.java.name, started.component!!.className)
        val url = started.getStringExtra(DefaultLiveChatActivity.getUrlKey())!!
        assertTrue(url, url.matches(Regex("https://chatbot(\\.[a-z]+)?\\.market-[a-z]+\\.example/\\?from=order")))
    }

    @Test
    fun hostPackageListGetsTheLiveChatAddons() {
        // ReactManager.getReactPackages adds these to the host's package list
        val addons = ChatMemberListProvider().getMembers()

        assertTrue(addons.any { it.javaClass.name.startsWith(LiveChatPackage::class.java.name) })
    }
}
