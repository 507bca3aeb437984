/*
 * Initializes MMS registration on the Application and, if the current config allows it, the MMS
 * image loader; it waits for AppConfig and Cronet.
 */
package foody.vn.deliverynow.initializer

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.mms.MmsRegisterManager
import foody.vn.deliverynow.mms.imageloader.MmsImageLoaderManager

class MmsImageLoaderInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            ApplicationConfigsInitializer::class.java,
            CronetInitializer::class.java,
        )
    }

    override fun create(context: Context) {
        (context.applicationContext as? Application)?.let {
            MmsRegisterManager.init(it)
            // Reads whatever config the manager holds right now; since this step does not list
            // ConfigInitializer as a dependency, the async fetch may not have finished.
            if (AppConfigHolder.getAppConfigManager().getCurrentConfig().enableMmsImageLoader) {
                MmsImageLoaderManager.init(it)
            }
        }
    }
}
