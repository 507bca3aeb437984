package app.webbridge2

import android.content.Context
import android.content.Intent
import app.resources5.LiveChatSdk
import com.dalveren.sz.library.livechat.DefaultWebActivity
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest
import livechat.webpage.ActivityProvider
import livechat.webpage.MainThreadDispatcher
import web.navigation.NavigationHandler

class WebNavigateHandler(
    private val mWebPageView: ActivityProvider
) : NavigationHandler {
    override fun navigate(context: Context, data: NavigateRequest) {
        data?.let {
            val sdkWebPageNavigator = LiveChatSdk.getWebPageNavigator()
            if (sdkWebPageNavigator != null && sdkWebPageNavigator.shouldOverrideUrl(it.url)) {
                sdkWebPageNavigator.loadUrl(it.url)
                if (it.popSelf()) {
                    MainThreadDispatcher.instance.onPopSelf()
                    mWebPageView.activity.finish()
                }
                return
            }
            val intent = Intent(context, DefaultWebActivity::class.java)
            intent.putExtra(DefaultWebActivity.getUrlKey(), it.url)
            context.startActivity(intent)
            if (it.popSelf()) {
                MainThreadDispatcher.instance.onPopSelf()
                mWebPageView.activity.finish()
            }
        }
    }
}
