/*
 * Exposes one LiveChatProvider through two bridges: a React Native package whose only native
 * module is LiveChatSDKModule and which has no view managers, and a ModuleRegistry holding
 * LiveChatGetTokenBridgeHandler, LiveChatFeedbackBridgeHandler and
 * FloatingChatBubbleBridgeHandler. All modules built here share the same provider instance.
 */
package app.livechat.bridge3

import android.content.Context
import android.view.View
import app.livechat.bridge2.FloatingChatBubbleBridgeHandler
import app.livechat.bridge2.LiveChatFeedbackBridgeHandler
import app.livechat.bridge2.LiveChatGetTokenBridgeHandler
import app.webbridge.BridgeModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.sz.livechat.addon.livechat.bridge.react.LiveChatSDKModule
import webbridge.ModuleRegistry

class LiveChatPackage(val provider: LiveChatProvider) {

    fun createReactPackage(): ReactPackage = object : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return listOf(
                LiveChatSDKModule(reactContext, provider)
            )
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    fun createServiceList(context: Context?): ModuleRegistry {
        return object : ModuleRegistry() {
            override fun getModules(): List<BridgeModule<*, *>> {
                    // The handlers need a context, so a null context yields an empty registry; the
                    // check runs on every getModules call, and each call builds new handler
                    // instances.
                    if (context == null) return emptyList()
                    return listOf(
                        LiveChatGetTokenBridgeHandler(context, provider),
                        LiveChatFeedbackBridgeHandler(context, provider),
                        FloatingChatBubbleBridgeHandler(context, provider)
                    )
                }
        }
    }
}
