package com.dalveren.foody.driver.conditiontask.internal.conditions.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Watches connectivity broadcasts and tells NetworkMonitor's listeners when the connected state
 * changes.
 */
internal class NetworkStatusObserver {
    private var registered = false
    private var lastConnected: Boolean? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val connected = NetworkChecker.isNetworkConnected(context)
            if (lastConnected == connected) return
            lastConnected = connected
            NetworkMonitor.getCallbacks().forEach { it.onConnectionChanged(connected) }
        }
    }

    @Synchronized
    fun register(context: Context) {
        if (registered) return
        registered = true
        lastConnected = NetworkChecker.isNetworkConnected(context)
        context.applicationContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
