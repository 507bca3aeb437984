package foody.vn.deliverynow.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.pellavio.react.utils.EventEmitter

/**
 * AppStateEventEmitter emits an event whenever the app goes to foreground and to background
 */
object AppStateEventEmitter {

    fun init() {
        // Process-level lifecycle: these fire once for the whole app, not per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : LifecycleObserver {
                // Mapped to ON_START, so foreground is signalled when the first activity becomes
                // visible.
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onStart() {
                    EventEmitter.emitAll("onAppInForeground", null)
                }

                // ON_STOP on the process owner arrives after the last activity stops, which is the
                // background signal.
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop() {
                    EventEmitter.emitAll("onAppInBackground", null)
                }
            }
        )
    }
}
