/*
 * Bridge module that opens a URL from web content, either in a Custom Tab or in any app that
 * handles the URL's view intent. It can finish the hosting activity afterwards, and it reports
 * success as status 1 or failure as status 0.
 */
package foody.vn.deliverynow.web.bridge.commands

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.dalveren.android.log.impl.LogManager
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse
import com.dalveren.web.sdk.bridge.protocol.externallink.OpenExternalLinkRequest

import androidx.browser.customtabs.CustomTabsIntent
import externallink.BaseBridgeModule

class OpenExternalLinkModuleImpl(context: Context) : BaseBridgeModule(context) {
    override fun onBridgeCalled(request: OpenExternalLinkRequest?) {
        // A null request returns without sending any response.
        request ?: return

        LogManager.warn(TAG){
            "on openExternalLink bridge called. url = ${request.url}, useInAppBrowser = ${request.isShowInAppBrowserTitle}, isUseInAppBrowser = ${request.isUseInAppBrowser}, popself = ${request.isPopSelf}"
        }

        try {
            val uri = Uri.parse(request.url)
            // The "http" prefix also matches "https". Any other scheme, such as tel:, goes through
            // ACTION_VIEW even when the in-app browser is requested.
            if(request.isUseInAppBrowser && request.url.startsWith("http")) {
                val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(request.isShowInAppBrowserTitle).build()
                customTabsIntent.launchUrl(context, uri)
            }else{
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            // Finishing happens only after a launch succeeded, and only when the context is an
            // Activity.
            if (request.isPopSelf) {
                (context as? Activity)?.finish()
            }
            sendResponse(StatusResponse(1))
        } catch (e: ActivityNotFoundException) {
            LogManager.info(TAG) { "openExternalLink failed. msg=${e.message}" }
            sendResponse(StatusResponse(0))
        }
    }

    companion object {
        private const val TAG = "bridge.openExternalLink"
    }
}
