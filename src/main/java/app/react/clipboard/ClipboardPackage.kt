/*
 * Exposes a clipboard provider to React Native through a package whose only native module is an
 * RNClipboardModule wrapping that provider.
 */
package app.react.clipboard

import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.clipboard.bridge.react.RNClipboardModule
import com.facebook.react.uimanager.ReactShadowNode as ViewWrapper
import com.facebook.react.ReactPackage

abstract class ClipboardPackage(val provider: ClipboardProvider) {

    /**
     * Open so subclasses can supply another package; each call builds a new anonymous package.
     */
    open fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
                return listOf(RNClipboardModule(reactContext, provider))
            }

            /**
             * No views are contributed, so the view manager list is empty.
             */
            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ViewWrapper<*>>> {
                return emptyList()
            }
        }
    }
}
