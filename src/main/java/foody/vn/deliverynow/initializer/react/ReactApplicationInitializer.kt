/*
 * Starts React Native once navigation, app configs, advertising utilities, Flipper and the image
 * loader are ready, and returns the ReactManager object itself as this component's result.
 */
package foody.vn.deliverynow.initializer.react

import android.app.Application
import android.content.Context
import com.dalveren.android.react.ReactManager
import foody.vn.deliverynow.initializer.AdvertisingUtilsInitializer
import foody.vn.deliverynow.initializer.ApplicationConfigsInitializer
import foody.vn.deliverynow.initializer.FlipperManagerInitializer
import foody.vn.deliverynow.initializer.MmsImageLoaderInitializer
import androidx.startup.AppInitializer
import androidx.startup.Initializer

class ReactApplicationInitializer : Initializer<ReactManager> {
    /**
     * This list only fixes the run order; create fetches just the navigator and relies on the
     * others having already run.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            NavigatorInitializer::class.java,
            ApplicationConfigsInitializer::class.java,
            AdvertisingUtilsInitializer::class.java,
            FlipperManagerInitializer::class.java,
            MmsImageLoaderInitializer::class.java
        )
    }

    override fun create(context: Context): ReactManager {
        val appStartup = AppInitializer.getInstance(context)
        val navigator = appStartup.initializeComponent(NavigatorInitializer::class.java)
        // The cast requires the context to be the Application and throws ClassCastException
        // otherwise.
        ReactManager.initReact(context as Application, navigator)
        return ReactManager
    }
}
