package mc

import android.app.Activity
import android.app.Application
import app.navigator.core.Navigator
import appconfig2.EnvironmentListener
import com.pellavio.logout.ApplicationLogoutHandler
import java.io.File

/**
 * What the delivery app's Application offers the rest of the code: deep links, the navigator, the
 * main activity, the React host state, and the reset of data and UI after a logout.
 */
interface DeliveryApp : ApplicationLogoutHandler {
    fun getDeepLinkPrefix(): String

    fun getDeepLinkScheme(): String

    fun isReactHostInForeground(): Boolean

    fun getNavigator(): Navigator

    fun clearDataAndUiState(requiredLogin: Boolean)

    /** Once the logout use case has cleared the session, data and UI are reset. */
    override fun onLoggedOut(requiredLogin: Boolean) = clearDataAndUiState(requiredLogin)

    fun getCacheDirectory(): File

    fun getMainActivity(): Activity?

    fun getAppStoreUrl(): String

    fun getEnvironmentListener(): EnvironmentListener?

    fun sendRnPayload(rnPayload: String)

    fun getApplicationInstance(): Application
}
