/*
 * Stops signal strength updates by passing the shared listener again with LISTEN_NONE.
 */
package com.dalveren.apm.solmevan.strength

import android.telephony.PhoneStateListener

private class StopListeningTask(private val manager: SignalStrengthManager) {

    fun execute() {
        manager.getTelephonyManager()?.listen(manager.listener, PhoneStateListener.LISTEN_NONE)
    }

}
