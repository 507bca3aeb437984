/*
 * Wires file preview into two hosts from one FileDownloader.Factory. The React Native package
 * exposes one native module, which receives the factory itself, and no view managers. The web
 * registry exposes one PreviewFileBridge. Both creator methods are open, so subclasses can replace
 * either host's wiring.
 */
package app.filepreview.rn

import android.content.Context
import android.view.View
import app.preview.PreviewFileBridge
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ReactShadowNode as ViewWrapper
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.filepreview.bridge.react.RNFilePreviewModule
import java.util.Collections
import webbridge.BridgeModule
import webbridge.ModuleRegistry

open class FilePreviewPackage(private val factory: FileDownloader.Factory) {
    open fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
                return Collections.singletonList(RNFilePreviewModule(reactContext, factory))
            }

            /**
             * Returns no view managers, because preview is offered only as a module.
             */
            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ViewWrapper<*>>> {
                return emptyList()
            }
        }
    }

    open fun createWebFilePreviewPackage(context: Context): ModuleRegistry {
        // init runs on every call, so each web registry gets its own downloader for the given
        // context.
        val downloader = factory.init(context)
        return WebFilePreviewPackage(context, downloader)
    }

    private class WebFilePreviewPackage(
        private val context: Context,
        private val downloader: FileDownloader
    ) : ModuleRegistry() {
        override fun getModules(): List<BridgeModule<*, *>> {
            return Collections.singletonList<BridgeModule<*, *>>(PreviewFileBridge(context, downloader))
        }
    }
}
