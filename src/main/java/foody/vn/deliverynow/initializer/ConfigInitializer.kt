/*
 * Starts an asynchronous fetch of remote app configs for the current base URL, once the HTTP
 * client and the AppConfig values are set up.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import androidx.startup.Initializer
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.global.config.AppConfigHolder

class ConfigInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            FoodyOkHttpClientInitializer::class.java,
            ApplicationConfigsInitializer::class.java
        )
    }

    /**
     * The call only starts the request, so readers of getCurrentConfig() elsewhere may still see
     * the values held before the fetch returns.
     */
    override fun create(context: Context) {
        AppConfigHolder.getAppConfigManager().asyncRequestConfigs(
            appId = 1,
            domain = ServerUrls.getBaseUrl(),
            platform = 2,
            appVersion = "7.45.0"
        )
    }
}
