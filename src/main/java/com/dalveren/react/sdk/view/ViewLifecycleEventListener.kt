package com.dalveren.react.sdk.view

/** Host lifecycle events that ViewLifecycleEventHandler forwards to one native view. */
interface ViewLifecycleEventListener {
    fun onPause()

    fun onResume()

    fun onDestroy()
}
