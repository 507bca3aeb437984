/*
 * Builds the app Navigator from the shared route registry, with MainActivity as its activity
 * class, and hands it to App Startup as this component's result.
 */
package foody.vn.deliverynow.initializer.react

import android.content.Context
import foody.vn.deliverynow.MainActivity
import foody.vn.deliverynow.RouterRegistry
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import app.navigator.core.Navigator

class NavigatorInitializer : Initializer<Navigator> {
    override fun create(context: Context): Navigator {
        // initializeComponent returns the already-created registry if App Startup ran it earlier,
        // so no second instance is made.
        val appStartup = AppInitializer.getInstance(context)
        val routeRegistry =
            appStartup.initializeComponent(RouterRegistryInitializer::class.java)
        // Constructed only for its side effects; the instance is not kept.
        RouterRegistry(routeRegistry)
        return Navigator.initNew(routeRegistry, MainActivity::class.java)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Declaring the registry here makes App Startup run it first, matching the explicit
        // request in create.
        return listOf(RouterRegistryInitializer::class.java)
    }
}
