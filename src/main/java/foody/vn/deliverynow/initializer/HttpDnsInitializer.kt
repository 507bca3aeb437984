/*
 * Runs the HTTP DNS init task once AppConfig is filled; the Cronet initializer waits for this
 * step.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import androidx.startup.Initializer
import foody.vn.deliverynow.cronet.HttpDNSInitTask

class HttpDnsInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            ApplicationConfigsInitializer::class.java
        )
    }

    override fun create(context: Context) {
        HttpDNSInitTask.initHttpDNS()
    }
}
