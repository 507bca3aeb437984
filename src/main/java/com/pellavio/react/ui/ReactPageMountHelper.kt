/*
 * Waits for a local "PAGE_DID_MOUNT" broadcast and passes its react tag to the page event
 * listener. A broadcast matches when its tag equals the screen's current tag or is -1. After the
 * first match the receiver unregisters itself, so it handles one mount per registration.
 * registerReceiver must be called before any broadcast can arrive.
 */
package com.pellavio.react.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager
import com.facebook.react.ReactInstanceManager

class ReactPageMountHelper(
    context: Context,
    private val screen: IReactLifecycleManager,
    isTab: Boolean,
    instanceManager: ReactInstanceManager?
) {

    /**
     * Uses the application context, so the manager does not hold the page's context.
     */
    private val broadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
    val pageEventListener = DNReactPageEventListener(context, isTab, instanceManager)
    val intentFilter: IntentFilter = IntentFilter("PAGE_DID_MOUNT")

    private val pageMountReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing extra both give -1, which always matches below.
            val tag = intent?.getIntExtra("EXTRA_REACT_TAG", -1) ?: -1
            // Example: with a screen tag of 42, a broadcast of 42 or -1 is accepted and a
            // broadcast of 17 is ignored, which keeps the receiver waiting.
            if (tag == screen.reactTag || tag == -1) {
                pageEventListener.setReactTag(tag)
                // Unregisters itself after the first match, so later mount broadcasts are not
                // handled until registerReceiver is called again.
                broadcastManager.unregisterReceiver(this)
            }
        }
    }

    fun unregisterReceiver() {
        broadcastManager.unregisterReceiver(pageMountReceiver)
    }

    fun registerReceiver() {
        broadcastManager.registerReceiver(pageMountReceiver, intentFilter)
    }
}
