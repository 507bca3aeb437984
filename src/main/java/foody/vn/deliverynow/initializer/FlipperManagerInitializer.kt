/*
 * Builds the FlipperManager for the given context, after SoLoader and the advertising setup have
 * run.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import androidx.startup.Initializer
import flipper.FlipperManager

class FlipperManagerInitializer : Initializer<FlipperManager> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            SoLoaderInitializer::class.java
            , AdvertisingUtilsInitializer::class.java
        )
    }

    /**
     * AndroidX Startup keeps this returned instance, and the OkHttp initializer gets that same
     * instance back through AppInitializer.
     */
    override fun create(context: Context): FlipperManager {
        return FlipperManager(context)
    }

}
