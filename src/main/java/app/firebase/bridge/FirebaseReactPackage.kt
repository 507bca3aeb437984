/*
 * Builds the React Native and web-bridge entry points for Firebase tracking from one
 * FirebaseTrackerProvider2. createReactPackage wraps the provider in a single
 * RNFirebaseTrackerModule and adds no view managers. createComponentFactory returns a registry
 * that exposes no bridge modules. Both methods are open, so subclasses can replace either one.
 */
package app.firebase.bridge

import android.content.Context
import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.firebasetracker.bridge.react.RNFirebaseTrackerModule
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ReactShadowNode as ViewWrapper
import webbridge.BridgeModule
import webbridge.ModuleRegistry

abstract class FirebaseReactPackage(val provider: FirebaseTrackerProvider2) {

    open fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
                listOf(RNFirebaseTrackerModule(reactContext, provider))

            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ViewWrapper<*>>> =
                emptyList()
        }
    }

    /**
     * The context argument is ignored and may be null; each call returns a new, empty factory.
     */
    open fun createComponentFactory(context: Context?): ModuleRegistry = FirebaseComponentFactory()

    class FirebaseComponentFactory : ModuleRegistry() {

        override fun getModules(): List<BridgeModule<*, *>> =
            emptyList()
    }
}
