/*
 * Exposes one LoginProvider to two front ends. createReactPackage returns a React package with a
 * single RNLoginModule and no view managers. createComponentFactory returns a web-bridge registry
 * holding a LogoutBridge and a LoginBridge, both given the provider from the package. The class
 * and both methods are open for subclasses.
 */
package app.login.bridge

import android.content.Context
import android.view.View
import bridge.auth.LoginBridge
import bridge.auth.LogoutBridge
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.authentication.bridge.react.RNLoginModule
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ReactShadowNode as ViewWrapper
import webbridge.BridgeModule
import webbridge.ModuleRegistry

open class LoginReactPackage(val provider: LoginProvider) {

    open fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
                arrayListOf(
                    RNLoginModule(reactContext, provider)
                )

            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ViewWrapper<*>>> =
                emptyList()
        }
    }

    open fun createComponentFactory(context: Context): ModuleRegistry =
        LoginComponentFactory(context, this)

    /**
     * Reads the provider from the package on each getModules call instead of storing it.
     */
    class LoginComponentFactory(
        private val context: Context,
        private val reactPackage: LoginReactPackage
    ) : ModuleRegistry() {
        // Each call builds new bridge instances, with logout first and login second.
        override fun getModules(): List<BridgeModule<*, *>> =
            arrayListOf(
                LogoutBridge(context, reactPackage.provider),
                LoginBridge(context, reactPackage.provider)
            )
    }
}
