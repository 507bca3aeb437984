/*
 * React Native package that exposes one native module, ApmInfoFeaturesModule, built on the
 * supplied application context.
 */
package apm.react

import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.luban.common.utils.page.bridge.react.ApmInfoFeaturesModule
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ReactShadowNode

internal class ApmInfoReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf<NativeModule>(ApmInfoFeaturesModule(reactContext))
    }

    /**
     * Returns an empty list, so this package adds no view managers and no native UI components to
     * React.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return emptyList()
    }
}
