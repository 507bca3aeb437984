package coremodules

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Listed by ReactManager.getReactPackages(). The React SDK's own modules and views (the ones
 * ModuleManager lists) reach the instance manager through ReactInstanceManagerFactory's annotation
 * package, so this package registers none of them again (React refuses a module name twice).
 */
class CoreModulePackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return emptyList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
