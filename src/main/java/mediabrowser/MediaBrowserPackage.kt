/*
 * Adapts one MediaBrowserBridge for two hosts, a React Native package and a web-bridge
 * ModuleRegistry. Both hand the same provider to the modules they create, and subclasses may
 * override either factory.
 */
package mediabrowser

import android.content.Context
import android.view.View
import app.mediabrowser.MediaBrowserTurboModule
import app.mediabrowser2.MediaBrowserHelper
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.mediabrowser.bridge.react.RNMediaBrowserModule
import com.dalveren.react.sdk.activity.IReactHost
import webbridge.BridgeModule
import webbridge.ModuleRegistry

abstract class MediaBrowserPackage(
    val provider: MediaBrowserBridge
) {

    /**
     * Each call builds a new ReactPackage that registers one native module and no view managers.
     */
    open fun getReactPackage(): ReactPackage = object : ReactPackage {

        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return arrayListOf(RNMediaBrowserModule(reactContext, object : MediaBrowserHelper.MediaBrowserFactory {
                // The host argument is ignored, and each helper wraps the same provider.
                override fun create(reactHost: IReactHost): MediaBrowserHelper {
                    return MediaBrowserHelper(provider)
                }
            }))
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    open fun createPackage(context: Context): ModuleRegistry = object : ModuleRegistry() {
        override fun getModules(): MutableList<BridgeModule<*, *>> {
            // Every getModules call builds a fresh MediaBrowserTurboModule bound to the given
            // context and the provider.
            return arrayListOf(MediaBrowserTurboModule(context, provider))
        }
    }
}
