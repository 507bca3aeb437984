/*
 * Ties the core server connection to the app's lifecycle and login state. `init` configures
 * `CoreServer` with a provider whose getters re-read the current app config and server URLs on
 * each access. It then registers processors and subscribes this object to login-type and
 * foreground/background callbacks. After that, coming to the foreground opens the TCP channel only
 * for the account type checked in `isUserLoggedIn`, and going to the background always closes it.
 * A nonzero login type posts the pending login request on a background coroutine, and every
 * login-type change refreshes the push token.
 */
package foody.vn.deliverynow.coreserver

import android.content.Context
import core.ActivityTracker
import core.AppContextHolder
import app.login.NavigationRequest
import app.network.RequestFactory
import app.request.BaseRequest
import com.pellavio.login.LoginConstants
import com.pellavio.login.UserManager
import com.pellavio.utils.FcmManager
import com.ixtefen.renvivia.Interceptor
import com.ixtefen.renvivia.PushInterceptor
import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.CoreServerConfigProvider
import com.dalveren.app.network.ProcessorRegistry
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.ServerInfo
import event.bus.EventManagerHolder
import foody.vn.deliverynow.coreserver.network.processors.GetMinAppVersionProcessor
import foody.vn.deliverynow.coreserver.network.processors.RegisterDeviceProcessor
import foody.vn.deliverynow.coreserver.network.processors.SetUserInfoProcessor
import foody.vn.deliverynow.coreserver.network.processors.notification.NotificationProcessor
import foody.vn.deliverynow.fcm.FcmMessageHandler
import foody.vn.deliverynow.fcm.NowFcmMessageHandler
import foody.vn.deliverynow.fcm.ShopeeFcmMessageHandler
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.global.config.data.CoreServerConfig
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import foody.vn.deliverynow.login.processor.ClientStatsProcessor
import foody.vn.deliverynow.login.processor.ConnectedProcessor
import foody.vn.deliverynow.login.processor.GetUserInfoProcessor
import foody.vn.deliverynow.login.processor.TokenLoginProcessor
import foody.vn.deliverynow.noti.NotiRouter
import foody.vn.deliverynow.noti.business.ActionSystemMessageProcessor
import foody.vn.deliverynow.noti.business.inapp.InAppProcessor
import foody.vn.deliverynow.noti.business.noti.AccountBanProcessor
import foody.vn.deliverynow.noti.business.noti.AccountDeletedProcessor
import foody.vn.deliverynow.noti.business.noti.InComingCallProcessor
import foody.vn.deliverynow.noti.business.noti.MissedCallProcessor
import foody.vn.deliverynow.noti.business.noti.UnknownKickoutProcessor
import foody.vn.deliverynow.noti.data.ActionRequireRepository
import foody.vn.deliverynow.noti.fcm.ShopeeFcmNotiProcessor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; each decision reads `UserManager` or the app config at the moment of
 * the callback.
 */
object CoreServerInitializer : ActivityTracker.ForegroundListener, UserManager.LoginTypeListener {

    override fun onForeground() {
        LogManager.d("[ExampleLogin]CoreServerInitializer") { "onForeground loginType: ${UserManager.loginType}" }
        // Other login types, including 0, stay disconnected even while the app is visible.
        if (isUserLoggedIn) {
            LogManager.w("[ExampleLogin]CoreServerInitializer") { "onForeground coreserver connect" }
            CoreServerLoginManager.connectTcpChannel()
        }
    }

    override fun onBackground() {
        LogManager.w("[ExampleLogin]CoreServerInitializer") { "onBackground coreserver disconnect" }
        // Runs for every login type, so each return to the foreground depends on `onForeground` to
        // reconnect.
        CoreServerLoginManager. disconnectTcpChannel()
    }

    /**
     * `addLoginTypeListener` is called first, so a login-type change during the rest of setup
     * already reaches `onLoginTypeChanged`.
     */
    fun init(context: Context) {
        UserManager.addLoginTypeListener(this)

        // Each member is a getter rather than a stored value, so it is evaluated again on every
        // access instead of being fixed at init time.
        CoreServer.init(context, object : CoreServerConfigProvider() {
            override val transportOptions: BaseRequest get() = RequestFactory()

            override val appType: Int get() = 11

            // For example, a country of "vn" yields the client id key "VN".
            override val clientIdKey: String get() = ServerUrls.getCountry().uppercase()

            override val host: String get() = ServerUrls.getApiHost()

            override val interceptors: List<Interceptor>? get() = null

            // Retries are switched on only in debug builds, matching `isDebugEnabled`.
            override val isRetryEnabled: Boolean get() = AppContextHolder.isDebug()

            override fun isSslEnabled(): Boolean =
                coreServerConfig.isSslEnabled

            override fun getServerList(): List<ServerInfo> = coreServerConfig.servers

            override val pushInterceptors: List<PushInterceptor>? get() = null

            override fun isDebugEnabled(): Boolean = AppContextHolder.isDebug()

            override val reconnectIntervalMs: Long get() =
                coreServerConfig.autoReconnectTimeInternal

            override fun getCoreServerReporter(): CoreServer.ErrorReporter =
                object : CoreServer.ErrorReporter {
                    override fun reportError(throwable: Throwable, extraMessage: String?) {
                        // Only the extra message is logged, at debug level; the throwable is
                        // dropped, and a null message is logged as the text "null".
                        LogManager.d("[ExampleLogin]CoreServerInitializer") { extraMessage.toString() }
                    }
                }

            override val pingIntervalSec: Long get() = coreServerConfig.tcpPingInternalInSeconds

            // A config timeout of 0 or below becomes 30000; a value such as 15000 passes through
            // unchanged.
            override val connectTimeoutMs: Int get() {
                // Falls back to 30 s when the config has no usable timeout
                return coreServerConfig.requestTimeOut.toInt().let { timeout ->
                    if (timeout <= 0) 30000 else timeout
                }
            }

            override fun getClientNamePrefix(): String = "example-app-android-"

            // Every read fetches the current config from `AppConfigHolder`, so each getter above
            // does its own lookup.
            val coreServerConfig: CoreServerConfig
                get() = AppConfigHolder.getAppConfigManager().getCurrentConfig().coreServerConfig
        })

        // Handlers are registered before the foreground listener is added, so a connection opened
        // by `onForeground` already has its processors.
        registerProcessors()
        // Lets `ActionRequireRepository` follow connection state changes from
        // `CoreServerLoginManager`.
        CoreServerLoginManager.addStateListener(ActionRequireRepository)
        ActivityTracker.addListener(this)
    }

