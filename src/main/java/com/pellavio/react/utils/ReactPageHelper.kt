/*
 * Finds the bundle app name for a React page and asks MultiBundleLoader for it. Bare names are
 * first prefixed, so "home" becomes "/rn/home", and then parsed as a navigation path and a deep
 * link. logInfo accepts messages but discards them.
 */
package com.pellavio.react.utils

import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dalveren.navigator.NavigationPath
import com.dalveren.react.sdk.multi.MultiBundleLoader
import app.routing.DeepLink
import kotlin.text.startsWith

object ReactPageHelper {

    fun getAppName(pageName: String): String {
        val appPath = NavigationPath.ofPath(
            if (!pageName.startsWith("/rn/")) "/rn/$pageName" else pageName
        )
        return MultiBundleLoader.getAppName(DeepLink(appPath.path).path)
    }

    // Intentionally does nothing.
    fun ReactContextBaseJavaModule.logInfo(
        info: String
    ) {
    }

    /** The same log line, called with the module as its first argument. */
    @JvmName("logInfoOf")
    fun logInfo(module: ReactContextBaseJavaModule, info: String) = module.logInfo(info)
}
