/*
 * Forwards the web page's JavaScript console output to ToCAccLogger with its source and line, at
 * error, warning or debug level according to the message level, then returns the default
 * handling's result.
 */
package com.dalveren.toc.acc.ui.rwoauth

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import com.dalveren.toc.acc.ToCAccLogger

class RwOauthWebChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.apply {
            val msg = "RwOauthWebChromeClient: ${sourceId()}:${lineNumber()} ${message()}"
            when (messageLevel()) {
                ConsoleMessage.MessageLevel.ERROR -> ToCAccLogger.e(msg)
                ConsoleMessage.MessageLevel.WARNING -> ToCAccLogger.w(msg)
                else -> ToCAccLogger.d(msg)
            }
        }
        return super.onConsoleMessage(consoleMessage)
    }
}
