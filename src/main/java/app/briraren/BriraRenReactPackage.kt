/*
 * Wraps a BriraRenProvider in a React Native package. The package it builds exposes a single
 * native module, an RNBriraRenModule bound to the given context and provider, and registers no
 * view managers.
 */
package app.briraren

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.briraren.bridge.react.RNBriraRenModule

abstract class BriraRenReactPackage(val provider: BriraRenProvider) {

    /**
     * Open so subclasses can supply another package; each call returns a new anonymous instance.
     */
    open fun createReactPackage(): ReactPackage = object : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return arrayListOf(
                RNBriraRenModule(
                    reactContext,
                    provider
                )
            )
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> =
            emptyList()
    }
}
