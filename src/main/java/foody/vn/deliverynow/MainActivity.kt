/*
 * Hosts the app's main tabbed screen: a ViewPager2 with five tab fragments, driven by a bottom tab
 * bar, plus the host side of the React Native runtimes those tabs embed. onCreate validates the
 * launch intent, builds the pager and tab bar, registers for app-wide events and then routes the
 * launch intent; onNewIntent validates and routes later intents the same way. Links and navigation
 * paths are turned into tab switches, short-link resolution, UTM tracking or a hand-off to the
 * notification navigation helper. Event-bus events drive the login, logout, token-expiry and
 * review flows, and the activity's resume, pause and destroy are passed on to each bound React
 * instance manager. With safe mode on, onResume, onPause, onActivityResult and onNewIntent stop
 * right after the base call, and onDestroy only destroys the base class.
 */
package foody.vn.deliverynow

import account.AccountHost
import account.AccountStore
import accountevent.AccountDeletedEvent
import accountevent.TokenExpiredEvent
import action.checkLoginRequired
import app.navigate.handleNotificationAction
import app.navigate.handleWithLoginCheck
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import bundleutils.bundleToString
import com.deliverynow.R
import com.facebook.react.common.LifecycleState
import com.pellavio.base.permission.PermissionAdapt
import com.pellavio.common.model.DnMasterRootCategory
import com.pellavio.common.model.OpenInAppModel
import com.pellavio.core.mqtt.MqttConnection as MqttClient
import com.pellavio.core.review.InAppReviewHelper
import com.pellavio.deliverynow.common.DNGlobalData
import com.pellavio.deliverynow.common.metadata.MetaDataHelper
import com.pellavio.deliverynow.common.metadata.MetaDataHelper.parseMetaData
import com.pellavio.deliverynow.common.tracking.TrackingAction
import com.pellavio.deliverynow.login.ActionLoginRequired
import com.pellavio.deliverynow.notification.NotificationInfo
import com.pellavio.login.UserManager
import com.pellavio.react.ReactRuntimeWrapper
import com.pellavio.react.modules.dnnavigator.MasterRootNavigateParam as MasterRootParams
import com.pellavio.react.protocol.tabs.RnTabBarItemId
import com.pellavio.react.ui.DNReactFragment
import com.pellavio.react.utils.EventEmitter
import com.pellavio.utils.LogUtils2
import com.pellavio.utils.FcmManager
import com.pellavio.utils.navigate.NowRNNavigator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.dalveren.addon.permissions.bridge.react.PermissionAwareActivity
import com.dalveren.android.base.common.IntentSecurityValidationUtils
import com.dalveren.android.foody.kit.common.unsafeLazy
import com.dalveren.android.log.impl.logDebug
import com.dalveren.android.log.impl.logError
import com.dalveren.android.log.impl.logInfo
import com.dalveren.android.log.impl.logWarn
import com.dalveren.android.safemode.SafeMode
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.options.JumpOption
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.util.ReactUtil
import com.dalveren.shopeetracker.TrackerFactory
import config.GlobalConfig
import event.bus.FoodyEvent
import event.bus.EventManagerHolder as FoodyEventBus
import event.bus.FoodyEventListener
import foody.vn.deliverynow.apm.memo.MemoSampleTask
import foody.vn.deliverynow.bottomtab.tabbar.NowBottomTab
import foody.vn.deliverynow.cronet.HttpDNSInitTask
import foody.vn.deliverynow.global.LoginTypeSyncState
import foody.vn.deliverynow.initializer.MainActivityAsyncTasks
import foody.vn.deliverynow.login.activity.TokenExpiredAlertActivity
import foody.vn.deliverynow.push.fcm.noti.NotificationClickHandler
import foody.vn.deliverynow.react.modules.infobridge.OrderRatingStatusChangeEvent
import foody.vn.deliverynow.react.modules.nowtab.IDNNowTab
import foody.vn.deliverynow.react.modules.nowtab.param.TabBadgeNumberParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabIconParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabIndexParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabStateParam
import foody.vn.deliverynow.restring.StringResourcesManager
import foody.vn.deliverynow.tabs.order.OrderTabHandler
import foody.vn.deliverynow.tabs.home.TabHomeContainerFragment
import foody.vn.deliverynow.tabs.order.MyOrderTabFragment
import foody.vn.deliverynow.tabs.saved.SavedTabFragment
import foody.vn.deliverynow.tabs.notification.NotificationTabFragment
import foody.vn.deliverynow.tabs.tabmore.MeTabFragment
import androidx.viewpager2.widget.ViewPager2
import com.pellavio.deliverynow.deliverynow.views.snackbar.FdSnackBarView
import foody.vn.deliverynow.trace.AppInstallReporter
import foody.vn.deliverynow.trace.AppInstallUtmReporter
import foody.vn.deliverynow.ui.MainActivityDelegate
import foody.vn.deliverynow.ui.RnBundleInfoActivity
import foody.vn.deliverynow.ui.main.TabType
import foody.vn.deliverynow.ui.main.navigation.NotificationNavigation
import foody.vn.deliverynow.shortlink.ShortLinkResolver
import foody.vn.deliverynow.utils.LibraryInitializationManager
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import java.util.EnumMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loginevent.LoginRequiredEvent
import app.tabs2.getTabView
import app.tabs2.makeStatusBarTransparent
import app.tabs2.selectTab
import app.tabs2.toTabImage
import app.tabs2.updateCoinBalance
import app.model3.MetaDataResponse
import json.gson.GsonProvider
import app.navigator.core.Navigator
import app.navigator.core.NavigationIntent
import notificationevent.FcmTokenRefreshEvent
import app.event.OpenInAppEvent
import notificationevent.ShowNotificationEvent
import app.order.MyOrderTabSyncer as OrderTabNavigation
import permissionhelper.ActivityPermissionHelper
import app.permission2.RequestPermissionRequest
import app.permissions.PermissionProvider
import reacthost.ReactActivityHelper
import resources.stringOf
import app.common.MetadataResult
import rootevent.MasterRootParamsEvent
import route.RouteHandler
import routeparams.RouteParams
import tabs.TabImage
import tabitem.TabItem
import tabmodel.TabData
import tabpage.MasterRootCategoryEvent
import tabpage.TabPage
import toast.showToast
import tracking.trackAction

