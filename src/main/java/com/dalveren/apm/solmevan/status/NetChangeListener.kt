/*
 * Callbacks fired with the network kind after each delivered change.
 */
package com.dalveren.apm.solmevan.status

interface NetChangeListener {

    fun onWifiConnected()

    fun onMobileConnected()

    fun onDisconnect()
}
