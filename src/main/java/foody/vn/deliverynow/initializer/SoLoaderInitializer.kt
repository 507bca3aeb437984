/*
 * App Startup component that initialises SoLoader for native library loading; with no dependencies
 * it can run at any point in startup order.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import com.facebook.soloader.SoLoader
import androidx.startup.Initializer

class SoLoaderInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        SoLoader.init(context, false)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
