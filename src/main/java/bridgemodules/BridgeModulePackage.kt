package bridgemodules

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Holds the React SDK's app bridge modules (react/sdk/bridge/modules/app) that no other package lists, listed by ReactManager.getReactPackages(). None of them is in the build yet, so the
 * package registers nothing for now.
 */
class BridgeModulePackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return emptyList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
