/*
 * Supplies a React Native package whose only native module is ZallaTecFeaturesModule and which
 * registers no view managers.
 */
package react.crash

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalveren.luban.module.zallatec2.business.bridge.react.ZallaTecFeaturesModule
import com.facebook.react.uimanager.ReactShadowNode as ViewWrapper

object ReactPackageProvider {

    /**
     * Builds a new package on every call, so each caller gets its own instance.
     */
    fun createReactPackage(): ReactPackage {
        return CrashReactPackage()
    }

    private class CrashReactPackage : ReactPackage {
        /**
         * A fresh module is created on each call, bound to the React context passed in.
         */
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return listOf(ZallaTecFeaturesModule(reactContext))
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ViewWrapper<*>>> {
            return emptyList()
        }
    }
}
