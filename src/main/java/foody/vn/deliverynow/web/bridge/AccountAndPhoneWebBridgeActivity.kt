/*
 * Shows a web page in a WebView wired to a WebBridge, whose modules let the page show or hide a
 * fake navigation bar, open other screens and navigate. The page URL comes from the intent's
 * WebData. onCreate clears all cookies and, only in the removal callback, sets a language cookie,
 * configures the WebView, attaches the bridge and loads the URL. Back, pause, resume and destroy
 * events are passed to the bridge.
 */
package foody.vn.deliverynow.web.bridge

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebChromeClient
import foody.vn.deliverynow.web.bridge.LoggingWebViewClient as BridgeWebViewClient
import foody.vn.deliverynow.web.bridge.EmptyAnimatorListener as SimpleAnimatorListener
import com.pellavio.react.modules.dnnavigator.NavigateMessage as WebData
import foody.vn.deliverynow.web.bridge.commands.NavigateModule2 as BridgeCustom
import foody.vn.deliverynow.web.bridge.commands.MelriLioCommand as BridgeNavigation
import foody.vn.deliverynow.web.bridge.commands.ConfigurePageModule as BridgeUserInterface
import com.deliverynow.R
import com.pellavio.utils.FoodySettings
import com.dalveren.navigator.NavigationPath
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import foody.vn.deliverynow.CustomApplication
import kotlinx.android.synthetic.main.activity_web_bridge.*
import environment.LiveConfig
import app.navigator.core.IntentUtils as NavigationUtil
import navigation.NavigationResultListener as NavigationScreen
import webbridge.WebBridge

class AccountAndPhoneWebBridgeActivity : AppCompatActivity(), NavigationScreen<WebData> {

    private val navigator by lazy { (application as CustomApplication).getNavigator() }

    /**
     * Built lazily on first use, so webData is read from the intent at that moment.
     */
    private val webBridge by lazy {
        val builder = WebBridge.Builder()
        // runOnUiThread keeps the bar animation on the main thread whichever thread calls back;
        // true hides the bar, false shows it.
        builder.addModule(BridgeUserInterface(this, { hideWait ->
            runOnUiThread {
                if (hideWait) {
                    hideNavBar()
                } else {
                    showNavBar()
                }
            }
        }))
        // Only an explicit true finishes this screen before the push, dropping it from the back
        // stack; null or false keeps it.
        builder.addModule(BridgeCustom(this, { clearStack, url ->
            if (clearStack == true) {
                finish()
            }
            navigator.push(this, NavigationPath.ofPath(url))
        }))
        builder.addModule(BridgeNavigation(this, navigator, webData.url))
        builder.build()
    }

    override fun getScreenName(): String = webData.url

    override fun onBackPressed() {
        // A true result means the bridge consumed the press; otherwise the default back handling
        // runs.
        if (!webBridge.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_bridge)
        // The back icon pops through the navigator directly, so it skips the bridge's back
        // handling.
        iv_nav_back.setOnClickListener { navigator.pop(this) }

        // Old cookies are cleared before the language cookie is set and the page is loaded
        CookieManager.getInstance().removeAllCookies { _ ->
            val language = NowLangCodeMapper.toLanguageCode(FoodySettings.getInstance().defaultLanguage)
            // Running inside the removal callback stops the asynchronous clear from wiping this
            // cookie, which is scoped to the page URL.
            CookieManager.getInstance().setCookie(
                webData.url, "language=$language"
            )
            // WebView debugging is enabled only when the config is not live.
            WebView.setWebContentsDebuggingEnabled(!LiveConfig.instance.isLive)
            configureWebView(web_view)
            // The bridge is attached before loadUrl, so its modules exist when the page starts
            // running.
            webBridge.attachView(web_view)
            web_view.loadUrl(webData.url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webBridge.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webBridge.onHideView()
    }

    override fun onNavigationResult(resultCode: Int, fromScreen: String?, data: JsonObject?) {

    }

    override fun onResume() {
        super.onResume()
        webBridge.onShowView()
    }

    /**
     * Cancels any running fade, fades to alpha 0 over 200 ms, and sets GONE only at the end so the
     * bar stops taking layout space after the fade.
     */
    fun hideNavBar() {
        v_fake_nav_bar.animate().apply {
            cancel()
            alpha(0f)
            duration = 200L
            setListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    v_fake_nav_bar.visibility = View.GONE
                }
            })
            start()
        }
    }

    /**
     * VISIBLE is set when the fade starts, so the bar is seen rising from its current alpha to 1
     * over 200 ms.
     */
    fun showNavBar() {
        v_fake_nav_bar.animate().apply {
            cancel()
            alpha(1f)
            duration = 200L
            setListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    v_fake_nav_bar.visibility = View.VISIBLE
                }
            })
            start()
        }
    }

    /**
     * Not cached: each access extracts WebData from the intent again.
     */
    private val webData: WebData
        get() {
            return NavigationUtil.extractData(intent, WebData::class.java)
        }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            // Appends a " Now" token to the WebView's default user agent.
            userAgentString = "$userAgentString Now"
            domStorageEnabled = true
        }
        webView.webViewClient = BridgeWebViewClient()
        webView.webChromeClient = WebChromeClient()
    }
}
