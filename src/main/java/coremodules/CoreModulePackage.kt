package coremodules

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.react.sdk.bridge.modules.base.ModuleManager

/**
 * The React SDK's own modules (the @ModuleName modules that ModuleManager lists), listed by
 * ReactManager.getReactPackages().
 */
class CoreModulePackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return ModuleManager.get().getModules(reactContext)
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return ModuleManager.get().getViewManagers(reactContext).map { it as ViewManager<*, *> }
    }
}
