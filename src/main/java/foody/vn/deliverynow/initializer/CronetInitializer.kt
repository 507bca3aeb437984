/*
 * Starts Cronet through CronetManager, but only after AppConfig is filled and HTTP DNS is set up,
 * as the dependencies require.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import androidx.startup.Initializer
import foody.vn.deliverynow.cronet.CronetManager

class CronetInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            ApplicationConfigsInitializer::class.java,
            HttpDnsInitializer::class.java
        )
    }

    override fun create(context: Context) {
        CronetManager.initCronet()
    }
}
