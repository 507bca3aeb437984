/*
 * Forwards launch-page data (a page id, two extra-info maps, endpoints and an immediate report) to
 * a Launch2ModuleApi that api() looks up on each call. It also records where a page or the app
 * start came from, through JumpPageSourceManager and AppStartSource. Every module-backed method
 * catches any Throwable and prints it, so a strict-mode lookup failure never reaches the caller.
 * The two page-source methods share one mapping from LaunchFromType to a source string, and the
 * app-start methods pass the URL straight through. When no registered module is found, api() falls
 * back to a new Launch2ModuleImpl.
 */
package com.dalveren.luban

import android.app.Activity
import androidx.annotation.Keep
import app.context.AppContextHolder
import app.albedor.AppStartSource
import app.albedor.JumpPageSourceManager
import com.dalveren.luban.api.launch2.Launch2ModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import launch2.Launch2ModuleImpl

@Keep
class LaunchApi : ModuleApiProvider<Launch2ModuleApi>() {

    @Keep
    fun setLaunch2Page(businessId: String) {
        try {
            api().setLaunch2Page(businessId)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @Keep
    fun setLaunch2ExtraInfo1(info: Map<String, Any>) {
        try {
            api().setExtraInfo1(info)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @Keep
    fun setLaunch2ExtraInfo2(info: Map<String, Any>) {
        try {
            api().setExtraInfo2(info)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @Keep
    fun reportNow(activity: Activity?, source: Int = 0) {
        try {
            // api() is evaluated before the argument, so with a null activity the module is still
            // looked up, and then the method returns without calling reportNow.
            api().reportNow(activity ?: return, source)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @Keep
    fun addLaunch2Endpoint(businessId: String, endpoint: Long) {
        try {
            // The public name says add, but the id and endpoint go to setLaunch2Endpoint
            // unchanged.
            api().setLaunch2Endpoint(businessId, endpoint)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @Keep
    fun setTargetPageRealFrom(
        activity: Activity,
        type: LaunchFromType,
        url: String = ""
    ) {
        val fromStr = when (type) {
            LaunchFromType.ICON -> "icon"
            LaunchFromType.NOTIFICATION -> "notification"
            LaunchFromType.DEEP_LINK -> "deeplink"
            else -> ""
        }

        JumpPageSourceManager.setTargetSource(activity, fromStr, url)
    }

    @Keep
    fun setJumpingPageRealFrom(activity: Activity, type: LaunchFromType, link: String = "") {
        // Same mapping as setTargetPageRealFrom, but the result goes to setJumpSource together
        // with the link.
        val fromStr = when (type) {
            LaunchFromType.ICON -> "icon"
            LaunchFromType.NOTIFICATION -> "notification"
            LaunchFromType.DEEP_LINK -> "deeplink"
            else -> ""
        }

        JumpPageSourceManager.setJumpSource(activity, fromStr, link)
    }

    @Keep
    fun setAppStartFromNotification(url: String = "") {
        // Unlike the module-backed methods, these two app-start setters are not wrapped in
        // try/catch, so a throw from AppStartSource reaches the caller.
        AppStartSource.setNotificationStart(url)
    }

    @Keep
    fun setAppStartFromDeeplink(url: String = "") {
        AppStartSource.setDeeplinkStart(url)
    }

    internal override fun api(): Launch2ModuleApi {
        var moduleApi: Any? = try {
            SpearRegistry2.getService(Launch2ModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (moduleApi == null) {
            // Strict lookup applies when AppContextHolder.defaultEnabled is true. A missing
            // creator throws here, and the wrappers above catch the exception and print it.
            moduleApi = if (AppContextHolder.defaultEnabled) {
                // Strict mode: a missing module is an init error
                val creator = SpearRegistry.serviceCreators()[Launch2ModuleApi::class.java] as (() -> Any?)?
                creator?.invoke() as? Launch2ModuleApi ?: throw RuntimeException(
                    "get ${Launch2ModuleApi::class.java.name} before init, " +
                        "please check your init logic, and ensure deploy by reflect in SpearCollector"
                )
            } else {
                try {
                    val creator = SpearRegistry.serviceCreators()[Launch2ModuleApi::class.java] as (() -> Any?)?
                    creator?.invoke() as? Launch2ModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        return moduleApi as Launch2ModuleApi? ?: Launch2ModuleImpl()
    }

    /**
     * Only ICON, NOTIFICATION and DEEP_LINK have a source string. OTHER takes the else branch in
     * both page-source methods.
     */
    enum class LaunchFromType {
        ICON,
        NOTIFICATION,
        DEEP_LINK,
        OTHER
    }
}
