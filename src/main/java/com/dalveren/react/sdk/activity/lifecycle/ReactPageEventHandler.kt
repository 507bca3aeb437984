/*
 * Listens for a local "PAGE_DID_MOUNT" broadcast meant for this screen and passes the mount to the
 * ReactPageEventListener it owns. enable() registers the receiver and disable() removes it.
 */
package com.dalveren.react.sdk.activity.lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.react.ReactInstanceManager

internal class ReactPageEventHandler(context: Context,
                            private val screen: IReactLifecycleManager,
                            isTab:Boolean, manager: ReactInstanceManager) {

  private val broadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
  val pageEventListener = ReactPageEventListener(context, isTab, manager)
  private val filter = IntentFilter("PAGE_DID_MOUNT")

  private val broadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      val reactTag = intent?.getIntExtra("EXTRA_REACT_TAG", -1) ?: -1
      // A broadcast without the tag extra reads as -1 and matches any screen. After the first
      // match the receiver unregisters itself, so later mount broadcasts are ignored until
      // enable() runs again.
      if (reactTag == screen.getReactTag() || reactTag == -1) {
        pageEventListener.onComponentDidMount(reactTag)
        broadcastManager.unregisterReceiver(this)
      }
    }
  }

  fun disable() {
    broadcastManager.unregisterReceiver(broadcastReceiver)
  }

  fun enable() {
    broadcastManager.registerReceiver(broadcastReceiver, filter)
  }

}
