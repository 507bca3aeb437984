package communitymodules

import cameraroll.CameraRollPackage
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import react.push.PushPackage

/**
 * The community React Native bridges the host bundles (camera roll, push notifications), listed by
 * ReactManager.getReactPackages().
 */
class CommunityModulePackage : ReactPackage {
    private val packages: List<ReactPackage> = listOf(CameraRollPackage(), PushPackage())

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return packages.flatMap { it.createNativeModules(reactContext) }
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return packages.flatMap { it.createViewManagers(reactContext) }.map { it as ViewManager<*, *> }
    }
}
