/*
 * Makes waiting tasks depend on network connectivity. isConditionMet asks NetworkChecker directly
 * for the current state. The init block registers a NetworkMonitor listener that calls resume when
 * the connection comes up and pause when it drops, so waiters block or wake to match.
 */
package com.dalveren.foody.driver.conditiontask.internal.conditions

import core.AppContextHolder
import com.dalveren.foody.driver.conditiontask.internal.conditions.network.NetworkChecker
import com.dalveren.foody.driver.conditiontask.internal.conditions.network.NetworkListener
import com.dalveren.foody.driver.conditiontask.internal.conditions.network.NetworkMonitor

class NetworkCondition : AbsWaitCondition() {

  override fun isConditionMet(): Boolean {
    return NetworkChecker.isNetworkConnected(AppContextHolder.getContext())
  }

  init {
    NetworkMonitor.init(AppContextHolder.getContext())
    NetworkMonitor.addCallback(object : NetworkListener {
      override fun onConnectionChanged(connected: Boolean) {
        if (connected) resume() else pause()
      }
    })
  }

  override fun toString(): String {
    return "NetworkCondition"
  }
}
