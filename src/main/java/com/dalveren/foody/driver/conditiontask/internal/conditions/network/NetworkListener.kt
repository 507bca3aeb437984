/*
 * Receives the new connectivity state each time it changes.
 */
package com.dalveren.foody.driver.conditiontask.internal.conditions.network

internal interface NetworkListener {
    fun onConnectionChanged(connected: Boolean)
}