/**
 * Several host interfaces meet in this one activity, so React modules, the event bus, routing and
 * the tab bar can all call back into it. The lateinit fields below are only assigned by a full
 * onCreate that is not in safe mode, so interface callbacks that use them depend on that having
 * run.
 */
@SuppressLint("SourceFileStructure")
class MainActivity : HiltMainActivityBase(),
    PermissionAwareActivity,
    AccountHost,
    IReactHost,
    IDNNowTab,
    ReactActivityHelper,
    FoodyEventListener<Any, FoodyEvent<Any>>,
    RouteHandler,
    DefaultHardwareBackBtnHandler,
    NowBottomTab.OnTabChangeListener, DNReactFragment.ReactRuntimeHost {
    companion object {
        /**
         * Process-wide flag, because it lives in the companion object; it lets
         * MainActivityAsyncTasks.init run once per process even when the activity is recreated or
         * started again.
         */
        private var wasCreated = false
        /**
         * Set on every valid onCreate and never reset in this class; wasCreatedFlag returns this
         * field, not wasCreated.
         */
        private var isCreated = false
        fun wasCreatedFlag() = isCreated
        /**
         * Root category codes for which applyMasterRootCategory leaves the home tab's label, image
         * and selection unchanged.
         */
        private val ignoredRootCodes = arrayOf("deliverynow", "shipnow")
    }

    /**
     * Assigned in initControllers as an OrderTabHandler over bottom_tab and the pager adapter, and
     * handed out through provideOrderTabNavigation.
     */
    lateinit var orderTabNavigation: OrderTabNavigation
    /**
     * Created in initViewPager, which initLayout runs before initBottomTab and initControllers;
     * both of those read it.
     */
    lateinit var mainPagerAdapter: TabPagerAdapter
    lateinit var mNavigator: Navigator
    /**
     * Every IDNNowTab call that arrives from React is forwarded to this NowTabBridge, which wraps
     * bottom_tab.
     */
    lateinit var rnBottomTab: IDNNowTab
    lateinit var inAppReviewHelper: InAppReviewHelper
    /**
     * True when onCreate received saved state; initViewPager then refreshes the current tab page.
     */
    var isRecreated = false
    /**
     * Time of the most recent tab change; the last tab's long-press listener compares against it
     * to decide whether the press came quickly.
     */
    var lastTabPressTime: Long = 0
    /**
     * Time of the first press of a possible double tap on the last tab; 0 means no pending first
     * press.
     */
    var previousTabPressTime: Long = 0

    /**
     * Set by onTabChanged when the last tab was pressed twice within 500 ms; the long-press
     * listener needs it to open the bundle info screen.
     */
    private var isDoubleTab = false

    private var mqttClient: MqttClient? = null

    /**
     * Receives requests through submitRequest and the matching results through
     * onRequestPermissionsResult.
     */
    private val permissionHelper = ActivityPermissionHelper(this)
    /**
     * Backs getHelper and putHelper; a second putHelper with the same key replaces the earlier
     * helper.
     */
    private val helperMap: HashMap<String, ReactBaseModuleHelper> = HashMap()
    private val notificationNavigation = NotificationNavigation(this)
    private val delegate: MainActivityDelegate = MainActivityDelegate(this)
    private val stringResourcesManager = StringResourcesManager()
    /**
     * EnumMap iterates keys in TabType declaration order, so initBottomTab adds the tabs in that
     * order; initTabIcons and applyMasterRootCategory later replace images in these entries.
     */
    private val tabItems = EnumMap<TabType, TabItem?>(TabType::class.java)
    /**
     * Keyed by React app name; binding a runtime with an existing name replaces the earlier
     * wrapper, and the lifecycle forwarders walk every value.
     */
    private val reactRuntimeWrappers = HashMap<String, ReactRuntimeWrapper>()

    /**
     * Views are looked up on first access, which must come after setContentView in onCreate.
     */
    private val bottom_tab by unsafeLazy { findViewById<NowBottomTab>(R.id.bottom_tab) }
    private val custom_view_pager by unsafeLazy { findViewById<ViewPager2>(R.id.custom_view_pager) }
    private val fdSnackBarView by unsafeLazy { findViewById<FdSnackBarView>(R.id.fdSnackBarView) }

    /**
     * Observes the lifecycle only when the task is enabled; onDestroy removes it as an observer
     * either way.
     */
    private val mMemoSampleTask by unsafeLazy {
        MemoSampleTask()
    }

    /**
     * Fills one entry per tab with its label and selector drawable. The map size, 5, sets the
     * pager page count and makes index 4 the last tab used by the double-tap and long-press logic.
     */
    private fun initTabItems() {
        tabItems[TabType.TAB_HOME] = TabItem(R.string.dn_txt_home, R.drawable.bg_tab_bar_home_selector)
        tabItems[TabType.TAB_ORDER] =
            TabItem(R.string.dn_txt_my_orders, R.drawable.bg_tab_bar_order_selector)
        tabItems[TabType.TAB_SAVED] =
            TabItem(R.string.dn_txt_likes, R.drawable.bg_tab_bar_likes_selector)
        tabItems[TabType.TAB_NOTIFICATION] =
            TabItem(R.string.dn_txt_notification, R.drawable.bg_tab_bar_notification_selector)
        tabItems[TabType.TAB_ME] = TabItem(R.string.dn_txt_me, R.drawable.bg_tab_bar_me_selector)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // For an invalid intent the base onCreate still runs, because Android requires
        // super.onCreate. It sits in a try block so that a failure there still reaches finish.
        if (!IntentSecurityValidationUtils.checkIntentValid(intent)) {
            try {
                super.onCreate(savedInstanceState)
            } catch (e: Exception) {
                logError("MainActivity") { "onCreate: ${e.message}" }
            }
            finish()
            return
        }

        super.onCreate(savedInstanceState)

        // MainActivityAsyncTasks.init runs here once per process, before the safe-mode check, so
        // it runs even in safe mode.
        if (!wasCreated) {
            MainActivityAsyncTasks.init()
            wasCreated = true
        }
        isCreated = true

        LogUtils2.debug("MainActivity") { "onCreate $this" }

        // Returning before setContentView leaves no layout, pager, tab bar or event registration;
        // the other callbacks check the same flag so they never touch the missing state.
        if (SafeMode.checkSafeMode()) {
            return
        }

        if (MemoSampleTask.isTaskEnabled()) {
            lifecycle.addObserver(mMemoSampleTask)
        }

        setContentView(R.layout.activity_main_v35)

        // A non-null bundle means the system is restoring this activity, for example after
        // recreate() in resetToHome.
        if (savedInstanceState != null) {
            isRecreated = true
        }

        // Order matters here: initLayout creates mainPagerAdapter and binds bottom_tab, and
        // initControllers passes both to OrderTabHandler and NowTabBridge and then may route the
        // launch intent, which needs both.
        initLayout()
        initControllers()
        checkAndUpdateMetadata()
        // Notification routing and the notification-permission check come after the controllers
        // exist, since routing may switch tabs.
        notifyIfFromNotification()
        PermissionAdapt.checkAndRequestNotification(this)
        syncLoginType()
        LibraryInitializationManager.processFacebookDeferLink(this)
        AppInstallReporter.report()
        AppInstallUtmReporter.report()
    }

    override fun onDestroy() {
        // Safe mode skipped the registration and setup done in onCreate, so there is nothing to
        // release; only the base class is destroyed.
        if (SafeMode.checkSafeMode()) {
            super.onDestroy()
            return
        }

        // React instance managers get onHostDestroy before the delegate is released and this
        // listener leaves the event bus.
        unregisterReactInstances()
        delegate.release()
        FoodyEventBus.getInstance().unregister(this)

        lifecycle.removeObserver(mMemoSampleTask)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (SafeMode.checkSafeMode()) {
            return
        }

        logDebug("MainActivity") { "onResume" }
        // Only managers still in BEFORE_CREATE or BEFORE_RESUME are resumed; managers already
        // resumed are left alone.
        resumeReactInstances()
        delegate.onActivityResumed()
        // String resources are downloaded again on every resume; the coroutine belongs to
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        downloadAndSaveStringResources()
    }

    override fun onPause() {
        super.onPause()
        if (SafeMode.checkSafeMode()) {
            return
        }
        pauseReactInstances()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (SafeMode.checkSafeMode()) {
            return
        }
        // Only request code 1021 is handled here; results for other codes get only the base class
        // handling.
        if (requestCode == 1021) {
            handleActivityResultData(resultCode, data)
        }
    }

    /**
     * The current tab page can veto through canHandleBack, and when it does nothing happens here.
     * Otherwise a non-home tab returns to home, and on the home tab the task is moved to the back
     * instead of finishing, so the activity and its tabs stay alive.
     */
    override fun onBackPressed() {
        if (canHandleBack()) {
            if (bottom_tab.currentTab != TabType.TAB_HOME.index) {
                bottom_tab.selectTab(TabType.TAB_HOME)
            } else {
                moveTaskToBack(true)
            }
        }
    }

    /**
     * React calls this back-button fallback when it does not handle back itself. It does nothing
     * after destruction, and a RuntimeException from the base handler is logged and reported
     * instead of crashing.
     */
    override fun invokeDefaultOnBackPressed() {
        if (isDestroyed) {
            return
        }
        try {
            super.onBackPressed()
        } catch (e: RuntimeException) {
            logError("MainActivity") { "invokeDefaultOnBackPressed: ${e.message}" }
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Defers to the current page when it is a TabPage. A missing fragment, or a fragment that is
     * not a TabPage, returns true so that onBackPressed does its own handling.
     */
    private fun canHandleBack(): Boolean {
        mainPagerAdapter.findFragment(bottom_tab.currentTab)
            ?.let { targetFragment ->
                if (targetFragment is TabPage) {
                    return targetFragment.canActivityHandleBack()
                }
            }
        return true
    }

    /**
     * Does nothing once metadata is loaded. Otherwise it reads the cache on the main dispatcher; a
     * cache success is applied, a cache failure starts a server fetch through syncAndWait, and any
     * other result type is ignored.
     */
    private fun checkAndUpdateMetadata() {
        if (GlobalConfig.getInstance().loadedMetaData() != null) {
            return
        }

        lifecycleScope.launch(AppDispatchers.main().immediate) {
            val result = MetaDataHelper.getMetaData().readCache()
            if (result is MetadataResult.MetadataSuccess) {
                handleMetaData(parseMetaData(result.data))
            }
            if (result is MetadataResult.MetadataFailure) {
                syncAndWait()
            }
        }
    }

    /**
     * Saves the parsed metadata, then refreshes string resources, and only then re-applies tab
     * icons, which read the updated global data.
     */
    suspend fun handleMetaData(metaDataResponse: MetaDataResponse) {
        MetaDataHelper.saveMetaData(metaDataResponse)
        stringResourcesManager.downloadAndSaveStringResources()
        initTabIcons()
    }

    /**
     * Returns at once: the server fetch runs in a background coroutine, and applying or logging
     * the result switches to the main dispatcher.
     */
    fun syncAndWait() {
        lifecycleScope.launch(AppDispatchers.background()) {
            val result = MetaDataHelper.getMetaData().readFromServerThenCached()
            if (result is MetadataResult.MetadataSuccess) {
                withContext(AppDispatchers.main()) {
                    handleMetaData(parseMetaData(result.data))
                }
            }
            if (result is MetadataResult.MetadataFailure) {
                withContext(AppDispatchers.main().immediate) {
                    logError("MainActivity") { "syncAndWait failed: ${result.exception}" }
                }
            }
        }
    }

    /**
     * Only a RESULT_OK result that carries data updates the coin balance; cancelled or empty
     * results are ignored.
     */
    private fun handleActivityResultData(resultCode: Int, data: Intent?) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            updateCoinBalance(data)
        }
    }

    /**
     * Reads the activity's intent property, not an intent passed in as a parameter.
     */
    private fun notifyIfFromNotification() {
        NotificationClickHandler.run {
            if (launchFromNotification(intent)) {
                logInfo("MainActivity") { "notifyIfFromNotification" }
                onNotificationClick(intent)
            }
        }
    }

    /**
     * Swaps in an empty Intent before recreate() so the rebuilt activity does not route the logout
     * intent again; recreate passes saved state, so isRecreated becomes true.
     */
    private fun resetToHome() {
        switchToTab(TabType.TAB_HOME.index)
        intent = Intent()
        recreate()
    }

    override fun onNewIntent(intent: Intent?) {
        // The same validation as onCreate: the base call still runs, inside a try block, and the
        // activity finishes.
        if (!IntentSecurityValidationUtils.checkIntentValid(intent)) {
            try {
                super.onNewIntent(intent)
            } catch (e: Exception) {
                logError("MainActivity") { "onNewIntent: ${e.message}" }
            }
            finish()
            return
        }

        super.onNewIntent(intent)
        logDebug("MainActivity") { "onNewIntent" }

        if (SafeMode.checkSafeMode()) {
            return
        }

        if (intent != null) {
            // The logout and login-required extras are checked one after the other, so an intent
            // carrying both resets to home and also opens login.
            if (intent.getBooleanExtra("extra_logout", false)) {
                resetToHome()
            }

            if (intent.getBooleanExtra("extra_login_required", false)) {
                NowRNNavigator.navigateToLogin(this)
            }
        }

        // A NavigationPath that names a tab is fully handled here and skips the notification and
        // link routing below; any other path falls through without being pushed to the navigator.
        val navigationPath =
            intent?.getParcelableExtra<NavigationPath>(NavigationIntent.KEY_PATH)
        if (navigationPath != null && this.handleNavigationPath(navigationPath)) {
            // NavigationPath handled properly
            return
        }

        notifyIfFromNotification()
        processIntent(intent)

    }

    override fun switchToTab(index: Int) {
        bottom_tab.selectTab(index)
    }

    /**
     * The three branches are checked in order and are mutually exclusive. A null intent skips the
     * first two and reaches the fallback, where fillUtmParamsForTracker returns early and the
     * navigation helper receives null.
     */
    private fun processIntent(intent: Intent?) {
        if (isVnPayResult(intent)) {
            logInfo("MainActivity") { "ViewVnPayResultActivity" }
            switchToTab(TabType.TAB_ORDER.index)
        } else if (processUlsLink(intent)) {
            logInfo("MainActivity") { "handle intent from uls link" }
        } else {
            logInfo("MainActivity") { "Show Home tab" }
            fillUtmParamsForTracker(intent?.data?.toString())
            notificationNavigation.handleIntent(intent)
        }
    }

    /**
     * Returns true as soon as the URI is recognised as a short link, before it is resolved;
     * resolution and navigation happen later in a background coroutine.
     */
    private fun processUlsLink(intent: Intent?) : Boolean {
        val targetUri = intent?.data?.toString()
        if (targetUri == null || targetUri.isEmpty()) {
            return false
        }
        if (!ShortLinkResolver.isShortLinkUrl(targetUri)) {
            logDebug("MainActivity") { "resolveShortLink $targetUri NOT a short link" }
            return false
        }
        lifecycleScope.launch(AppDispatchers.background()) {
            // The activity referrer exists only on API 22 and above, so older devices pass a null
            // referrer.
            val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                referrer else null
            var finalUri = ShortLinkResolver.resolveShortLink(targetUri, uri.toString())

            // When resolution gives nothing usable, the original short link is tracked and routed
            // instead.
            if(finalUri.isNullOrEmpty() || finalUri == targetUri)
                finalUri = targetUri
            logInfo("MainActivity") { "finalUri $finalUri" }
            fillUtmParamsForTracker(finalUri)

            // A fresh Intent carrying only the resolved URI is given to the navigation helper, so
            // no extras from the original intent come along.
            val intent = Intent()
            intent.data = Uri.parse(finalUri)
            notificationNavigation.handleIntent(intent)
        }
        return true
    }


    /**
     * Copies every query parameter with a non-empty value, not only UTM keys, plus the whole URI
     * under "auto_url", and reports the bundle as a deep link. For the query "?utm_source=a&id=",
     * the bundle holds utm_source=a and auto_url, and id is dropped because it is empty. The
     * bundle is also saved for the install report when it has UTM parameters.
     */
    private fun fillUtmParamsForTracker(targetUri: String?) {
        if (targetUri == null || targetUri.isEmpty()) {
            return
        }
        logDebug("MainActivity") {"fillUtmParamsForTracker $targetUri"}
        val bundle = Bundle()
        val uri = Uri.parse(targetUri)
        if (uri.queryParameterNames != null) {
            val list = uri.queryParameterNames
            for (keyUtm in list) {
                val value = uri.getQueryParameter(keyUtm)
                if (value != null && !value.isEmpty()) {
                    logDebug("MainActivity") {"utm $keyUtm=$value"}
                    bundle.putString(keyUtm, value)
                }
            }
        }
        bundle.putString("auto_url", targetUri)
        TrackerFactory.getUbtTracker().trackDeepLink(bundle)
        if (AppInstallUtmReporter.hasUtmParams(bundle)) {
            val utmBundleStr = bundleToString(bundle)
            AppInstallUtmReporter.utmBundleStr = utmBundleStr
        }
    }

    /**
     * True only when the URI scheme equals the checked string exactly; a null intent, data or
     * scheme gives false.
     */
    private fun isVnPayResult(intent: Intent?): Boolean {
        if (intent?.data?.scheme == "deliverynowvnpay") {
            logInfo("MainActivity") { "isVnPayResult: true" }
            return true
        }
        return false
    }

    private fun downloadAndSaveStringResources() {
        lifecycleScope.launch(AppDispatchers.main()) {
            stringResourcesManager.downloadAndSaveStringResources()
        }
    }

    /**
     * May return null when the adapter has no fragment yet for the current tab index.
     */
    private fun currentFragment(): Fragment? {
        return mainPagerAdapter.findFragment(bottom_tab.currentTab)
    }

    private fun initControllers() {
        FoodyEventBus.getInstance().register(this)
        delegate.setup()
        inAppReviewHelper = InAppReviewHelper(this)
        orderTabNavigation = OrderTabHandler(
            bottom_tab,
            mainPagerAdapter
        )

        // The tab bridge wraps the bound bottom_tab, so it must be created after initLayout.
        rnBottomTab = NowTabBridge(bottom_tab)
        // Assumes the application object is CustomApplication; any other Application type makes
        // this cast throw.
        mNavigator = (application as CustomApplication).getNavigator()

        // When the process starts directly at this activity without the splash having run, the
        // launch intent is not routed here; notifyIfFromNotification in onCreate still runs.
        if (!SplashActivity.isSplashStarted()) {
            logInfo("MainActivity") { "handle notification => system killed before open main" }
            return
        }

        processIntent(intent)
    }

    private fun initBottomTab() {
        initTabItems()
        // Switching to a tab is allowed only when isTabLoginAllowed returns true for its index.
        bottom_tab.isAllowToSwitchTabDelegate = {
            isTabLoginAllowed(it)
        }

        // Supplies the same value as getReactTag: the current page's react tag, or 0 when the page
        // is not an added React fragment.
        bottom_tab.rootTagProvider = {
            val fragment = mainPagerAdapter.findFragment(bottom_tab.currentTab)
            if (fragment is IReactLifecycleManager && fragment.isAdded) fragment.reactTag else 0
        }

        // The page count passed here is tabItems.size, which is 5 after initTabItems.
        bottom_tab.bindViewPager(custom_view_pager, tabItems.size)
        bottom_tab.tabClickListener = this

        // The tab bar starts disabled; autoEnableTabBar turns it on after 5 seconds.
        bottom_tab.setTabActive(false)

        for ((key, value) in tabItems) {
            // The non-null assertion holds because initTabItems sets every entry just before this
            // loop.
            bottom_tab.addTab(key.index, TabData(getString(value!!.labelRes), value.image))
        }

        // A quick long press on the last tab after a double tap opens the RN bundle info screen
        bottom_tab.getTab(tabItems.size - 1)?.setOnLongClickListener {
            // A quick press is one within 1.5 times the system long-press timeout of the last tab
            // change; with a 500 ms timeout, the limit is 750 ms.
            val isQuickPress = System.currentTimeMillis() - lastTabPressTime <
                ViewConfiguration.getLongPressTimeout() * 1.5f
            if (isDoubleTab && isQuickPress) {
                RnBundleInfoActivity.start(this)
            }
            // Returning true consumes the long click, so no normal click follows it.
            true
        }

        autoEnableTabBar()

        // Called here and again from handleMetaData, because server icons may only become
        // available after metadata loads.
        initTabIcons()
    }

    /**
     * Also runs when the current tab is pressed again, with oldPosition equal to newPosition.
     * Every press updates lastTabPressTime, but only presses on the last tab change the double-tap
     * state.
     */
    override fun onTabChanged(oldPosition: Int, newPosition: Int) {
        onTabPress(oldPosition, newPosition)
        lastTabPressTime = System.currentTimeMillis()
        val numTabs = tabItems.size
        if (newPosition == numTabs - 1) {
            // Presses at 1000 ms and 1300 ms set isDoubleTab and clear previousTabPressTime. A
            // third press at 1900 ms then starts a new pair, storing 1900 and clearing
            // isDoubleTab.
            if (previousTabPressTime != 0L && lastTabPressTime - previousTabPressTime <= 500) {
                previousTabPressTime = 0
                isDoubleTab = true
            } else {
                previousTabPressTime = lastTabPressTime
                isDoubleTab = false
            }
        }

        // Pressing the home tab again while the pager is not scrolling refreshes the home page.
        if (oldPosition == newPosition && newPosition == TabType.TAB_HOME.index && custom_view_pager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            (currentFragment()
                    as? TabPage)?.refresh()
        }
    }

    /**
     * Sends the new tab index and the current page's react tag to every JS listener as
     * "didReceiveTabPress".
     */
    private fun onTabPress(lastTab: Int, currentTab: Int) {
        val data = JsonObject()
        data.addProperty("tabIndex", currentTab)
        data.addProperty("reactTag", getReactTag())
        EventEmitter.emitJsonToAll("didReceiveTabPress", data)
    }

    /**
     * The screen name is the current fragment's canonical class name, or null when there is none.
     * Any Throwable is swallowed, so an analytics failure cannot break initLayout.
     */
    fun reportCurrentScreen() {
        try {
            val fragment = currentFragment()
            val tag = fragment?.javaClass?.canonicalName
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, tag, null)
        } catch (e: Throwable) {
            // Ignore
        }
    }

    /**
     * The IDNNowTab methods that follow forward to rnBottomTab, so they depend on initControllers
     * having run.
     */
    override fun switchTab(tabIndexParam: TabIndexParam) {
        rnBottomTab.switchTab(tabIndexParam)
    }

    override fun setTabBadgeNumber(tabBadgeNumberParam: TabBadgeNumberParam) {
        rnBottomTab.setTabBadgeNumber(tabBadgeNumberParam)
    }

    override fun setTabBarActive(visible: Boolean) {
        rnBottomTab.setTabBarActive(visible)
    }

    override fun setTabIcon(tabIconParam: TabIconParam) {
        rnBottomTab.setTabIcon(tabIconParam)
    }

    override fun setTabIconState(tabStateParam: TabStateParam) {
        rnBottomTab.setTabIconState(tabStateParam)
    }

    override fun getCurrentTab(): Int {
        return rnBottomTab.getCurrentTab()
    }

    override fun getContext(): Activity {
        return this
    }

    /**
     * The pager is built before the bottom tab because bindViewPager and the tab delegates use the
     * pager and its adapter.
     */
    private fun initLayout() {
        makeStatusBarTransparent()
        initViewPager()
        initBottomTab()
        reportCurrentScreen()
    }

    /**
     * The factories are listed in tab index order, so page i belongs to tab index i: home, orders,
     * saved, notifications, me.
     */
    private fun initViewPager() {
        mainPagerAdapter = TabPagerAdapter(
            this,
            arrayOf(
                {
                    TabHomeContainerFragment()
                },
                {
                    MyOrderTabFragment()
                },
                {
                    SavedTabFragment()
                },
                {
                    NotificationTabFragment()
                },
                {
                    MeTabFragment()
                },
            )
        )
        custom_view_pager.adapter = mainPagerAdapter

        // After a restore, the page at the current tab index gets a refresh.
        if (isRecreated) {
            (currentFragment()
                    as? TabPage)?.refresh()
        }
    }

    override fun getHelper(key: String): ReactBaseModuleHelper? {
        return helperMap[key]
    }

    override fun putHelper(key: String, helper: ReactBaseModuleHelper) {
        helperMap[key] = helper
    }

    /**
     * The order, saved and notification tabs need login; home, me and any other index are always
     * allowed. The action name in each event tells handleLoginStatusEvent which tab to open later.
     */
    fun isTabLoginAllowed(tab: Int): Boolean {
        return when (TabType.fromIndex(tab)) {
            TabType.TAB_ORDER -> checkLoginRequired(
                this,
                LoginRequiredEvent<Any>(ActionLoginRequired.open_my_orders_tab.name)
            )
            TabType.TAB_SAVED -> checkLoginRequired(
                this,
                LoginRequiredEvent<Any>(ActionLoginRequired.open_saved_tab.name)
            )
            TabType.TAB_NOTIFICATION -> checkLoginRequired(
                this,
                LoginRequiredEvent<Any>(ActionLoginRequired.open_notification_tab.name)
            )
            else -> true
        }
    }

    /**
     * Runs on the UI thread. Paths that name a tab are handled locally, and any other path, null
     * included, is pushed through the app navigator with its data.
     */
    override fun navigate(
        path: NavigationPath?,
        data: JsonObject?,
        option: JumpOption?
    ) {
        runOnUiThread {
            if (!handleNavigationPath(path)) {
                mNavigator.push(this, path, data)
            }
        }
    }

    /**
     * Turns the route into JSON and picks a tab from its selectTab value. Home may also post
     * master root params; no case selects the saved tab, so such a path returns false.
     */
    private fun handleNavigationPath(navigationPath: NavigationPath?): Boolean {
        if (navigationPath == null) {
            return false
        }
        val params = RouteParams(navigationPath.path).toJson()
        // A missing selectTab param or an unknown tab id returns false.
        when (RnTabBarItemId.fromValue(params.get("selectTab")?.asString)) {
            RnTabBarItemId.TAB_BAR_ITEM_HOME -> handleHomeTabParams(params)
            RnTabBarItemId.TAB_BAR_ITEM_ORDER -> selectTabType(TabType.TAB_ORDER)
            RnTabBarItemId.TAB_BAR_ITEM_NOTIFICATION -> selectTabType(TabType.TAB_NOTIFICATION)
            RnTabBarItemId.TAB_BAR_ITEM_ME -> selectTabType(TabType.TAB_ME)
            else -> return false
        }
        return true
    }

    /**
     * master_root_params holds a JSON string inside the route params; Gson parses it and it is
     * posted as an event. A malformed string makes fromJson throw, and that is not caught here.
     */
    private fun handleHomeTabParams(params: JsonObject) {
        switchToTab(TabType.TAB_HOME.index)
        if (params.has("master_root_params")) {
            val masterRootParams = params.get("master_root_params").asString
            val rootParams = GsonProvider.gson.fromJson(masterRootParams, MasterRootParams::class.java)
            FoodyEventBus.getInstance().post(MasterRootParamsEvent(rootParams))
        }
    }

    override fun submitRequest(request: RequestPermissionRequest, listener: PermissionProvider.PermissionCallback) {
        permissionHelper.requestPermission(this, request, listener)
    }

    override fun provideOrderTabNavigation(): OrderTabNavigation {
        return orderTabNavigation
    }

    /**
     * Runtimes with an empty app name are rejected because the name is the map key.
     */
    override fun bindRuntime(reactRuntimeWrapper: ReactRuntimeWrapper) {
        if(reactRuntimeWrapper.getAppName().isEmpty()) {
            logError("MainActivity") { "Cannot registerReactRuntime for react module namespace="}
            return
        }
        logError("MainActivity") { "registerReactRuntime ${reactRuntimeWrapper.getAppName()}"}
        reactRuntimeWrappers[reactRuntimeWrapper.getAppName()] = reactRuntimeWrapper
    }

    /**
     * Resumes only a manager still in BEFORE_CREATE or BEFORE_RESUME; with no runtime or no
     * manager nothing happens. This activity is also passed as the back-button handler, so React
     * falls back to invokeDefaultOnBackPressed.
     */
    override fun resumeRuntime(reactRuntimeWrapper: ReactRuntimeWrapper) {
        val instanceManager = reactRuntimeWrapper.reactRuntime
            ?.instanceManager ?: return
        if (instanceManager.lifecycleState == LifecycleState.BEFORE_CREATE
            || instanceManager.lifecycleState == LifecycleState.BEFORE_RESUME) {
            instanceManager.onHostResume(this, this)
        }
    }

    /**
     * Every bound manager gets onHostDestroy; wrappers with no runtime or no manager are skipped.
     */
    private fun unregisterReactInstances() {
        for((key, wrapper) in reactRuntimeWrappers) {
            val instanceManager =  (wrapper.reactRuntime
                ?.instanceManager) ?: continue
            instanceManager.onHostDestroy(this)
        }
    }

    /**
     * Only managers whose current activity is this one are paused, so a runtime held by another
     * activity keeps running.
     */
    private fun pauseReactInstances() {
        for((key, wrapper) in reactRuntimeWrappers) {
            val instanceManager =  (wrapper.reactRuntime
                ?.instanceManager) ?: continue

            if (ReactUtil.isCurrentActivity(instanceManager, this))
                instanceManager.onHostPause(this)
        }
    }

    /**
     * Applies the same rule as resumeRuntime to every bound wrapper.
     */
    private fun resumeReactInstances() {
        for((key, wrapper) in reactRuntimeWrappers) {
            val instanceManager =  (wrapper.reactRuntime
                ?.instanceManager) ?: continue

            if ((instanceManager.lifecycleState ==  LifecycleState.BEFORE_CREATE
                        || instanceManager.lifecycleState ==  LifecycleState.BEFORE_RESUME)) {
                instanceManager.onHostResume(this, this)
            }
        }
    }

    /**
     * Returns 0 when the current page is missing, not a React lifecycle manager, or not yet added.
     */
    override fun getReactTag(): Int {
        val fragment = currentFragment()
        return if (fragment is IReactLifecycleManager && fragment.isAdded)
            fragment.reactTag
        else
            0
    }

    /**
     * Runs only while the sync is marked pending. A login type of 0 sends nothing, and the pending
     * flag is cleared in both cases, so this happens at most once per pending state.
     */
    private fun syncLoginType() {
        if (LoginTypeSyncState.isPending()) {
            UserManager.loginType.let {
                if (it != 0) {
                    FcmManager.updateNowDevicePushStatus(it, 0)
                }
            }

            LoginTypeSyncState.setPending(false)
        }
    }

    /**
     * The base class, the permission helper and the HTTP DNS init task each get the same result,
     * in that order.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        HttpDNSInitTask.onRequestPermissionsResult(permissions, grantResults)
    }

    /**
     * Null and unrecognised events are ignored. Handlers that touch views move to the UI thread
     * themselves, as showNotification and handleOpenInAppEvent do.
     */
    override fun onFoodyEvent(event: FoodyEvent<Any>?) {
        when (event) {
            is TokenExpiredEvent -> handleLoginTokenExpiredEvent(event)
            is FcmTokenRefreshEvent -> handleFcmRefresh(event)
            is ShowNotificationEvent -> showNotification(event.data)
            is LoginRequiredEvent<*> -> handleLoginStatusEvent(event)
            is OpenInAppEvent -> handleOpenInAppEvent(event)
            is OrderRatingStatusChangeEvent -> handleInAppReview()
            is MasterRootCategoryEvent -> applyMasterRootCategory(event.category)
            is AccountDeletedEvent -> handleAccountDeleteEvent(event)
            else -> {}
        }
    }

    /**
     * Selecting the tab that is already current resumes its page instead of selecting it again.
     */
    private fun selectTabType(tabType: TabType) {
        bottom_tab.apply {
            if (currentTab != tabType.index) {
                selectTab(tabType.index)
            } else {
                mainPagerAdapter.resumeFragment(currentTab)
            }
        }
    }

    /**
     * Shown only while a user is logged in.
     */
    private fun openTokenExpiredAlert(activity: Activity) {
        if (UserManager.isLoggedIn()) {
            logError("MainActivity") { "openTokenExpiredAlert" }
            activity.startActivity(Intent(activity, TokenExpiredAlertActivity::class.java))
        }
    }

    /**
     * Enables the tab bar after 5000 ms; the delay belongs to lifecycleScope, so destroying the
     * activity earlier cancels it.
     */
    private fun autoEnableTabBar() {
        lifecycleScope.launch(AppDispatchers.main()) {
            delay(5000)
            bottom_tab.setTabActive(true)
        }
    }

    /**
     * The click listener is replaced on each call, so a tap navigates to the most recent
     * notification; the snackbar stays for 8000 ms.
     */
    private fun showNotification(notificationInfo: NotificationInfo) {
        runOnUiThread {
            fdSnackBarView.setOnClickListener {
                notificationNavigation.navigate(notificationInfo)
            }
            fdSnackBarView.showForDuration(notificationInfo.title, notificationInfo.message, 8000L)
        }
    }

    /**
     * Acts only while logged in. Logout runs in GlobalScope, which is not tied to this activity,
     * and the alert starts without waiting for it; a title or message from the event overrides the
     * default strings.
     */
    private fun handleAccountDeleteEvent(ev: AccountDeletedEvent) {
        logWarn("MainActivity") { "handleAccountDeleteEvent" }
        logInfo("MainActivity") { "Retrieve the id of user account delete" }
        if (UserManager.isLoggedIn()) {
            logError("MainActivity") { "handleAccountDelete logout to access mi2sv -- if" }
            GlobalScope.launch(AppDispatchers.main()) {
                UserManager.logout()
            }
            val intent = Intent(this, TokenExpiredAlertActivity::class.java).apply {
                val title = getString(R.string.you_are_logged_out)
                val message = getString(R.string.detect_account_not_exist)
                putExtra("extra_type", 1)
                putExtra("extra_title", ev.title ?: title)
                putExtra("extra_message", ev.message ?: message)
            }
            startActivity(intent)
        }
    }

    /**
     * Uses the first selected and first unselected photo URL of each server icon. Any Throwable,
     * such as an empty photo list, stops the loop silently, and icons already applied stay in
     * place.
     */
    private fun initTabIcons() {
        try {
            DNGlobalData.getInstance().country.appIcon.tabIconList.forEach {
                val tabType = TabType.fromServerType(it.type)
                val activeImageUrl = it.selectedPhoto.get(0).url
                val inactiveImageUrl = it.unSelectedPhoto.get(0).url
                val tabImage = TabImage.UrlImage(activeImageUrl, inactiveImageUrl)
                val tabItem = tabItems[tabType]?.copy(image = tabImage)
                tabItems[tabType] = tabItem
                bottom_tab.updateTab(
                    tabType.index,
                    image = tabItem?.image
                )
            }
        } catch (e: Throwable) {
            //ignore
        }
    }

    /**
     * A null action name does nothing. For redirect_notify, the data is cast to OpenInAppModel,
     * and a toast appears only when both strUri and actionName are non-empty and
     * handleNotificationAction returns false. The tab actions switch straight to the tab they
     * name.
     */
    private fun handleLoginStatusEvent(ev: LoginRequiredEvent<*>) {
        logDebug("MainActivity") { "handleLoginStatusEvent ev=$ev" }
        ev.actionName
            ?.let { actionName ->
                when (actionName) {
                    ActionLoginRequired.redirect_notify.name -> {
                        trackAction(TrackingAction.REDIRECT_NOTIFY.code)
                        val openInAppModel = ev.data as OpenInAppModel
                        if (!openInAppModel.strUri.isNullOrEmpty()
                            && !openInAppModel.actionName.isNullOrEmpty()
                            && !handleNotificationAction(openInAppModel)
                        ) {
                            showToast(
                                this,
                                stringOf(R.string.txt_push_action_not_yet_supported)
                            )
                        }
                    }
                    ActionLoginRequired.open_my_orders_tab.name -> switchToTab(TabType.TAB_ORDER.index)
                    ActionLoginRequired.open_saved_tab.name -> switchToTab(TabType.TAB_SAVED.index)
                    ActionLoginRequired.open_notification_tab.name -> switchToTab(TabType.TAB_NOTIFICATION.index)
                }
            }
    }

    /**
     * The alert opens only when the expired token belongs to the current user, so events about
     * another account are ignored.
     */
    private fun handleLoginTokenExpiredEvent(ev: TokenExpiredEvent) {
        logWarn("MainActivity") { "handleLoginTokenExpiredEvent" }
        val currentUserId = AccountStore.getInstance().currentUserId()
        if (currentUserId == ev.userId) {
            openTokenExpiredAlert(this)
        }
    }

    /**
     * The cast runs on the calling thread; the login check and opening run on the UI thread.
     */
    private fun handleOpenInAppEvent(ev: OpenInAppEvent) {
        val openInAppModel = ev.data as OpenInAppModel
        runOnUiThread {
            handleWithLoginCheck(openInAppModel)
        }
    }

    private fun handleFcmRefresh(ev: FcmTokenRefreshEvent) {
        FcmManager.getToken()
    }

    private fun handleInAppReview() {
        lifecycleScope.launch(AppDispatchers.main()) {
            inAppReviewHelper.requestReview()
        }
    }

    /**
     * Codes in ignoredRootCodes leave the home tab alone. A null category is not in that list, so
     * it switches to home and restores the default label and stored image; otherwise the
     * category's own name and image are used where present.
     */
    private fun applyMasterRootCategory(category: DnMasterRootCategory?) {
        if (ignoredRootCodes.contains(category?.code)) {
            return
        }
        switchToTab(TabType.TAB_HOME.index)
        bottom_tab.getTabView(TabType.TAB_HOME)
            ?.apply {
                label = (
                    category?.name
                        ?: stringOf(R.string.dn_txt_home)
                )
                image = (
                    (
                            category?.toTabImage()
                                ?: tabItems[TabType.TAB_HOME]?.image
                            )
                )
            }
    }
}
