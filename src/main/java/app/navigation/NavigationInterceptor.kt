package app.navigation

import android.app.Activity
import com.google.gson.JsonObject
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.options.PushOption

interface NavigationInterceptor {
    data class NavigationData(
        val activity: Activity,
        val path: NavigationPath,
        val data: JsonObject,
        val option: PushOption
    )

    fun shouldIntercept(navigationData: NavigationData): Boolean
    fun intercept(navigationData: NavigationData): NavigationData?
}
