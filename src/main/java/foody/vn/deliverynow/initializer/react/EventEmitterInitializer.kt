/*
 * App Startup initializer that wires the React event system once the React application component
 * exists. It declares ReactApplicationInitializer as a dependency, fetches that component's
 * instance manager, hands it to ReactEventManager, then starts AppStateEventEmitter.
 */
package foody.vn.deliverynow.initializer.react

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.pellavio.react.event.ReactEventManager
import foody.vn.deliverynow.utils.AppStateEventEmitter

internal class EventEmitterInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(ReactApplicationInitializer::class.java)
    }

    override fun create(context: Context) {
        initEventEmitter(context)
    }

    fun initEventEmitter(context: Context) {
        // Because ReactApplicationInitializer is a declared dependency, AppInitializer has already
        // created it and returns that instance here.
        val reactApp = AppInitializer.getInstance(context).initializeComponent(ReactApplicationInitializer::class.java)
        ReactEventManager.setReactInstanceManager(reactApp.getInstanceManager())
        // Runs after the instance manager is set, so the app-state emitter starts with a manager
        // already registered.
        AppStateEventEmitter.init()
    }
}
