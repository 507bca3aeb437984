package addon

import android.content.Context
import com.facebook.react.ReactPackage
import networkinfo.NetworkInfoFetcher
import networkinfo.NetworkInfoPackage
import webbridge.ModuleRegistry

/**
 * The network info addon: hands its provider to the React Native module and the web bridge modules.
 */
class NetworkInfoModule(provider: NetworkInfoFetcher) : NetworkInfoPackage(provider) {
    fun createPackage(): ReactPackage = createReactPackage()

    fun createPackage(context: Context): ModuleRegistry = createServiceProvider(context)
}
