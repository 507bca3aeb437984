/*
 * Holds process-wide live chat state: the application, user id, domain, environment suffix, and
 * pluggable token, navigation and login providers. init must run first. It derives the domain and
 * URLs from ApplicationInfo, registers the SDK modules, sets up ChatSdk and TokenManager and, for
 * a known user, asks the token provider for a token. Each received token is stored; 2.5 seconds
 * later the first one enables the transparent bridge and later ones refresh ChatSdk. openChat and
 * openLiveChat build the chatbot URL and start DefaultLiveChatActivity, while CSAT pages open
 * through TransparentActivity.
 */
package app.resources5

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.ixtefen.android.appkit.tools.ApplicationInterface
import com.dalveren.sdk.modules.SDKRegistry
import com.dalveren.sdk.modules.app.tracker.ShopeeTrackerModule
import com.dalveren.sdk.modules.ui.dialog.DialogModuleImpl
import com.dalveren.sz.chatbot.token.TokenManager
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity
import com.dalveren.sz.library.livechat.bridgeprovider.livechatsdk.TransparentActivity
import com.dalveren.sz.library.livechat.model.ApplicationInfo
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import app.res.string.ChatSdk
import app.login.bridge.LoginProvider
import app.bridge.noop.NoOpActivityRequestHandler
import navigation.NavigatorCallback
import navigation.PlaceholderNavigatorModule
import app.placeholder.Placeholder
import app.livechat.bridge3.LiveChatProvider
import appconfig.AppInfoModule
import appconfig.NetworkClientModule
import appconfig.TrackerModule2
import appconfig.AppUserInfoModule
import sdkmodule.LifecycleModuleImpl
import livechat.webpage.MainThreadDispatcher
import sdkholder.DialogManager2
import com.facebook.react.ReactPackage
import java.util.HashMap

object LiveChatSdk {
    /**
     * Reads appId from the application module, so it reflects the last setAppInfo call.
     */
    val appVersion: String
        get() = mApplicationModule.applicationData.appId
    /**
     * Throws UninitializedPropertyAccessException until init has set mApp.
     */
    val packageName: String
        get() = mApp.packageName
    private var tokenProvider: TokenProvider? = null

    /**
     * -1 means no user; init requests a token only when the id differs from -1.
     */
    private var userId: Long = -1L

    /**
     * Returns to the logged-out state: the user id goes back to -1, the SDK modules are registered
     * again, ChatSdk is cleared and refreshed, and the token heartbeat and stored token are
     * dropped. Because it calls initSdk, which reads mApp, init must have run first.
     */
    fun reset() {
        userId = -1
        setUserId(userId)
        initSdk()
        ChatSdk.getInstance().clear()
        ChatSdk.getInstance().refresh()
        TokenManager.stopHeartbeat()
        TokenManager.clear()
    }

    private fun setUserId(userId: Long) {
        userModule.setUserId(userId)
    }

    private val mApplicationModule = AppInfoModule()
    private val userModule = AppUserInfoModule()
    private var trackerModule: ShopeeTrackerModule = TrackerModule2()

    /**
     * Set to true only by registerTransparentBridge, and reset does not clear it.
     */
    private var initialized: Boolean = false

    private lateinit var mBuilder: SDKRegistry.Builder

    private lateinit var mApp: Application

    private var domain: String? = null
    /**
     * Empty for production; ".test", ".uat" or ".staging" when init sees one of those
     * environments.
     */
    private var envSuffix: String = ""

    private var csatUrl: String? = null

    private var webPageNavigator: WebPageNavigator? = null
    var authProvider: LoginProvider = NoOpActivityRequestHandler()

    private var navigator: Navigator? = null

    fun getTokenProvider(): TokenProvider? {
        return tokenProvider
    }

    fun setTokenProvider(getTokenProviderImpl: TokenProvider) {
        tokenProvider = getTokenProviderImpl
    }

    fun getWebPageNavigator(): WebPageNavigator? {
        return webPageNavigator
    }

