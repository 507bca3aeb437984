/*
 * Registers the chatbot's media features with two hosts: a list of web bridge registries for a
 * given Activity and a list of React Native packages. The web path exposes eight bridges covering
 * selection, status, upload start and cancel, clean-up, deletion, and listening start and stop.
 * The React path exposes a single media-select native module. Nothing is cached, so every call
 * builds new objects.
 */
package chatbot

import android.app.Activity
import app.base.BaseModel
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.sz.library.mediabridge.bridge.react.RNMediaSelectModule
import com.dalveren.sz.library.mediabridge.bridge.web.MediaCancelUploadBridge
import com.dalveren.sz.library.mediabridge.bridge.web.MediaCleanUpBridge
import com.dalveren.sz.library.mediabridge.bridge.web.MediaDeleteBridge
import com.dalveren.sz.library.mediabridge.bridge.web.MediaGetStatusBridge
import com.dalveren.sz.library.mediabridge.bridge.web.MediaSelectBridge
import com.dalveren.sz.library.mediabridge.bridge.web.MediaStartListeningBridge
import com.dalveren.sz.library.mediabridge.bridge.web.MediaStartUploadBridge
import com.dalveren.sz.library.mediabridge.bridge.web.MediaStopListeningBridge
import webbridge.BridgeModule
import webbridge.ModuleRegistry

class ChatBotProvider : BaseModel() {
    companion object {
        /**
         * Fixed name string for this provider, held in the companion so it can be read without an
         * instance.
         */
        val providerName: String = "chatbot_ChatBotProvider"
    }

    /**
     * Returns a one-element list; each call creates a new registry bound to the given activity.
     */
    fun createWebBridges(activity: Activity): List<ModuleRegistry> {
        return listOf(
            ChatBotWebBridges(activity)
        )
    }

    fun createReactPackages(): List<ReactPackage> = listOf<ReactPackage>(
        ReactPackageProvider()
    )

    class ReactPackageProvider : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
            return arrayListOf(RNMediaSelectModule(reactContext))
        }

        // No views are contributed, only the native module.
        override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
            return mutableListOf()
        }
    }

    class ChatBotWebBridges(val activity: Activity) : ModuleRegistry() {
        override fun getModules(): MutableList<BridgeModule<*, *>> {
            return mutableListOf(
                MediaSelectBridge(activity),
                MediaGetStatusBridge(activity),
                MediaStartUploadBridge(activity),
                MediaCancelUploadBridge(activity),
                MediaCleanUpBridge(activity),
                MediaDeleteBridge(activity),
                MediaStartListeningBridge(activity),
                MediaStopListeningBridge(activity)
            )
        }
    }
}
