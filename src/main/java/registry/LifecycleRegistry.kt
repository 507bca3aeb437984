package registry

import activitylifecycle.ActivityLifecycleListener

/**
 * The activity-lifecycle registry handed to the page monitors' beginRegister, which add their
 * lifecycle listeners to it.
 */
interface LifecycleRegistry {
    fun register(activityLifecycleInterface: ActivityLifecycleListener)
}
