/*
 * Registers the app's async storage with React Native. The package is built around a data store
 * async storage module for the given config. Its React package exposes one native module, the
 * ShopeeFood async storage module, which is backed by the inherited provider.
 */
package foody.vn.deliverynow.react.modules.store

import app.config2.ConfigItem
import android.view.View
import datastore2.DataStorePackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import app.storage.bridge.DataStoreAsyncStorageModule
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ReactShadowNode

class ShopeeFoodAsyncStorageAddon(
    baseContext: ConfigItem
) : DataStorePackage(DataStoreAsyncStorageModule(baseContext)) {

    override fun getReactNativePackage(): ReactPackage {
        return object : ReactPackage {

            /**
             * Each call builds a new module instance, and no view managers are registered.
             */
            override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
                return arrayListOf(
                    ShopeeFoodRNDataStoreAsyncStorageModule(
                        reactContext,
                        provider
                    )
                )
            }

            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }

        }
    }

}
