/*
 * Singleton that sets up the live chat SDK on first access and then keeps the SDK's user in step
 * with the app's login state. Its init block installs the auth and token providers, a web-page
 * navigator and the page callback. It then starts the SDK with the dual user id, registers itself
 * for login-type changes and routes photo picking to the app gallery. openChatUrl and openChatPage
 * turn a chat URL's query into parameters for the SDK.
 */
package foody.vn.deliverynow.livechat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import core.ActivityTracker
import core.AppContextHolder
import applink.AppLinkChecker
import app.placeholder.Placeholder
import app.resources5.LiveChatSdk
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.gallery.model.GalleryOptions
import com.pellavio.login.UserManager
import com.pellavio.utils.navigate.NowRNNavigator
import com.dalveren.android.log.impl.LogManager
import com.dalveren.sz.library.livechat.model.ApplicationInfo
import com.dalveren.sz.library.mediabridge.bridge.react.PhotoPicker
import com.dalveren.sz.library.mediabridge.bridge.react.PickPhotoHelper
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.ui.main.navigation.NowNotificationNavigation
import app.gallery.getGalleryResult
import app.gallery.startGalleryPicker

object LiveChatManager : UserManager.LoginTypeListener {

    /**
     * Callback passed to the SDK at init. openPage reopens the chat and ignores msg and url, while
     * replacePage hands the url to the React Native navigator.
     */
    internal val chatCallback = object : LiveChatSdk.Navigator {

        override fun openPage(activity: Activity?, msg: Placeholder, url: String) {
            // Falls back to the tracked top activity; if neither exists, nothing opens.
            val currentActivity = activity ?: ActivityTracker.topActivity

            currentActivity?.let {
                LiveChatSdk.openChat(it, host = "")
            }
        }

        override fun replacePage(activity: Activity?, msg: Placeholder, url: String) {
            NowRNNavigator.navigateWithPopCount(activity, url)
        }

    }

    /**
     * Runs once, on first access of the object, and is skipped entirely unless the application
     * context is an Application.
     */
    init {
        (AppContextHolder.appContext.applicationContext as? Application)?.run {
            LogManager.warn("LiveChatManager") { "init" }

            LiveChatSdk.authProvider = LiveChatAuthenticationProvider()
            LiveChatSdk.setTokenProvider(LiveChatGetTokenProvider())
            // URLs recognised as app links are intercepted, and loadUrl passes them as intent data
            // to notification navigation on the top activity.
            LiveChatSdk.setWebPageNavigator(object : LiveChatSdk.WebPageNavigator {
                override fun loadUrl(url: String) {
                    ActivityTracker.topActivity?.let {
                        val intent = Intent()
                        intent.data = Uri.parse(url)
                        NowNotificationNavigation.navigate(it, intent = intent)
                    }
                }

                override fun shouldOverrideUrl(url: String): Boolean {
                    return AppLinkChecker.isAppRl(url)
                }

            })

            //init sdk
            val applicationInfo = ApplicationInfo(ServerUrls.getCountry().uppercase(), DeviceInfo2.getUDID(),
                    "${Build.VERSION.SDK_INT}", Build.DEVICE,
                    ServerUrls.getEnvName(), "", "23871",
                    Build.BRAND, Build.MODEL)
            // A missing dual user id is also sent as "-1".
            try {
                LiveChatSdk.init(this,
                        dualUserId ?: "-1", applicationInfo, chatCallback)
            } catch (e: NumberFormatException) {
                LogManager.info("LiveChatManager") { "${e.message}" }
                // Fall back to the anonymous user id
                LiveChatSdk.init(this,
                        "-1", applicationInfo, chatCallback)
            }
            // Registered only after init, so login changes reach an SDK that has already been
            // initialised.
            UserManager.addLoginTypeListener(LiveChatManager)
            PickPhotoHelper.setDelegate(AppContextHolder.appContext, object : PhotoPicker {
                override fun launchPicker(activity: Activity, config: PhotoPicker.PickPhotoConfig,
                                          requestCode: Int): Boolean {
                    // Scales the durations by 1000 and the size by 1024*1024, so 60 becomes 60000
                    // and 10 becomes 10485760, with Long results.
                    activity.startGalleryPicker(GalleryOptions(
                        config.maxSelectCount,
                        mediaType = config.mediaType,
                        minimumVideoDuration = config.videoMiniDuration * 1000L,
                        maximumVideoDuration = config.videoMaxDuration * 1000L,
                        maximumVideoFileSize = config.videoMaxSize * 1024 * 1024L
                    ), requestCode)
                    // Always reports that the picker was launched.
                    return true
                }

                override fun getPickedUris(resultCode: Int, data: Intent?): List<Uri>? {
                    // A cancelled or failed pick returns null, not an empty list.
                    if (Activity.RESULT_OK != resultCode) {
                        return null
                    }
                    return data.getGalleryResult().map { it.uri }
                }

            })
        }
    }

    /**
     * Read from UserManager on each access, so it reflects the current login.
     */
    private val dualUserId: String?
        get() = UserManager.getDualUserId()

    fun openChatPage(activity: Activity, url: String) {
        val uri = Uri.parse(url)
        val params = HashMap<String, String>()
        // Keeps only the pairs that split into exactly two parts, so "a=1&b&c=2=3" gives {a=1}; a
        // later repeat of a key overwrites an earlier one.
        uri.query?.split("&")?.forEach { param ->
            val items = param.split("=")
            if (items.size == 2) {
                params[items[0]] = items[1]
            }
        }
        LiveChatSdk.openLiveChatWithParams(activity, params)
    }

    fun openChatUrl(url: String) {
        // Does nothing when no activity is tracked.
        ActivityTracker.topActivity?.let {
            openChatPage(it, url = url)
        }
    }

    override fun onLoginTypeChanged(newLoginType: Int, lastLoginType: Int) {
        // Login type 0 resets the SDK; any other type switches it to the current dual user id, or
        // to "-1" if there is none.
        if (newLoginType == 0) {
            LiveChatSdk.reset()
        } else {
            LiveChatSdk.changeUser(dualUserId ?: "-1")
        }
    }
}
