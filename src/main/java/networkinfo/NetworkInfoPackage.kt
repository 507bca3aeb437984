/*
 * Exposes a NetworkInfoFetcher to React Native through a package holding one native module and no
 * view managers. It also exposes the fetcher to the web bridge through a NetworkInfoServices
 * registry. Both paths use the same provider, which the registry reads from this package when its
 * modules are requested.
 */
package networkinfo

import android.content.Context
import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.networkinfo.bridge.react.RNNetworkInfoModule

import webbridge.ModuleRegistry

open class NetworkInfoPackage(val provider: NetworkInfoFetcher) {
    open fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(
                reactContext: ReactApplicationContext
            ): List<NativeModule> {
                return listOf(RNNetworkInfoModule(reactContext, provider))
            }

            override fun createViewManagers(
                reactContext: ReactApplicationContext
            ): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }
        }
    }

    /**
     * A null context is accepted here, and the returned registry then yields no modules.
     */
    open fun createServiceProvider(context: Context?): ModuleRegistry {
        return NetworkInfoServices(context, this)
    }
}
