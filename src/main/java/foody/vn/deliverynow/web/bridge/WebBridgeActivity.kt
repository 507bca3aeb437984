/*
 * Hosts one web page whose URL and nav-bar options come from a NavigateMessage read from the
 * launching intent, and connects that page to native code through a WebBridge built from command
 * modules and providers. onCreate writes a language cookie for the page URL, and only when that
 * write calls back does it configure the WebView, attach the bridge and load the URL, provided the
 * host is not blacklisted. The system back key and the fake nav bar's back icon follow one order:
 * the traffic-verify check, then close-button mode, then back history inside the page, then
 * leaving the screen. The bridge is told of pause, resume and destroy, so it follows the
 * activity's lifecycle.
 */
package foody.vn.deliverynow.web.bridge

import android.animation.Animator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adsid.AdvertisingIdService
import app.bridge.appinfo.AppInfoModule
import app.common.LocaleHelper
import app.livechat.bridge.LiveChatBridge
import app.livechat.bridge2.LiveChatGetTokenBridgeHandler
import app.navigator.core.Navigator
import app.navigator.core.IntentUtils.extractData as paramFromIntent
import app.provider.ProviderBackedHolder
import app.security.DefaultSecurityManager
import core.AppContextHolder
import bridge.auth.LoginBridge
import com.deliverynow.R
import com.pellavio.react.modules.dnnavigator.NavigateMessage
import com.pellavio.utils.FoodySettings
import com.ixtefen.android.appkit.tools.BBAppResource
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.foody.network.captcha.SecurityFuManager
import com.dalveren.navigator.NavigationPath
import environment.LiveConfig
import app.react.packages.RnEventSender
import foody.vn.deliverynow.CustomApplication
import foody.vn.deliverynow.ViewIds
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.livechat.LiveChatManager
import foody.vn.deliverynow.react.provider.ProviderUtils
import foody.vn.deliverynow.web.ApplicationDataHelper
import foody.vn.deliverynow.web.bridge.commands.NavigateAppRLModule
import foody.vn.deliverynow.web.bridge.commands.NavigateModule2
import foody.vn.deliverynow.web.bridge.commands.ConfigurePageModule
import foody.vn.deliverynow.web.bridge.commands.OpenExternalLinkModuleImpl
import foody.vn.deliverynow.web.bridge.commands.MelriLioCommand
import foody.vn.deliverynow.web.bridge.commands.TrackBIEventModule
import foody.vn.deliverynow.web.bridge.commands.URLRedirectionUtils
import foody.vn.deliverynow.web.bridge.commands.WBHardwareAcceleratedModule
import foody.vn.deliverynow.web.bridge.provider.AuthenticationProvider
import navigation.NavigationResultListener
import providers.ProviderRegistry
import webbridge.WebBridge

