/*
 * Sets up the app process from attachBaseContext and onCreate, and serves the app-wide hooks the
 * rest of the app calls through this Application. Both start-up methods check the process name
 * first and return early for the ProcessPhoenix restart process, the "filedownloader" process and
 * the "safemode" process, so those get only a little setup. The main process goes on through
 * initApplication, which calls initAnalytics and initCoreServices, and then initStorage. Lifecycle
 * callbacks record the MainActivity in a weak reference and wrap the crash handler for React
 * hosts. restart and restartDelayed relaunch the app through SplashActivity.
 */
package foody.vn.deliverynow

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.startup.AppInitializer
import app.auth.TokenStore
import app.init.InitManager
import com.dalveren.android.base.initmanager.core.TaskExecuteMonitor
import com.dalveren.design.toast.ToastManager
import app.react.packages.RnEventSender
import app.analytics.AppsFlyerTracker
import com.pellavio.ComponentProvider
import com.pellavio.cloudservicev2.common.ApiDataUtils
import com.pellavio.cloudservicev2.common.ArrayAdapterFactory
import com.pellavio.cloudservicev2.common.ErrorCodes
import com.pellavio.cloudservicev2.common.LocalizationDeserializer
import com.pellavio.cloudservicev2.common.LocalizationString
import com.pellavio.core.json.GsonHelper
import com.pellavio.core.mms.MMSServiceImpl
import com.pellavio.core.mqtt.MqttConnection
import com.pellavio.core.process.AppProcessState
import com.pellavio.deliverynow.common.services.cloudservice.DNServerConfigs
import com.pellavio.deliverynow.common.services.cloudservice.DNServerConst
import com.pellavio.deliverynow.common.tracking.FAnalytics
import com.pellavio.deliverynow.notification.EnumPayloadActionType
import com.pellavio.deliverynow.notification.RnActionTypeDeserializer
import com.pellavio.di.AppComponent
import com.pellavio.login.LoginConfigs
import com.pellavio.login.UserManager
import com.pellavio.logout.ApplicationLogoutHandler
import com.pellavio.logout.LogoutUseCase
import com.pellavio.react.modules.datastore.ObjectCache
import com.pellavio.tracking.GoogleAnalyticsTracking
import com.pellavio.utils.FcmManager
import com.pellavio.utils.FoodySettings
import com.ixtefen.airpay.config.AirExternalConfig
import com.ixtefen.android.appkit.tools.ApplicationInterface
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.processphoenix.ProcessPhoenix
import com.reactnativecommunity.webview.a_2
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.safemode.SafeMode
import com.dalveren.android.safemode.SafeModeService
import com.dalveren.luban.LuBanAsm
import com.dalveren.apm.core.workflow.ApmSpearCollector
import com.dalveren.react.sdk.activity.IReactHost
import com.tencent.mmkv.MMKV
import d40.ScreenNameProvider
import app.screen.ScreenTracker
import core.ActivityTracker
import core.AppContextHolder
import core.ProcessNameUtils
import em.PerfTraceFactory
import foody.vn.deliverynow.abtest.AbTestManager
import foody.vn.deliverynow.apm.pagemonitor.PageLoadingTask
import foody.vn.deliverynow.call.InAppCallInitTask
import foody.vn.deliverynow.chat.ChatManager
import foody.vn.deliverynow.coreserver.CoreServerInitializer
import foody.vn.deliverynow.crashhandler.CrashlyticsManager
import foody.vn.deliverynow.crashhandler.DefaultUncatchExceptionHandler
import foody.vn.deliverynow.global.AppLifecycleCallback
import foody.vn.deliverynow.initializer.ShopeeTrackerInitializer
import foody.vn.deliverynow.initializer.react.NavigatorInitializer
import foody.vn.deliverynow.initializer.react.RnPageManagerInitializer
import foody.vn.deliverynow.login.bussiness.ShopeeLoginSDKHelper
import foody.vn.deliverynow.luban.LubanApmsManager
import foody.vn.deliverynow.mms.FoodyQuickMmsUrlFetcher
import foody.vn.deliverynow.mms.MMSUploadServiceHelper
import foody.vn.deliverynow.react.modules.location.getLastLocationWithDefaults
import foody.vn.deliverynow.splashpicture.SplashInfoManager
import foody.vn.deliverynow.spspdt.SHPSSDKManager
import foody.vn.deliverynow.trace.TraceManager
import foody.vn.deliverynow.ui.SafeModeActivity
import foody.vn.deliverynow.ui.main.navigation.NowNotificationNavigation
import foody.vn.deliverynow.utils.DNUserInfoProvider
import foody.vn.deliverynow.utils.LoggerManager
import foody.vn.deliverynow.utils.SPMigration
import foody.vn.deliverynow.utils.clearActivityStackAndReloadRN
import gl.CrashReporter
import app.storage.JsonCachePrefs
import app.storage.LocalDbPrefs
import ij0.Navigation
import io.branch.referral.Branch
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import appconfig2.EnvironmentListener
import app.common.LocaleHelper
import mc.DeliveryApp
import ri0.PushNotifier
import http.AppStoreUrls
import app.navigator.core.Navigator

