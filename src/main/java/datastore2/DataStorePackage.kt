/*
 * Wraps an AsyncStorageBridge for two hosts: a React Native package whose only native module is
 * RNDataStoreAsyncStorageModule built on the given provider, and a web-bridge registry that holds
 * no modules by default. Subclasses may override either factory.
 */
package datastore2

import android.content.Context
import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.asyncstorage.bridge.react.RNDataStoreAsyncStorageModule
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ReactShadowNode as ViewWrapper
import webbridge.ModuleRegistry

abstract class DataStorePackage(
  val provider: AsyncStorageBridge,
) {
  open fun getReactNativePackage(): ReactPackage {
    return object : ReactPackage {
      override fun createNativeModules(
        reactContext: ReactApplicationContext,
      ): MutableList<NativeModule> = mutableListOf<NativeModule>(RNDataStoreAsyncStorageModule(reactContext, provider))

      /**
       * There are no view managers, so the package adds native modules only.
       */
      override fun createViewManagers(
        reactContext: ReactApplicationContext,
      ): List<ViewManager<View, ViewWrapper<*>>> = emptyList()
    }
  }

  open fun getWebBridgePackage(context: Context): ModuleRegistry {
    return EmptyWebBridgePackage()
  }
}
