package com.pellavio.react.event

import com.facebook.react.ReactInstanceManager

/**
 * Holds the React instance manager that app events go to; the app sets it once React is
 * initialized, before the event emitters are registered.
 */
object ReactEventManager {
    private var reactInstanceManager: ReactInstanceManager? = null

    fun setReactInstanceManager(instanceManager: ReactInstanceManager?) {
        reactInstanceManager = instanceManager
    }
}