class CustomApplication: HiltApplicationBase(), DeliveryApp, ComponentProvider,
    ApplicationLogoutHandler {

    lateinit var mqttConnection: MqttConnection

    lateinit var tokenStore: TokenStore

    lateinit var loginUserBuild: AppComponent.Builder

    /**
     * Null until getComponent first builds it from loginUserBuild; after that the same instance is
     * returned.
     */
    private var appComponent: AppComponent? = null

    lateinit var logoutUseCase: LogoutUseCase

    /**
     * Held weakly so the Application does not keep a destroyed activity alive. It is set each time
     * a MainActivity is created, and get() returns null before the first one or after it is
     * collected.
     */
    private var mainActivityRef = WeakReference<MainActivity>(null)

    /**
     * Every return path calls LuBanAsm.onAppAttachEnd, so each onAppAttachStart is paired with an
     * end mark whichever process is starting.
     */
    override fun attachBaseContext(base: Context?) {
        LuBanAsm.onAppAttachStart(base, this)
        ApmSpearCollector.startupApi.onAttachBegin()

        super.attachBaseContext(base)
        // The rebirth process started by restart() only relaunches the app, so it skips all setup
        // below.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            LuBanAsm.onAppAttachEnd(base, this)
            return
        }
        if (ProcessNameUtils.getMainProcessName(this) == "filedownloader") {
            LuBanAsm.onAppAttachEnd(base, this)
            return
        }
        TraceManager.init()
        AppContextHolder.setDebug(false)
        ActivityTracker.register(this)

        AppContextHolder.init(this)
        // the start-up task monitor posts its slow-chain notice with this context
        InitManager.sAppContext = this
        TaskExecuteMonitor.preInit()

        // Runs before the safemode check so the safe mode process can also read MMKV storage.
        base?.let { MMKV.initialize(it) }

        // The safe mode process stops here, after the context holders, task monitor and MMKV are
        // ready but before logging, Gson and lifecycle setup.
        if ("safemode" == ProcessNameUtils.getMainProcessName(this)) {
            LuBanAsm.onAppAttachEnd(base, this)
            return
        }

        LoggerManager.initLogger()
        SPMigration.migrate(this)

        // The adapters are registered on the shared Gson setup during attach, so they are in place
        // before onCreate work parses any payload.
        GsonHelper
            .registerCommonAdapter(EnumPayloadActionType::class.java, RnActionTypeDeserializer())
            .registerCommonAdapter(LocalizationString::class.java, LocalizationDeserializer())
            .registerArrayAdapter(LocalizationString::class.java, LocalizationDeserializer())
            .addTypeAdapterFactory(ArrayAdapterFactory())

        initSafeModeMonitor()

        registerActivityLifecycleCallbacks(AppLifecycleCallback())
        registerActivityLifecycleCallbacks(PageLoadingTask())
        registerActivityLifecycleCallbacks(ToastManager.activityLifecycleCallbacks)
        ApplicationInterface.application = this

        LubanApmsManager.attachBaseContext(base, this)

        ApmSpearCollector.startupApi.onAttachEnd()
        LuBanAsm.onAppAttachEnd(base, this)
    }

    override fun getDeepLinkPrefix(): String {
        return String.format("%s://deliverynow.%s", "deliverynow", FoodySettings.getDefaultInstance().domainSuffix)
    }

    override fun getDeepLinkScheme(): String {
        return "deliverynow"
    }

    /**
     * True only when the top activity hosts React, its React tag is non-zero and the process is in
     * the foreground; a null top activity fails the type check.
     */
    override fun isReactHostInForeground(): Boolean {
        val topActivity = ActivityTracker.topActivity
        return (topActivity is IReactHost) && topActivity.getReactTag() != 0 && AppProcessState.isForeground()
    }

    /**
     * AppInitializer keeps components it has already initialized, so repeated calls return the
     * same Navigator instead of building a new one.
     */
    override fun getNavigator(): Navigator {
        return AppInitializer.getInstance(this).initializeComponent(NavigatorInitializer::class.java)
    }

    /**
     * The object cache is cleared before the stack is rebuilt, so the reloaded React screens do
     * not see data cached before logout; the extras tell the relaunched screen that this is a
     * logout and whether login is required.
     */
    override fun clearDataAndUiState(requiredLogin: Boolean) {
        ObjectCache.instance.clear()
        clearActivityStackAndReloadRN(this) {
            putExtra("extra_logout", true)
            putExtra("extra_login_required", requiredLogin)
        }
    }

    /**
     * Notification channels exist only from API 26, so older devices skip this; any failure is
     * logged and start-up goes on.
     */
    private fun configNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("com.deliverynow", "liveGms", NotificationManager.IMPORTANCE_DEFAULT)
                channel.setLightColor(Color.GREEN)
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        } catch (e: Exception) {
            LogManager.e(TAG) { Log.getStackTraceString(e) }
        }
    }

    /**
     * Like attachBaseContext, every exit path stops the trace and calls onAppCreateEnd.
     * AppProcessState.init runs before any process check, so every process that reaches onCreate
     * has it.
     */
    override fun onCreate() {
        LuBanAsm.onAppCreateStart(this)
        ApmSpearCollector.startupApi.onAppCreateBegin()
        val trace = PerfTraceFactory.startTrace("on_create_application_trace")

        AppProcessState.init()
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            trace.stop()
            LuBanAsm.onAppCreateEnd(this)
            return
        }
        if (ProcessNameUtils.getMainProcessName(this) == "filedownloader") {
            trace.stop()
            LuBanAsm.onAppCreateEnd(this)
            return
        }
        if (!ProcessNameUtils.isMainProcess(this)) {
            // init error reporting for processes other than the main one
            CrashReporter.init(AppContextHolder.getApplicationContext())
        }
        // Runs before the safemode return so the safe mode screen is shown in the chosen language.
        initLocale()

        if ("safemode" == ProcessNameUtils.getMainProcessName(this)) {
            trace.stop()
            LuBanAsm.onAppCreateEnd(this)
            return
        }

        val safeMode = SafeMode
        // When safe mode is triggered, this process exits before super.onCreate and all app setup,
        // and the listener set in initSafeModeMonitor can open SafeModeActivity.
        if (safeMode.checkSafeMode()) {
            LogManager.d(TAG) { "[onCreate] normal process do exit" }
            safeMode.safeExit()
            trace.stop()
            LuBanAsm.onAppCreateEnd(this)
            return
        }

        // initApplication and initStorage run only after super.onCreate, on the full start path.
        super.onCreate()
        initApplication()

        initStorage()

        trace.stop()
        LuBanAsm.onAppCreateEnd(this)
        ApmSpearCollector.startupApi.onAppCreateEnd()
    }

    /**
     * The app-open event is tracked on every start, while first open is logged only when settings
     * do not yet mark the app as installed.
     */
    private fun initAnalytics() {
        GoogleAnalyticsTracking.initialize(this)
        AppsFlyerTracker.init(this, DNUserInfoProvider);
        ShopeeTrackerInitializer.initialize(this)
        FAnalytics.trackAppOpen(this)
        if (!FoodySettings.getDefaultInstance().isAppInstalled()) {
            // first install
            FAnalytics.logFirstOpen(this)
        }
    }

    /**
     * Core services, including the notification channel and server configs, are set up before the
     * push token is registered and user, chat and React page managers start.
     */
    private fun initApplication() {
        LubanApmsManager.onApplicationCreate(this)
        Branch.getAutoInstance(this);

        initHooks()
        initAnalytics()
        initCoreServices()
        FcmManager.registerPushToken()
        PushNotifier.init()

        // only touches the object so that its initializer runs
        ShopeeLoginSDKHelper
        CoreServerInitializer.init(this)
        UserManager.init()
        ChatManager.initChat(this)
        RnPageManagerInitializer.init()
        a_2.a.f { activity, url ->
            if (url.startsWith(getDeepLinkScheme())) {
                val intent = Intent()
                intent.data = Uri.parse(url)
                NowNotificationNavigation.navigate(activity, intent)
                true
            } else {
                false
            }
        }

        SplashInfoManager.preloadBitmaps()
        // The location call runs at start-up, with DnLocationManager and this context.
        getLastLocationWithDefaults(
            DnLocationManager,
            this
        )

        AbTestManager.init()

        // dang ky serivce de upload anh
        MMSServiceImpl.fetcherProvider = { MMSUploadServiceHelper }
        MMSServiceImpl.urlFetcher = FoodyQuickMmsUrlFetcher
    }

    private fun initStorage() {
        LocalDbPrefs.init(this)
        JsonCachePrefs.init(this)
    }

    private fun initHooks() {
    }

    /**
     * The top activity's task is finished first; triggerRebirth sits in finally so the relaunch
     * into SplashActivity still happens if finishing throws.
     */
    private fun restart() {
        val intent = Intent(this, SplashActivity::class.java)
        try {
            val topActivity = ActivityTracker.topActivity
            topActivity?.finishAffinity()
        } catch (e: Exception) {
            LogManager.e("CustomApplication") { Log.getStackTraceString(e) }
        } finally {
            ProcessPhoenix.triggerRebirth(this, intent)
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must be called from a thread that
     * has one; the restart runs after 1000 ms.
     */
    fun restartDelayed() {
        Handler().postDelayed({
            restart()
        }, 1000)
    }

    /**
     * Sets the UI locale, then builds the API locale from the default language code in settings,
     * so both follow the same stored setting.
     */
    fun initLocale() {
        LocaleHelper.setLocale(this)
        ApiDataUtils.locale = Locale(FoodySettings.getDefaultInstance().defaultLanguage)
    }

    /**
     * Synchronized so that two threads calling at once build only one component; loginUserBuild
     * must be set before the first call or lateinit access throws.
     */
    @Synchronized
    override fun getComponent(): AppComponent {
        if (appComponent == null) {
            appComponent = loginUserBuild.build()
        }
        return appComponent!!
    }

    /**
     * registerLifecycleCallbacks runs first, so screen tracking and the crash handler are active
     * for activities created after this point.
     */
    private fun initCoreServices() {
        registerLifecycleCallbacks()

        configNotification()
        DNServerConfigs.init()

        ErrorCodes.setCustomErrorCodes(DNServerConst.specialErrorGroup)
        AirExternalConfig.setUpEnvironment()

        LoginConfigs.setLoginInteractor(LoginInteractorImpl())

        // Only screens named "home" and "push" are treated as home screens.
        ScreenTracker.setHomeScreens(listOf("home", "push"))

        CrashlyticsManager.instance.initCrashlytics(this)

        SHPSSDKManager.init(this)

        InAppCallInitTask.init(this)

    }

    /**
     * These callbacks run for every activity: on resume they track the screen, and on create they
     * wrap the crash handler, post the React host notice and record MainActivity.
     */
    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                trackCurrentScreen(activity)
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                installUncaughtHandler(activity)
                postReactHostInit(activity)
                recordMainActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })
    }

    /**
     * Activities that do not provide a screen name are not reported.
     */
    private fun trackCurrentScreen(activity: Activity) {
        if (activity is ScreenNameProvider) {
            val screenName =
                (activity as ScreenNameProvider).getScreenName()
            FirebaseAnalytics.getInstance(this)
                .setCurrentScreen(activity, screenName, null)

        }
    }

    /**
     * Each React host creation wraps whatever default handler is set at that moment, keeping it as
     * the one to delegate to, so handlers stack once per React host created.
     */
    private fun installUncaughtHandler(activity: Activity) {
        if (activity is IReactHost) {
            val defaultUncatchExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(
                DefaultUncatchExceptionHandler(
                    activity,
                    defaultUncatchExceptionHandler
                )
            )
        }
    }

    /**
     * Posted to the main looper so Navigation is told only after the activity's onCreate has
     * returned.
     */
    private fun postReactHostInit(activity: Activity) {
        if (activity is IReactHost) {
            Handler().post { Navigation.onReactHostCreated(activity) }
        }
    }

    private fun recordMainActivity(activity: Activity) {
        if (activity is MainActivity) {
            mainActivityRef = WeakReference(activity)
        }
    }

    /**
     * The listener starts SafeModeActivity from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK because no activity task is given.
     */
    private fun initSafeModeMonitor() {
        val safeMode = SafeMode
        safeMode.init(this)
        safeMode.safeModeListener = object : SafeModeService.SafeModeListener {
            override fun onSafeMode() {
                LogManager.e(TAG) { "enter safe mode" }
                val intent = Intent(this@CustomApplication, SafeModeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    companion object {
        private const val TAG = "CustomApplication"
    }

    /**
     * Hands off to the injected use case; logoutUseCase must be set before this is called.
     */
    override suspend fun logout(requiredLogin: Boolean) = logoutUseCase.logout(requiredLogin)

    override fun getCacheDirectory(): File {
        return this.cacheDir
    }

    override fun getMainActivity(): Activity? {
        return mainActivityRef.get()
    }

    override fun getAppStoreUrl(): String {
        return AppStoreUrls.getAppStoreUrl()
    }

    /**
     * Null when no MainActivity is recorded, it has been collected, or it does not implement
     * EnvironmentListener.
     */
    override fun getEnvironmentListener(): EnvironmentListener? {
        return mainActivityRef.get() as? EnvironmentListener
    }

    /**
     * Forwards the raw payload string as a server event with code 1000.
     */
    override fun sendRnPayload(rnPayload: String) {
        RnEventSender.sendServerEvent(1000, rnPayload)
    }

    override fun getApplicationInstance(): Application {
        return this
    }

}
