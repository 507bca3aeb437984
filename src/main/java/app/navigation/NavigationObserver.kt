package app.navigation

import com.dalveren.navigator.NavigationPath

interface NavigationObserver {
    fun canHandle(path: NavigationPath): Boolean
    fun onNavigated(data: NavigationInterceptor.NavigationData)
}
