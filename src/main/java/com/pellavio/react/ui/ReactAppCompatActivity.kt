/*
 * Hosts one React Native page in an AppCompat activity. onCreate reads the page parameters from
 * the intent and creates a runtime wrapper keyed by app name. It then builds the lifecycle
 * manager's container as the content view and starts bundle loading. The page's app is loaded only
 * after the loader reports a render. Lifecycle, back, menu-key, new-intent and activity-result
 * events go to the ReactInstanceManager when one exists, and otherwise fall back to platform
 * behaviour.
 */
package com.pellavio.react.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.oomtest.api.OomMaker as AutoTrackConfig
import app.oomtest.api.OomMakerProvider
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.LifecycleState
import com.pellavio.react.ReactRuntimeWrapper
import com.pellavio.react.ui.delegate.ViewEventDelegate
import com.pellavio.react.utils.ReactPageHelper
import com.google.gson.JsonObject
import com.dalveren.addon.permissions.bridge.react.PermissionAwareActivity
import com.dalveren.android.foody.kit.common.isActivityGone
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.activity.ReactActivityData
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager
import com.dalveren.react.sdk.activity.lifecycle.ReactPageEventHandler
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.multi.MultiBundleLoader
import com.dalveren.react.sdk.util.ReactUtil
import navigation.NavigationPage
import app.navigator.core.IntentUtils.extractData as paramFromIntent
import app.albedor.PageTrackingInfo
import app.albedor.PageTrackingProvider
import permissionhelper.ActivityPermissionHelper
import app.permission2.RequestPermissionRequest
import app.permissions.PermissionProvider
import reactautotrack.ReactAutoTrackConfig
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.ReactInstanceManager
import app.react2.ReactLifecycleManager