    private fun publishLoginEvent() {
        LogManager.w("[ExampleLogin]CoreServerInitializer") {
            "publishLoginEvent what ${LoginConstants.currentRequestLogin?.getKey()}"
        }
        // Falls back to an empty `NavigationRequest` when no login request is pending, so a post
        // happens on every call.
        EventManagerHolder.getInstance()
            .post(LoginConstants.currentRequestLogin ?: NavigationRequest<Any>())
    }

    private fun registerProcessors() {
        // Runs in order: push handlers, core server processors, login processors, then
        // notification routing.
        registerFcmHandlers()
        registerCoreServerProcessors()
        registerLoginProcessors()
        registerNotiProcessors()
    }

    private fun registerLoginProcessors() {
        ProcessorRegistry.registerExtendedProcessor(ClientStatsProcessor())
        ProcessorRegistry.registerExtendedProcessor(TokenLoginProcessor())
    }

    private fun registerFcmHandlers() {
        with(FcmMessageHandler) {
            registerProcessor(ShopeeFcmMessageHandler)
            registerProcessor(NowFcmMessageHandler(AppContextHolder.getContext()))
        }
        // Push messages handled by `ShopeeFcmMessageHandler` are passed to `NotiRouter`, which
        // hands them to `ShopeeFcmNotiProcessor`.
        ShopeeFcmMessageHandler.setListener(NotiRouter)
        NotiRouter.registerFcmNotiProcessor(ShopeeFcmNotiProcessor)
    }

    private fun registerNotiProcessors() {
        val notificationProcessor = NotificationProcessor()
        ProcessorRegistry.registerProcessor(notificationProcessor)
        // `NotiRouter` receives what `NotificationProcessor` handles and dispatches it to the
        // processors registered below.
        notificationProcessor.listener = NotiRouter
        NotiRouter.registerCoreServerNotiProcessor(ActionSystemMessageProcessor())
        NotiRouter.registerCoreServerNotiProcessor(InAppProcessor())
        NotiRouter.registerCoreServerNotiProcessor(AccountBanProcessor())
        NotiRouter.registerCoreServerNotiProcessor(AccountDeletedProcessor())
        NotiRouter.registerCoreServerNotiProcessor(UnknownKickoutProcessor())
        NotiRouter.registerCoreServerNotiProcessor(InComingCallProcessor())
        NotiRouter.registerCoreServerNotiProcessor(MissedCallProcessor())
    }

    private fun registerCoreServerProcessors() {
        // These five are registered as one list through `registerProcessors`, while the login
        // processors use `registerExtendedProcessor` one at a time.
        ProcessorRegistry.registerProcessors(
            listOf(
                ConnectedProcessor(),
                GetMinAppVersionProcessor(),
                GetUserInfoProcessor(),
                RegisterDeviceProcessor(),
                SetUserInfoProcessor()
            )
        )
    }

    override fun onLoginTypeChanged(newLoginType: Int, lastLoginType: Int) {
        LogManager.d("[ExampleLogin]CoreServerInitializer") {
            "onLoginTypeChanged newType: $newLoginType, oldType: $lastLoginType"
        }
        // A new login type of 0 posts no login event; any other value posts the pending request
        // off the calling thread.
        if (newLoginType != 0) {
            GlobalScope.launch(AppDispatchers.background()) {
                publishLoginEvent()
            }
        }

        // Runs on every change, including a change to 0, and passes both the new and the previous
        // type for the push status update.
        FcmManager.apply {
            getToken()
            updateNowDevicePushStatus(newLoginType, lastLoginType)
        }
    }

    /**
     * Only `TYPE_TOC_ACCOUNT` counts as logged in for connecting the TCP channel.
     */
    private val isUserLoggedIn: Boolean
        get() = UserManager.loginType == UserManager.TYPE_TOC_ACCOUNT
}