    fun setWebPageNavigator(webPageNavigatorProxyImpl: WebPageNavigator) {
        webPageNavigator = webPageNavigatorProxyImpl
    }

    interface TokenProvider {
        fun fetchToken(callback: LiveChatProvider.ChatCallback)
    }

    interface Navigator {
        fun openPage(activity: Activity?, msg: Placeholder, url: String)
        fun replacePage(activity: Activity?, msg: Placeholder, url: String)
    }

    interface WebPageNavigator {
        fun shouldOverrideUrl(url: String): Boolean
        fun loadUrl(url: String)
    }

    /**
     * Builds a fresh SDK registry and registers it with DialogManager2. init, reset and every real
     * user change call it. It reads mApp, so it fails before init.
     */
    private fun initSdk() {
        mBuilder = SDKRegistry.Builder()
        mBuilder.setNavigator(PlaceholderNavigatorModule(NavigatorDelegate()))
        mBuilder.setDialog(DialogModuleImpl())
                .setLifecycle(LifecycleModuleImpl())
                .setNetwork(NetworkClientModule(mApp))
                .setTracker(trackerModule)
                .setUserInfo(userModule)
                .setApplication(mApplicationModule)

        DialogManager2.register(mBuilder.build())
    }

    /**
     * An empty host adds no parameter; otherwise the host is sent as "from".
     */
    fun openChat(activity: Activity, host: String) {
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty(host)) {
            params["from"] = host
        }
        openLiveChatWithParams(activity, params)
    }

    fun getChatUrl(): String = "https://chatbot$envSuffix.$domain/"

    fun openLiveChatWithParams(activity: Activity, params: Map<String, String>) {
        openLiveChat(activity, params, false)
    }

    fun openLiveChat(activity: Activity, params: Map<String, String>, isFromPn: Boolean) {
        val intent = Intent()
        val bundle = Bundle()
        var url = "https://chatbot$envSuffix.$domain/"
        if (params.isNotEmpty()) {
            var hasParam = true
            for (param in params.keys) {
                var seg: String
                if (hasParam) {
                    seg = "$url?"
                    hasParam = false
                } else {
                    seg = "$url&"
                }
                seg += "$param=${params[param]}"
                url = seg
            }
        }
        // Appended with "?" when params is empty, otherwise with "&".
        if (isFromPn) {
            url += if (params.isEmpty()) "?__source__=push_notification" else "&__source__=push_notification"
        }
        bundle.putString(DefaultLiveChatActivity.getUrlKey(), url)
        intent.putExtras(bundle)
        intent.setClass(activity, DefaultLiveChatActivity::class.java)
        // SINGLE_TOP reuses DefaultLiveChatActivity when it is already at the top of the task,
        // delivering the intent to its onNewIntent instead of creating a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
    }

    /**
     * userId must parse as a Long, otherwise toLong throws NumberFormatException.
     */
    fun init(app: Application, userId: String, applicationInfo: ApplicationInfo, navigator: Navigator) {
        this.mApp = app
        this.userId = userId.toLong()
        ApplicationInterface.application = app
        this.domain = CountryDomainMap.getDomain(applicationInfo.country)
        if ("test" == applicationInfo.environment || "uat" == applicationInfo.environment || "staging" == applicationInfo.environment) {
            envSuffix = ".${applicationInfo.environment}"
        }
        // The trailing "?" lets openUrl append query parameters directly.
        csatUrl = "https://chatbot$envSuffix.$domain/csat?"
        setAppInfo(applicationInfo)
        setUserId(this.userId)
        this.navigator = navigator
        initSdk()
        ChatSdk.getInstance().init(this.mApp)
        ChatSdk.getInstance().setLanguage(applicationInfo.language)
        // TokenManager calls back here whenever it needs a fresh token, and the request goes to
        // whichever tokenProvider is set at that time.
        TokenManager.setInvoker(object : TokenManager.TokenRefresher {
            override fun getToken() {
                requestToken()
            }
        })
        if (this.userId != -1L) {
            requestToken()
        }
    }

    /**
     * Runs only once; later calls return immediately, so the open-URL callback is installed on the
     * first call alone.
     */
    fun registerTransparentBridge() {
        if (initialized) {
            return
        }
        initialized = true
        ChatSdk.getInstance().enable()
        ChatSdk.getInstance().setOpenUrlCallback { context, chatToken, tokenSuffix, csatChannel, url, csatEntryPoint ->
            openUrl(context, chatToken, tokenSuffix, csatChannel, url, csatEntryPoint)
        }
    }

    /**
     * Only a different id triggers work; the same id is ignored. A non-numeric id throws
     * NumberFormatException.
     */
    fun changeUser(userId: String) {
        val currentId = this.userId
        if (userId.toLong() != currentId) {
            this.userId = userId.toLong()
            setUserId(this.userId)
            initSdk()
            requestToken()
        }
    }

    /**
     * Does nothing while no token provider is set.
     */
    private fun requestToken() {
        tokenProvider?.fetchToken(TokenCallback())
    }

    fun getAddons(context: Context): List<ReactPackage> {
        return AddonFactory().createAddons(context)
    }

    private class TokenCallback : LiveChatProvider.ChatCallback {
        override fun onTokenReceived(data: GetTokenResponse?) {
            // A null response or missing nested fields pass a null token and ttl to TokenManager.
            val token = data?.mData?.mAccessToken
            val ttl = data?.mData?.mMaxTtl
            TokenManager.setToken(token, ttl)
            // retryInit runs on the main thread 2500 ms after each received token.
            MainThreadDispatcher.instance.postDelayed(Runnable { retryInit() }, 2500)
        }

        /**
         * Pushes the current user id again and asks TokenManager to retry its refresh.
         */
        override fun onTokenError(error: GetTokenResponse?) {
            setUserId(userId)
            TokenManager.retryRefresh()
        }

        /**
         * The first token to arrive enables ChatSdk through registerTransparentBridge; later ones
         * only refresh it.
         */
        private fun retryInit() {
            setUserId(userId)
            if (initialized) {
                ChatSdk.getInstance().refresh()
            } else {
                registerTransparentBridge()
            }
        }
    }

    /**
     * Forwards SDK navigation to the Navigator passed to init; before init both calls do nothing.
     */
    private class NavigatorDelegate : NavigatorCallback {
        override fun openPage(activity: Activity?, msg: Placeholder, url: String) {
            navigator?.openPage(activity, msg, url)
        }

        override fun replacePage(activity: Activity?, msg: Placeholder, url: String) {
            navigator?.replacePage(activity, msg, url)
        }
    }

    fun setAppInfo(applicationInfo: ApplicationInfo) {
        mApplicationModule.setApplicationInfo(applicationInfo)
    }

    /**
     * A null or empty url means a CSAT page, built from csatUrl, the current token and the given
     * keys. Channel and entryPoint are appended only when non-null, giving for example
     * .../csat?chatKey=K&chatAccessToken=T&tokenSuffix=S&channel=C. NEW_TASK lets a non-Activity
     * context start the activity, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
     */
    private fun openUrl(context: Context, chatToken: String?, tokenSuffix: String?, csatChannel: String?, url: String?, csatEntryPoint: String?) {
        var target = url
        val intent = Intent()
        intent.setClass(context, TransparentActivity::class.java)
        if (TextUtils.isEmpty(url)) {
            val token = TokenManager.getCurrentToken()
            target = "${this.csatUrl}chatKey=$chatToken&chatAccessToken=$token&tokenSuffix=$tokenSuffix"
            if (csatChannel != null) {
                target = "$target&channel=$csatChannel"
            }
            if (csatEntryPoint != null) {
                target = "$target&entryPoint=$csatEntryPoint"
            }
        }
        intent.putExtra("url", target)
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }
}
