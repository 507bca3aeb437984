package com.dalveren.webpopup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class WebPopupView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    interface UserAgentProvider {
        fun provideUserAgent(defaultUserAgent: String): String?
    }

    companion object {
        @JvmStatic
        var userAgentProvider: UserAgentProvider? = null
    }

    init {
        settings.apply {
            userAgentProvider?.let {
                val defaultUserAgent = it.provideUserAgent(userAgentString ?: "")
                if (defaultUserAgent != null) {
                    userAgentString = defaultUserAgent
                }
            }
            javaScriptEnabled = true
            appCachePath = this@WebPopupView.context.cacheDir.toString()
            domStorageEnabled = true
            allowFileAccess = true
            appCacheMaxSize = 32L * 1024 * 1024
            appCachePath = this@WebPopupView.context.cacheDir.toString()
            setAppCacheEnabled(true)
            loadWithOverviewMode = false
            useWideViewPort = false
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

    }
}
