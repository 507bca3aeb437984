/*
 * Supplies the React Native package that registers one native module, RNCustomEventFeaturesModule,
 * built with the given ReactApplicationContext.
 */
package app.brilato

import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.luban.module.custom.business.bridge.react.RNCustomEventFeaturesModule
import com.facebook.react.ReactPackage as NativeModulePackage
import com.facebook.react.uimanager.ReactShadowNode as ViewWrapper

object ReactPackageHolder {
    /**
     * Creates a fresh LubanReactPackage on every call rather than caching one.
     */
    fun createPackage(): NativeModulePackage {
        return LubanReactPackage()
    }

    class LubanReactPackage : NativeModulePackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return listOf(RNCustomEventFeaturesModule(reactContext))
        }

        /**
         * Returns an empty list, so this package contributes no native UI components.
         */
        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ViewWrapper<*>>> {
            return emptyList()
        }
    }
}
