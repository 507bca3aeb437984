/*
 * Hosts a WebView in a swipe-to-refresh container with an error view and a progress wheel, and
 * hands itself to managers that configure settings, the WebView client and the chrome client.
 * WebPageBuilder feeds the private constructor, which stores the optional strings, inflates the
 * layout and runs populateViews. load must run before setShouldEnableReload, loading or
 * stopLoading, because it creates the swipe-refresh handler they use; it then loads the model's
 * resolved url. JavaScript messages are escaped, wrapped in a bridge call and evaluated on the
 * main thread.
 */
package livechat.webpage

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.pnikosis.materialishprogress.ProgressWheel
import com.dalveren.sz.livechatcontainer.WebPageErrorView
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider
import java.util.Locale
import webview.SwipeRefreshHandler
import webview.UserAgentConfigurator
import webview.WebChromeController
import webview.WebViewClientManager

class WebPageView : FrameLayout, SwipeRefreshLayout.OnRefreshListener, ActivityProvider {

    private lateinit var mViewRoot: FrameLayout
    lateinit var mErrorView: WebPageErrorView
    private lateinit var mProgressBar: ProgressWheel
    private var webView: WebView? = null
    private var viewPending = false
    private var viewHidden = false
    private lateinit var mWebViewClientManager: WebViewClientManager
    private lateinit var mSwipeRefreshManager: SwipeRefreshHandler

    private lateinit var mWebViewSettingManager: UserAgentConfigurator
    private lateinit var mWebPopupManager: WebChromeController
    private val mActivity: Activity

    override val activity: Activity
        get() {
            return mActivity
        }
    private var pageUrl: UrlModel? = null
    lateinit var mDialogs: List<Dialog>
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Tried first when the WebView sits on about:blank during retry or refresh; a null or empty
     * value means it is skipped.
     */
    var mPreviousUrl: String? = null
    private var locale: String? = null
    var mUserAgent: String? = null
    private var version: String? = null
    private var appVersion: String? = null
    private var rnVersion: String? = null
    private var livechatVersion: String? = null
    private var extension: String? = null
    var mLoadListener: LoadListener? = null
    private var bridge: WebViewBridge? = null
    private var currentUrl: String? = null

    interface LoadListener {
        fun onLoadStart()
        fun onLoadComplete()
        fun onLoadError()
    }

    /**
     * Effective reload flag: true only when it is requested through setShouldEnableReload and
     * reload is still allowed.
     */
    private var reloadEnabled = false
    private var isReloadAllowed = false
    /**
     * Always true during construction, so the wheel starts visible; setProgressEnabled(false) only
     * stops later loading calls from showing and spinning it.
     */
    private var isProgressEnabled = false

    /**
     * Collects optional values for the view; build hands them, with a null config, to the private
     * constructor.
     */
    class WebPageBuilder(mActivity: Activity) {
        private var mActivity: Activity
        private var locale: String? = null
        private var appVersion: String? = null
        private var rnVersion: String? = null
        private var version: String? = null
        private var livechatVersion: String? = null
        private var extension: String? = null
        private var webView: WebView? = null
        fun build(): WebPageView {
            return WebPageView(
                mActivity, null, webView, locale, version, appVersion, rnVersion, livechatVersion,
                extension
            )
        }

        fun setLivechatVersion(livechatver: String): WebPageBuilder {
            livechatVersion = livechatver
            return this
        }

        fun setAppVersion(appver: String): WebPageBuilder {
            appVersion = appver
            return this
        }

        fun setExtension(extension: String): WebPageBuilder {
            this.extension = extension
            return this
        }

        fun setWebView(view: WebView): WebPageBuilder {
            webView = view
            return this
        }

        init {
            this.mActivity = mActivity
        }
    }

    /**
     * Fields are assigned before inflation and populateViews because populateViews reads webView,
     * the progress flag and the version strings.
     */
    private constructor(
        mActivity: Activity,
        mConfig: WebPageConfig?,
        mWebView: WebView?,
        mLocale: String?,
        mVersion: String?,
        mAppver: String?,
        mRnver: String?,
        mLivechatver: String?,
        mExtension: String?
    ) : super(
        mActivity
    ) {
        this.mActivity = mActivity
        webView = mWebView
        this.locale = mLocale
        this.version = mVersion
        this.appVersion = mAppver
        this.rnVersion = mRnver
        this.livechatVersion = mLivechatver
        this.extension = mExtension
        isReloadAllowed = true
        isProgressEnabled = true
        // Inflating with this as root attaches the layout's children here, which is what lets
        // populateViews find them by id.
        View.inflate(mActivity, LayoutRes.web_page_layout, this)
        populateViews(mActivity.applicationContext)
    }

