package web.navigation

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest

/**
 * Defines navigation to the web view contract
 */
interface NavigationHandler {
    /**
     * Defines navigation from the web view
     */
    fun navigate(context: Context, data: NavigateRequest)
}