open class ReactAppCompatActivity : AppCompatActivity(),
    OomMakerProvider,
    DefaultHardwareBackBtnHandler,
    PermissionAwareActivity,
    IReactHost,
    IReactLifecycleManager,
    NavigationPage<ReactActivityData> {
    /**
     * Returning true consumes the back press before React or the platform sees it.
     */
    interface BackPressHook {
        fun handleBackPress(reactData: ReactActivityData): Boolean
    }

    companion object {
        private const val TAG = "ReactAppCompatActivity"

        /**
         * Lives in the companion object, so one hook serves every instance of this activity until
         * it is replaced or cleared with null.
         */
        private var backPressHook: BackPressHook? = null

        fun setBackPressHook(hook: BackPressHook?) {
            backPressHook = hook
        }

        /**
         * Keeps the view's other padding and sets its bottom padding to the bottom system-window
         * inset, for example 300px of inset gives 300px of padding. The insets are returned
         * unchanged.
         */
        private fun applyBottomInset(v: View, insets: WindowInsets): WindowInsets {
            val bottomInset = insets.systemWindowInsetBottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
            return insets
        }
    }


    /**
     * Assigned in initAutoTrackConfig during onCreate; calling createMaker before that throws.
     */
    private lateinit var reactAutoTrackConfig: AutoTrackConfig
    private var keyboardHelper: KeyboardLayoutHelper? = null
    private var reactRuntimeWrapper: ReactRuntimeWrapper? = null
    private val rnViewManager = ReactLifecycleManager()
    private var viewEventDelegate: ViewEventDelegate? = null
    private val helperMap = mutableMapOf<String, ReactBaseModuleHelper?>()
    private var pageEventHandler: ReactPageEventHandler? = null
    private val permissionHelper = ActivityPermissionHelper(getContext())
    /**
     * Becomes true only in onRender, which keeps the app from loading twice.
     */
    private var pageCreated = false
    /**
     * Parses param once on first access. Unlike param, which parses the current intent on every
     * read, this value stays fixed.
     */
    private val reactActivityData = lazy { param }
    private val pageTrackingDelegate = object : PageTrackingProvider {
        override fun getPageTrackingInfo(): PageTrackingInfo = PageTrackingInfo(getScreenName(), false)
    }

    /**
     * Null before onCreate creates the wrapper, and also whenever the wrapper has no runtime.
     * Every caller below checks for null.
     */
    val instanceManager: ReactInstanceManager?
        get() = reactRuntimeWrapper?.reactRuntime?.instanceManager

    open fun providePageTracking(): PageTrackingProvider {
        return pageTrackingDelegate
    }

    override fun getPageTracking(): PageTrackingProvider {
        return providePageTracking()
    }

    fun getReactActivityData(): ReactActivityData {
        return reactActivityData.value
    }

    override fun getHelper(key: String): ReactBaseModuleHelper? {
        return helperMap[key]
    }

    /**
     * Open, so subclasses can supply their own page data.
     */
    open val param: ReactActivityData
        get() = paramFromIntent(intent, ReactActivityData::class.java)

    override fun getScreenName(): String {
        return param.moduleName ?: ""
    }

    /**
     * Returns early if the page has already rendered or if the wrapper or runtime is missing. Of
     * the loader callbacks, only onRender does any work.
     */
    private fun initRnIfNeed() {
        if (pageCreated) {
            LogManager.debug(TAG) { "initRnIfNeed mPageCreated already created" }
            return
        }
        val wrapper = reactRuntimeWrapper ?: return
        val runtime = wrapper.reactRuntime ?: return
        runtime.loadBundle(object : MultiBundleLoader.BundleLoaderListener {
            override fun onUIError() {
            }

            override fun onEndLoading() {
            }

            override fun onFirstLoad() {
            }

            override fun onBeginLoading() {
            }

            override fun onRender() {
                LogManager.debug(TAG) { "onRender" }
                // A render that arrives after the activity is gone is ignored and does not mark
                // the page created.
                if (!this@ReactAppCompatActivity.isActivityGone()) {
                    LogManager.warn(TAG) { "real onRender" }
                    if (pageCreated) {
                        LogManager.warn(TAG) { "initRnIfNeed.onRender trigger twice" }
                        return
                    }
                    pageCreated = true
                    rnViewManager.loadApp()
                }
            }
        })
    }

    /**
     * Lets content draw under a transparent status bar and asks for a stable, fullscreen,
     * hide-navigation layout.
     */
    fun setupImmersiveStatusBar() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        // The light status bar flag, which gives dark status icons, exists only from API 23
        // onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Must run after setContentView, because it takes the content frame's first child. The helper
     * is only created here; onResume registers it.
     */
    private fun initKeyboardLayout() {
        setupImmersiveStatusBar()
        val rootLayout = findViewById<FrameLayout>(android.R.id.content)
        rootLayout.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            applyBottomInset(v, insets)
        }
        // This first child is the container that onCreate set with setContentView.
        val contentView = rootLayout.getChildAt(0)
        keyboardHelper = KeyboardLayoutHelper(this, rootLayout, contentView)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val instanceManager = instanceManager
        instanceManager?.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Order of handling: the static hook first, then React, then the platform. As the
     * DefaultHardwareBackBtnHandler, this activity offers invokeDefaultOnBackPressed as the
     * platform fallback.
     */
    public override fun onBackPressed() {
        val hook = backPressHook
        if (hook != null && hook.handleBackPress(getReactActivityData())) {
            LogManager.debug(TAG) { "onBackPressed is hook, no response to back" }
            return
        }
        val instanceManager = instanceManager
        if (instanceManager == null) {
            invokeDefaultOnBackPressed()
        } else {
            instanceManager.onBackPressed()
        }
    }

    /**
     * Order matters here. The tracking config must exist before createMaker is used, and the
     * wrapper must exist before instanceManager is read. The container must be set before
     * initKeyboardLayout reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAutoTrackConfig()
        val appName = ReactPageHelper.getAppName(param.moduleName)
        // A null or empty app name falls back to a fixed default name.
        reactRuntimeWrapper = if (!appName.isNullOrEmpty())
            ReactRuntimeWrapper(appName)
        else
            ReactRuntimeWrapper("now-food")
        // The delegate receives the manager as it is at this moment, possibly null, and follows
        // the activity lifecycle.
        viewEventDelegate = ViewEventDelegate(this, instanceManager).also {
            lifecycle.addObserver(it)
        }
        rnViewManager.initialize(
            this,
            instanceManager,
            param.moduleName,
            "",
            param.propsString
        )
        setContentView(rnViewManager.container)
        initRnIfNeed()
        initKeyboardLayout()
        // The page event handler is created and enabled only when a manager exists; onDestroy
        // disables it.
        instanceManager?.let {
            pageEventHandler = ReactPageEventHandler(this, this, false, it)
            pageEventHandler?.enable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pageEventHandler?.disable()
        rnViewManager.destroy()
        // The manager is told the host was destroyed after the container is torn down.
        instanceManager?.onHostDestroy(this)
    }

    override fun getContext(): Activity {
        return this@ReactAppCompatActivity
    }

    /**
     * Calls the platform back directly, bypassing both the hook and React.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The menu key opens React's developer options and consumes the event only when a manager
        // exists.
        return if (keyCode == KeyEvent.KEYCODE_MENU && instanceManager != null) {
            instanceManager?.showDevOptionsDialog()
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    override fun onNavigationResult(resultCode: Int, fromScreen: String?, data: JsonObject?) {
        // Passes the result data as a string; null data becomes the text "null".
        viewEventDelegate?.reappearNotifier?.setData(data.toString())
    }

    override fun onNewIntent(intent: Intent?) {
        val instanceManager = instanceManager
        if (instanceManager == null) {
            super.onNewIntent(intent)
        } else {
            // When a manager exists, the intent goes to React instead of super.
            instanceManager.onNewIntent(intent)
        }
    }

    override fun onPause() {
        // The keyboard listener comes off before pausing. onResume attaches it again.
        keyboardHelper?.unregisterListener()
        super.onPause()
        // The React host is paused only if this activity is the one the manager currently tracks.
        if (ReactUtil.isCurrentActivity(instanceManager, this)) {
            instanceManager?.onHostPause(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the platform call, the result is handed to the activity permission helper, which
        // serves submitRequest.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        // Attaching here pairs with the detach in onPause.
        keyboardHelper?.registerListener()
        super.onResume()
        instanceManager?.onHostResume(this)
        // When the manager is already resumed, the current React context is also told that this
        // host resumed.
        if (instanceManager?.getLifecycleState() === LifecycleState.RESUMED) {
            instanceManager?.getCurrentReactContext()?.onHostResume(this)
        }
    }

    fun initAutoTrackConfig() {
        reactAutoTrackConfig = ReactAutoTrackConfig(param.moduleName, param.propsString)
    }

    override fun createMaker(): AutoTrackConfig {
        return reactAutoTrackConfig
    }

    override fun submitRequest(
        request: RequestPermissionRequest,
        listener: PermissionProvider.PermissionCallback
    ) {
        // Permission requests from the provider go through the same helper that receives the
        // results.
        permissionHelper.requestPermission(this, request, listener)
    }

    override fun getViewRef(): View? {
        return rnViewManager.viewRef
    }

    override fun getReactTag(): Int {
        return rnViewManager.reactTag
    }

    override fun getReactContext(): ReactContext? {
        return rnViewManager.reactContext
    }

    /**
     * A null helper may be stored, so getHelper returns null for both a missing key and a stored
     * null.
     */
    override fun putHelper(key: String, helper: ReactBaseModuleHelper?) {
        helperMap[key] = helper
    }
}