    fun populateViews(context: Context) {
        mErrorView = findViewById(IdRes.error)
        mViewRoot = findViewById(
            IdRes.webview_root
        )
        mSwipeRefreshLayout = findViewById(
            IdRes.swipe_container
        )
        // A WebView from the builder is reused; otherwise one is created with the activity as its
        // context.
        if (webView == null
        ) {
            this.createWebView()
        }
        mViewRoot.addView(webView)
        var progressContainer: View =
            FrameLayout.inflate(context, LayoutRes.default_livechat_progress_wheel, null)
        // The cast assumes the inflated layout's root is a ProgressWheel; any other root throws
        // ClassCastException here.
        mProgressBar = progressContainer as ProgressWheel
        if (!isProgressEnabled) {
            mProgressBar.stopSpinning()
            mProgressBar.visibility = View.GONE
        }
        mViewRoot.addView(mProgressBar)

        // Initialize optional
        mWebViewSettingManager = UserAgentConfigurator()
        // Only non-null strings overwrite the configurator's own values.
        locale?.let { mWebViewSettingManager.locale = it }
        version?.let { mWebViewSettingManager.version = it }
        appVersion?.let { mWebViewSettingManager.appVersion = it }
        rnVersion?.let { mWebViewSettingManager.rnVersion = it }
        livechatVersion?.let { mWebViewSettingManager.livechatVersion = it }
        extension?.let { mWebViewSettingManager.extension = it }
        // Initialize mandatory manager
        mWebViewSettingManager.attach(this)
        mWebViewClientManager = WebViewClientManager()
        mWebViewClientManager.attach(this)
        mWebPopupManager = WebChromeController()
        mWebPopupManager.attach(this)

        isInEditMode
    }

    fun createWebView() {
        webView = WebView(activity)
    }

    /**
     * Re-adds the WebView at full size only when viewPending is set, clears both flags, then tells
     * any bridge the view is shown.
     */
    fun showWebView() {
        if (viewPending) {
            mViewRoot.addView(
                webView,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            )
        }
        viewPending = false
        viewHidden = false
        var webViewBridge = bridge
        if (webViewBridge != null) {
            run { webViewBridge.onShowView() }
        }
    }

    fun onHidden() {
        val webViewBridge = bridge
        if (webViewBridge != null) {
            run { webViewBridge.onHideView() }
        }
    }

    /**
     * With loadNow false this only applies settings and installs fresh clients; the
     * createWebViewClient result is force-unwrapped, so a null client throws.
     */
    fun setupWebView(loadNow: Boolean) {


        mWebViewSettingManager.applyWebSettings()
        if (webView != null) {
            webView!!.webViewClient = mWebViewClientManager.createWebViewClient()!!
        }
        if (webView != null) {
            webView!!.webChromeClient = mWebPopupManager.createChromeClient()
        }

        val url = pageUrl
        if (loadNow && url != null) {
            webView?.loadUrl(url.resolvedUrl)
        }
    }

    fun sendMessageToJs(
        jsonMessage: String
    ) {
        // Backslashes are doubled before quotes are escaped; otherwise the backslash added before
        // each quote would be doubled too, so a\b'c becomes a\\b\'c.
        var jsonMessage = jsonMessage
        // Escapes single quotes (it's becomes it\'s) and doubles each backslash, so the text
        // stays inside the quoted JS literal.
        jsonMessage = jsonMessage.replace("\\", "\\\\").replace("'", "\\'")
        // The message is delivered only when the page defines WebViewJavascriptBridge; otherwise
        // the script does nothing.
        val js = String.format(
            Locale.ENGLISH,
            "if(typeof(WebViewJavascriptBridge) != 'undefined'){"
                    + "WebViewJavascriptBridge._handleMessageFromObjC('%s');}", jsonMessage
        )
        runJs(js)
    }

