/*
 * Holds a FilePickerProvider and wraps it in a React Native package. The package registers one
 * native module: an RNFilePickerModule given a ProviderHostFactory over this provider. As a
 * result, every FileListModule it builds shares the same FilePickerProvider.
 */
package filepicker.react

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.filepicker.bridge.react.RNFilePickerModule

abstract class ReactModuleProvider(val provider: FilePickerProvider) {
    open fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
                return listOf<NativeModule>(
                    RNFilePickerModule(
                        reactContext,
                        ProviderHostFactory(this@ReactModuleProvider)
                    )
                )
            }

            /**
             * No native view managers are exported, so the package contributes only the module.
             */
            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }
        }
    }
}
