/*
 * App Startup component exposing the shared RouteRegistry with no dependencies, so other
 * components such as NavigatorInitializer can request it.
 */
package foody.vn.deliverynow.initializer.react

import android.content.Context
import app.routing.RouteRegistry
import androidx.startup.Initializer

class RouterRegistryInitializer : Initializer<RouteRegistry> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): RouteRegistry {
        // Returns the shared instance rather than a new one.
        return RouteRegistry.getInstance()
    }
}