    /**
     * Empty scripts are dropped; calls from other threads are posted to the main looper, because
     * WebView methods must run on the UI thread.
     */
    fun runJs(js: String) {
        if (TextUtils.isEmpty(js)) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJs(js)
        } else {
            val handler = MainThreadDispatcher.instance
            handler?.post { evaluateJs(js) }
        }
    }

    fun evaluateJs(js: String) {
        if (webView != null) {
            webView!!.evaluateJavascript(js, null)
        }
    }

    /**
     * Requires load to have run first, since mSwipeRefreshManager is created there.
     */
    fun setShouldEnableReload(enabled: Boolean) {
        reloadEnabled = enabled && isReloadAllowed
        mSwipeRefreshManager.postRefreshEnabled(enabled)
    }

    /**
     * Each call resets the dialog list, detaches the WebView from any bridge and creates a new
     * swipe-refresh handler before loading; webView!! relies on populateViews having set it.
     */
    fun load(model: UrlModel) {
        mDialogs = ArrayList()
        bridge?.detachWebView(webView!!)
        mSwipeRefreshManager = SwipeRefreshHandler(mSwipeRefreshLayout)
        mSwipeRefreshManager.attach(this)
        if (!isReloadAllowed) {
            mSwipeRefreshManager.postRefreshEnabled(false)
        }
        mErrorView.setOnRetryClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Retry uses mPreviousUrl only when the WebView shows about:blank, and otherwise
                // the model's resolved url; on any other page retryUrl stays empty and the
                // resolved url is loaded.
                var retryUrl: String? = ""

                if ("about:blank" == webView?.getUrl() && !TextUtils.isEmpty(mPreviousUrl)) {
                    retryUrl = mPreviousUrl
                }

                if (TextUtils.isEmpty(retryUrl))
                    retryUrl = pageUrl?.resolvedUrl

                loading()
                webView?.visibility = View.VISIBLE
                mErrorView.visibility = View.GONE
                if (retryUrl != null)
                    webView?.loadUrl(retryUrl)
            }
        })
        // pageUrl must be set before setupWebView(true), which loads whatever pageUrl holds.
        pageUrl = model
        currentUrl = model.title
        setupWebView(true)
    }

    fun getView(): WebView? {
        return webView
    }

    /**
     * A normal page is simply reloaded; from about:blank it loads mPreviousUrl or else the model's
     * resolved url, and pageUrl!! throws if load never ran.
     */
    override fun onRefresh() {
        if ("about:blank" != webView?.url) {
            webView?.reload()
        } else {
            var url: String? = ""

            if (!TextUtils.isEmpty(mPreviousUrl)) {
                url = mPreviousUrl
            }

            if (TextUtils.isEmpty(url)) {
                url = pageUrl!!.resolvedUrl
            }

            webView?.visibility = VISIBLE
            mErrorView.visibility = GONE
            webView?.loadUrl(url!!)
        }
    }

    /**
     * Ends both indicators: notifies the listener, hides and stops the wheel, and stops the
     * swipe-refresh spinner.
     */
    fun stopLoading() {
        if (mLoadListener != null) {
            mLoadListener!!.onLoadComplete()
        }
        mProgressBar.visibility = GONE
        mSwipeRefreshManager.stopRefreshing()
        mProgressBar.stopSpinning()
    }

    /**
     * While a swipe refresh is already showing, it returns without calling onLoadStart or showing
     * the wheel.
     */
    fun loading() {
        if (mSwipeRefreshManager.isRefreshing) {
            return
        }
        if (mLoadListener != null) {
            mLoadListener!!.onLoadStart()
        }
        if (isProgressEnabled) {
            mProgressBar.visibility = VISIBLE
            mProgressBar.spin();
        }
    }

    val isReloadEnabled: Boolean
        get() = reloadEnabled

    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results go to the chrome controller's file picker, which exists once populateViews has
        // run.
        mWebPopupManager.requireFilePicker.picker
            .onActivityResult(activity, requestCode, resultCode, data)
    }

    fun setPermissionProvider(permissionProvider: IPermissionProvider) {
        mWebPopupManager.requireFilePicker.setPermissionProvider(permissionProvider)
    }

    fun setBridge(bridge: WebViewBridge) {
        this.bridge = bridge
    }

    fun setLoadListener(listener: LoadListener) {
        mLoadListener = listener
    }

    /**
     * Wraps data with its handler name, e.g. handler "x" and {"a":1} become
     * {"handlerName":"x","data":{"a":1}} before escaping and sending.
     */
    fun sendBridgeMessage(
        handlerName: String,
        data: JsonObject
    ) {
        val container = JsonObject()
        container.addProperty("handlerName", handlerName)
        container.add("data", data)
        sendMessageToJs(container.toString())
    }

    /**
     * Call before load: load only posts the swipe-refresh disable when reload is already
     * disallowed, and later setShouldEnableReload calls then yield false.
     */
    fun disableReload() {
        isReloadAllowed = false
    }

    fun setProgressEnabled(enable: Boolean) {
        isProgressEnabled = enable
    }

    /**
     * Runs r immediately on the main thread; otherwise it is queued there through the shared
     * dispatcher.
     */
    fun runOnMain(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            val mainThreadDispatcher = MainThreadDispatcher.instance
            mainThreadDispatcher?.post(r)
        }
    }
}