class WebBridgeActivity : AppCompatActivity(), NavigationResultListener<NavigateMessage>,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Resolved on first use from the application object, which must be a CustomApplication or the
     * cast throws.
     */
    private val navigator: Navigator by lazy {
        (application as CustomApplication).getNavigator()
    }
    /**
     * Built once on first access, whether that is onResume, a back press or the attach in the
     * cookie callback; every module receives this activity.
     */
    private val webBridge: WebBridge by lazy {
        WebBridge.Builder()
            .addModule(ConfigurePageModule(this) { fake ->
                runOnUiThread {
                    if (fake) {
                        hideFakeNavBar()
                    } else {
                        showFakeNavBar()
                    }
                }
            })
            .addModule(NavigateModule2(this) { close, url ->
                if (close == true) finish()

                val nextUrl = Uri.parse(url)

                // Only a host equal to the chatbot host goes to live chat; any other URL is pushed
                // through the navigator as a path.
                if (nextUrl.host == ServerUrls.getChatbotHost()) {
                    LogManager.debug(LOG_TAG) { "chat $url" }
                    LogManager.warn(LOG_TAG) { "live chat url, will open live chat page" }
                    LiveChatManager.openChatUrl(url)
                } else {
                    navigator.push(
                        this,
                        NavigationPath.ofPath(url)
                    )
                }

            })
            .addModule(MelriLioCommand(this, navigator, getNavigateMessage().url))
            .addProvider(
                ProviderBackedHolder(ProviderRegistry())
                    .createItemProvider(this)
            )
            .addModule(AppInfoModule(this, AdvertisingIdService(ApplicationDataHelper.defaultApplicationData.toAppInfo())))
            .addModule(WBHardwareAcceleratedModule(this))
            .addModule(NavigateAppRLModule(this))
            .addModule(TrackBIEventModule(this))
            .addModule(LoginBridge(this, AuthenticationProvider()))
            .addModule(OpenExternalLinkModuleImpl(this))
            .addModule(LiveChatGetTokenBridgeHandler(this, LiveChatBridge(this)))
            .addProvider(
                ProviderUtils.firebaseTrackerAddon.createComponentFactory(AppContextHolder.context)
            )
            .addProvider(
                DefaultSecurityManager().createProvider(AppContextHolder.context)
            )
            .build()
    }

    /**
     * Parsed once from the intent URL on first use, then reused by every traffic-verify check.
     */
    private val uri by LazyFactory.create {
        Uri.parse(getNavigateMessage().url)
    }

    /**
     * Holds the picker from the latest file chooser request so onActivityResult can reach it; null
     * until a page asks for files.
     */
    private var filePicker: WebViewFilePicker? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to the picker, whatever its request code.
        filePicker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Set only in onCreate from navbar.showCloseButton; when true, back actions leave the screen
     * without walking the page's history and send closeWebView.
     */
    private var showCloseButton = false

    override fun onBackPressed() {
        // A true result means the traffic-verify check consumed the press, so nothing else runs.
        if (SecurityFuManager.instance.finishOnTrafficVerify(this, uri)) {
            return;
        }
        // The system back key closes through super here, while the nav-bar icon closes through
        // navigator.pop; both send the same app event.
        if (showCloseButton) {
            super.onBackPressed();
            RnEventSender.sendAppEvent("closeWebView")
            return
        }
        // The default back runs only when neither the bridge nor the WebView history took the
        // press.
        if (tryGoBackInWebView()) {
            LogManager.warn(LOG_TAG) { "onBackPressed Hook Back By H5" }
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_bridge)

        findViewById<AppCompatImageView>(ViewIds.iv_nav_back).setOnClickListener {
            if (SecurityFuManager.instance.finishOnTrafficVerify(this, uri)) {
                return@setOnClickListener;
            }

            if (showCloseButton) {
                navigator.pop(this)
                RnEventSender.sendAppEvent("closeWebView")
            } else if (tryGoBackInWebView()) {
                LogManager.warn(LOG_TAG) { "nav_back press, hook back by H5" }
            } else {
                navigator.pop(this)
            }
        }

        // WebView setup waits for the setCookie callback so the first page request already carries
        // the language cookie.
        CookieManager.getInstance().setCookie(
            getNavigateMessage().url,
            "language=${NowLangCodeMapper.toLanguageCode(FoodySettings.getInstance().defaultLanguage)}"
        ) {
            // Remote content debugging is on only when the live config reports a non-live build.
            WebView.setWebContentsDebuggingEnabled(LiveConfig.instance.isLive.not())
            val webView = findViewById<WebView>(ViewIds.web_view)
            configureWebView(webView)
            webBridge.attachView(findViewById(ViewIds.web_view))
            loadUrlSafely(getNavigateMessage().url)
        }

        val message = getNavigateMessage()
        // hideBackButton hides the whole fake nav bar, not just the icon; a missing navbar keeps
        // it visible.
        findViewById<FrameLayout>(ViewIds.v_fake_nav_bar).visibility = if (message.navbar?.hideBackButton == true) View.GONE else View.VISIBLE
        if (message.navbar?.isTransparent == true) {
            findViewById<FrameLayout>(ViewIds.v_fake_nav_bar).setBackgroundColor(
                BBAppResource.color(R.color.transparent)
            )
        }
        // A null or empty title leaves the layout's own text in place.
        message.navbar?.title?.takeIf { !TextUtils.isEmpty(it) }?.let {
            findViewById<FrameLayout>(ViewIds.v_fake_nav_bar).findViewById<AppCompatTextView>(
                ViewIds.tv_title
            ).text = it
        }
        // Only the string "1" registers this activity as the refresh listener; any other value,
        // null included, turns swipe-to-refresh off.
        when (message.config?.disableReload) {
            "1" -> {
                findViewById<SwipeRefreshLayout>(ViewIds.swipe_container).setOnRefreshListener(this)
            }
            else -> {
                findViewById<SwipeRefreshLayout>(ViewIds.swipe_container).isEnabled = false
            }
        }
        // Only a true value changes the mode and icon; false or null leaves back behaviour
        // history-first.
        message.navbar?.showCloseButton?.let {
            if (it) {
                showCloseButton = true
                findViewById<FrameLayout>(ViewIds.v_fake_nav_bar)
                    .findViewById<AppCompatImageView>(ViewIds.iv_nav_back)
                    .setImageResource(R.drawable.ic_close_light)
            }
        }
    }


    /**
     * The bridge is released after the activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        webBridge.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webBridge.onHideView()
    }

    override fun onResume() {
        super.onResume()
        // The locale is applied on every resume, before the bridge is told the page is shown.
        LocaleHelper.applyLocale(application)
        webBridge.onShowView()
    }

    private fun showFakeNavBar() {
        findViewById<FrameLayout>(ViewIds.v_fake_nav_bar).run {
            animate().run {
                // Cancelling first stops a fade still running from the opposite call before this
                // animator gets its new target and listener.
                cancel()

                alpha(1f)
                    .setDuration(200)
                    .setListener(object : EmptyAnimatorListener() {
                        // VISIBLE is set when the fade starts so the 200 ms rise to alpha 1 is
                        // seen; hideFakeNavBar sets GONE only when its fade ends.
                        override fun onAnimationStart(animation: Animator) {
                            findViewById<FrameLayout>(ViewIds.v_fake_nav_bar).visibility = View.VISIBLE
                        }
                    })
                    .start()
            }

        }
    }

    private fun hideFakeNavBar() {
        findViewById<FrameLayout>(ViewIds.v_fake_nav_bar).run {


            animate().run {
                cancel()

                alpha(0f)
                    .setDuration(200)
                    .setListener(object : EmptyAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            findViewById<FrameLayout>(ViewIds.v_fake_nav_bar).visibility = View.GONE
                        }
                    })
                    .start()
            }

        }
    }

    /**
     * The bridge gets first chance so a page-side handler can consume back; WebView history is
     * tried next; false tells callers to leave the screen.
     */
    private fun tryGoBackInWebView(): Boolean {
        if (webBridge.onBackPressed()) {
            LogManager.warn(LOG_TAG) { "Handle By WebBridge" }
            return true
        } else {
            val webView = findViewById<WebView>(ViewIds.web_view)
            if (webView.canGoBack()) {
                webView.goBack()
                LogManager.warn(LOG_TAG) { "Handle By WebView" }
                return true
            }
        }
        return false
    }

    /**
     * Returns false for a null or blank URL; otherwise true unless the host contains any blacklist
     * entry as a substring, so a short entry can match many hosts. A URL that parses without a
     * host counts as valid.
     */
    private fun isUrlValid(url: String?): Boolean {
        if (url.isNullOrBlank()) {
            LogManager.info(LOG_TAG) { "load url failed because url is null or blank." }
            return false
        }
        val uri = Uri.parse(url)

        return uri.host?.let { host ->
            AppConfigHolder.getAppConfigManager().getCurrentConfig().domainBlackList.any {
                host.contains(
                    it
                )
            }.not()
        } ?: true
    }

    /**
     * Both rejections, a blank URL and a blacklisted host, end in the same log line and no load.
     */
    private fun loadUrlSafely(url: String?) {
        when (isUrlValid(url)) {
            true -> findViewById<WebView>(ViewIds.web_view).loadUrl(url)
            else -> {
                LogManager.info(
                    LOG_TAG
                ) { "$url aim black list" }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // the web pages read these user agent markers
        webSettings.userAgentString = webSettings.userAgentString + " Now"
        // Each append builds on the previous string, so the agent ends with " Now app_type=11
        // appver=" followed by the version code.
        webSettings.userAgentString = webSettings.userAgentString + " app_type=11"
        webSettings.userAgentString = webSettings.userAgentString + " appver=${ServerUrls.getVersionCode()}"

        webSettings.domStorageEnabled = true
        webView.webViewClient = object : LoggingWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The spinner stops on every finished page, which ends the spinner started by a
                // swipe once the reload completes.
                findViewById<SwipeRefreshLayout>(ViewIds.swipe_container)?.isRefreshing = false
            }

            // A null URL returns true, which stops the WebView loading it; any other URL is
            // decided by URLRedirectionUtils.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return url?.let {
                    URLRedirectionUtils.shouldOverrideUrlRedirection(this@WebBridgeActivity, url)
                } ?: true
            }

            // The request overload delegates to the string overload so both callback paths apply
            // the same rule.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean =
                shouldOverrideUrlLoading(view = view, url = request.url.toString())
        }
        webView.webChromeClient = FileChooserChromeClient(
            message = getNavigateMessage(),
            navTitle = findViewById<FrameLayout>(ViewIds.v_fake_nav_bar).findViewById<AppCompatTextView>(ViewIds.tv_title)
        )
    }

    /**
     * Inner so it can store the picker on the activity for later results.
     */
    inner class FileChooserChromeClient(message: NavigateMessage, navTitle: AppCompatTextView) :
        NavTitleWebChromeClient(message, navTitle) {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // A new picker per request replaces the stored one, so only the latest chooser
            // receives results.
            val filePicker = WebViewFilePicker(activity = this@WebBridgeActivity)
            filePicker.openFileChooser(uploadCallBack = filePathCallback)
            this@WebBridgeActivity.filePicker = filePicker
            // Returning true tells the WebView the chooser is handled here, so filePathCallback
            // must be answered later through the picker.
            return true
        }
    }

    override fun onRefresh() {
        val refreshLayout =
            findViewById<SwipeRefreshLayout>(ViewIds.swipe_container)
        // Reloads only while the layout reports refreshing, which is true when a user swipe
        // triggered this call.
        if (!refreshLayout.isRefreshing) return
        findViewById<WebView>(ViewIds.web_view).reload()
    }

    /**
     * The screen name is the raw start URL from the intent.
     */
    override fun getScreenName(): String = getNavigateMessage().url


    /**
     * Reads the intent again on each call; only the uri field keeps a parsed copy.
     */
    fun getNavigateMessage(): NavigateMessage = paramFromIntent(intent, NavigateMessage::class.java)

    /**
     * Parses afresh on each call, separate from the cached uri field.
     */
    fun getStartUri(): Uri? = Uri.parse(getNavigateMessage().url)
    /**
     * Navigation results are ignored.
     */
    override fun onNavigationResult(resultCode: Int, fromScreen: String?, data: JsonObject?) {}

    companion object {
        private const val LOG_TAG = "AccountAndPhoneWebBridgeActivity"
    }
}
