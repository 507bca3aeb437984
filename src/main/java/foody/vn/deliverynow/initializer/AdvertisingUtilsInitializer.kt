/*
 * Startup step with no prerequisites that sets RxJava's global error handler, then hands the
 * advertising-ID manager the context and a preferences store built from it.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import androidx.startup.Initializer
import io.reactivex.plugins.RxJavaPlugins
import com.pellavio.cloudservicev2.common.AdvertisingIdManager
import foody.vn.deliverynow.utils.AdvertisingSharePrefs

class AdvertisingUtilsInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        // With a handler set, RxJava passes errors it cannot deliver to this lambda, which drops
        // them, rather than to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler {
            // ignore
        }
        AdvertisingIdManager.initialize(context, AdvertisingSharePrefs(context))
    }
}
