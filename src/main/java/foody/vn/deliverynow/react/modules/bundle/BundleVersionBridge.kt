/*
 * Exposes a promise-based React Native method that reads the bundle version on the IO dispatcher
 * and resolves it through PromiseResolver, under the module name returned by getName.
 */
package foody.vn.deliverynow.react.modules.bundle

import bundleversion.BundleVersionProvider
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.android.react.ReactManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BundleVersionBridge(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun getBundleVersion(promise: Promise) {
        // GlobalScope is not tied to the React context's lifecycle, so the lookup keeps running
        // off the bridge thread even if the context goes away.
        GlobalScope.launch(AppDispatchers.io()) {
            PromiseResolver<Any?>(promise).resolve(BundleVersionProvider.getBundleVersion(ReactManager.instance))
        }
    }

    override fun getName(): String {
        return "BundleVersionBridge"
    }
}
