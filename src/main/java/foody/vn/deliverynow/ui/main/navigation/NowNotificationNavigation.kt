/*
 * Routes an incoming intent or notification to an in-app screen. navigate checks three sources in
 * order: an app-link extra (tracked, then skipped for one login type), a NotificationInfo extra,
 * and finally the intent's data URI. Most paths end in navigateByApprlOrHttp, which sends app
 * links to navigateWithPopCount, chatbot-host web URLs to the live chat page and other URLs to
 * navigateToTransfer. deliverynow-scheme deep links go through handleWithLoginCheck instead.
 */
package foody.vn.deliverynow.ui.main.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.pellavio.base.tracker.TrackerUtils
import com.pellavio.common.model.OpenInAppModel
import com.pellavio.deliverynow.notification.NotificationInfo
import com.pellavio.login.UserManager
import com.pellavio.utils.navigate.NowRNNavigator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyToJsonObj
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.livechat.LiveChatManager
import applink.AppLinkChecker
import app.notify.NotifyExtras
import app.navigate.handleWithLoginCheck

object NowNotificationNavigation {

    fun navigate(activity: Activity, intent: Intent?) {
        if (intent == null) return

        // Checked before the message extra, so an intent carrying both is routed by the app link
        // alone.
        if (intent.hasExtra(NotifyExtras.extraAppRl)) {
            LogManager.warn("[Push]NowNotificationNavigation") { "intent is from shopee notification" }
            // The click report is sent before the login-type check, so it is recorded even when
            // navigation is skipped.
            intent.getStringExtra(NotifyExtras.extraNotificationReportData)
                    .run { reportShopeeNotificationClickData(this) }

            // Sessions of TYPE_NOW_ACCOUNT do not follow links from this channel.
            if (UserManager.loginType == UserManager.TYPE_NOW_ACCOUNT) {
                LogManager.info("[Push]NowNotificationNavigation") { "intent is from shopee channel, but current login type is now account" }
                return
            }

            val apprl = intent.getStringExtra(NotifyExtras.extraAppRl)
            apprl.run { navigateByApprlOrHttp(activity, this) }
            return
        }

        if (intent.hasExtra(NotifyExtras.extraMsgNotify)) {
            LogManager.warn("[Push]NowNotificationNavigation") { "intent is from now notification" }

            // Unlike the branch above, a TYPE_TOC_ACCOUNT session only logs here and keeps
            // navigating.
            if (UserManager.loginType == UserManager.TYPE_TOC_ACCOUNT) {
                LogManager.info("[Push]NowNotificationNavigation") { "intent is from now channel, but current login type is shopee will continue process" }
            }

            intent.getParcelableExtra<NotificationInfo>(NotifyExtras.extraMsgNotify)
                    ?.let {
                        LogManager.warn("[Push]NowNotificationNavigation") { "intent is from now notification" }
                        navigateByNotification(activity, it)
                    }

            // Returns even when the extra does not yield a NotificationInfo, so the deep-link
            // fallback below is never tried for such intents.
            return
        }

        // A missing data URI becomes an empty string, which is ignored unless AppLinkChecker
        // accepts it.
        val url = intent.data?.toString() ?: ""

        LogManager.warn("[Push]NowNotificationNavigation") { "intent is from deeplink $url" }

        // Web URLs and app links go through the shared router. deliverynow and deliverynowrn links
        // are wrapped in an OpenInAppModel and passed to handleWithLoginCheck, and any other URL
        // does nothing.
        if (url.startsWith("http") || url.startsWith("https") || AppLinkChecker.isAppRl(url)) {
            navigateByApprlOrHttp(activity, url)
        } else if (url.isNotEmpty()
                && (url.startsWith("deliverynow")
                        || url.startsWith("deliverynowrn"))) {
            val model = OpenInAppModel().apply {
                strUri = url
            }
            openInApp(activity, model)
        }
    }

    fun navigateByNotification(activity: Activity, notificationInfo: NotificationInfo) {
        // A missing or empty actionUrl is recorded in Crashlytics as a non-fatal exception
        // carrying the legacy message, and no navigation happens.
        if (notificationInfo.actionUrl.isNullOrEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Notification format ${notificationInfo.legacyMsgNotification}"))
            return
        }
        navigateByApprlOrHttp(activity, notificationInfo.actionUrl)
    }

    private fun navigateByApprlOrHttp(activity: Activity, url: String?) {
        LogManager.warn("[Push]NowNotificationNavigation") { "navigateByApprlOrHttp $url" }

        if (url.isNullOrEmpty()) {
            LogManager.error("[Push]NowNotificationNavigation") { "url is empty, do nothing" }
            return
        }

        // App links are checked first, so a URL that AppLinkChecker accepts never reaches the live
        // chat check, even if it is on the chatbot host.
        if (AppLinkChecker.isAppRl(url)) {
            NowRNNavigator.navigateWithPopCount(activity, url)
        } else {
            if (isLiveChatUrl(url)) {
                LiveChatManager.openChatPage(activity, url)
            } else {
                NowRNNavigator.navigateToTransfer(activity, url)
            }
        }
    }

    /**
     * Adds user_id_type to the parsed report JSON and sends it as a click event with the same
     * names and code used by NotificationNavigation. An empty string or a null parse result sends
     * nothing.
     */
    private fun reportShopeeNotificationClickData(jsonDataStr: String?) {
        if (jsonDataStr.isNullOrEmpty()) {
            LogManager.error("[Push]NowNotificationNavigation") { "there is no reportData for shopee notification" }
            return
        }

        val jsonData = Gsons.instance.defaultGson
                .safelyToJsonObj(jsonDataStr)

        jsonData?.let {
            try {
                jsonData.addProperty("user_id_type",
                        UserManager.userIdTypeForTmsReport)

                TrackerUtils.trackUserBehavior(
                        "now_phone_notifications",
                        "",
                        "push_notification",
                        "click",
                        jsonData,
                        1004)
            } catch (e: Exception) {
                LogManager.info("[Push]NowNotificationNavigation") { "Parse Notification Id Error" }
            }

        }
    }

    private fun openInApp(activity: Activity, msgNotification: OpenInAppModel) {
        activity.handleWithLoginCheck(msgNotification)
    }

    private fun isLiveChatUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // Matches only http(s) URLs whose host equals the chatbot host. For example, a path on
        // that host returns true, while the same path on another host, or a URL with a non-http
        // scheme, returns false.
        if ((url.startsWith("http") || url.startsWith("https")) && uri.host == ServerUrls.getChatbotHost()) {
            LogManager.debug("[Push]NowNotificationNavigation") { "isChatBoxUrl true" }
            return true
        }
        return false
    }
}
