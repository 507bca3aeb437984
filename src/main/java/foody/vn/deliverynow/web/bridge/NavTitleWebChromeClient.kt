/*
 * Puts the loaded page's title into the given title view unless the navigation message's navbar
 * already sets a title. It also logs load progress and console output.
 */
package foody.vn.deliverynow.web.bridge

import android.text.TextUtils
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatTextView

import logging.AppLogger

import com.pellavio.react.modules.dnnavigator.NavigateMessage

open class NavTitleWebChromeClient(private val navParam: NavigateMessage, private val txtTitle: AppCompatTextView) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        AppLogger.debug("onReceivedTitle $title")
        // Only use the page title when the navbar does not define its own
        val navBar = navParam.navbar
        // A null navbar, a null navbar title or "" all count as empty. For example, a navbar with
        // title "" lets a page titled "Menu" show "Menu".
        if (TextUtils.isEmpty(navBar?.title)) {
            AppLogger.debug("change to $title")
            // A null page title clears the view's text.
            txtTitle.text = title
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        AppLogger.debug("webchrome progress changed: $newProgress")
    }

    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
        AppLogger.debug("webchrome console: $message")
    }

    /**
     * Returning the super result leaves console messages to WebView's default handling after
     * logging.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        AppLogger.debug("webchrome console: $consoleMessage")
        return super.onConsoleMessage(consoleMessage)
    }
}
