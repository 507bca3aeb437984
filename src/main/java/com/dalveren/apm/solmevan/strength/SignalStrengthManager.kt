/*
 * Listens for cell signal strength while a SIM is present and keeps the latest level and signal
 * value, both -1 until a reading arrives. startListening registers the lazily created listener on
 * the main thread. Each reading is dropped without phone-state permission; otherwise level and
 * signalDbm are updated. StopListeningTask unregisters the same listener instance.
 */
package com.dalveren.apm.solmevan.strength

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.extension.LazyFactory
import app.device.permission.PermissionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SignalStrengthManager {

    private var level: Int = -1

    private var signalDbm: Int = -1

    /**
     * One shared instance, so unregistering in StopListeningTask matches the registration.
     */
    internal val listener: SignalStrengthListener by LazyFactory.create { SignalStrengthListener() }

    private fun hasPhoneStatePermission(): Boolean {
        return PermissionChecker.hasPermission(Manifest.permission.READ_PHONE_STATE)
    }

    private fun hasSim(): Boolean {
        // A missing TelephonyManager or an unknown or absent SIM counts as no SIM, so nothing is
        // registered.
        return getTelephonyManager()?.simState?.let {
            it != TelephonyManager.SIM_STATE_UNKNOWN && it != TelephonyManager.SIM_STATE_ABSENT
        } ?: false
    }

    @SuppressLint("MissingPermission")
    fun startListening()  {
        if (hasSim()) {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                getTelephonyManager()?.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
            }
        }
    }

    fun getLevel(): Int = level

    fun setLevel(level: Int) {
        this.level = level
    }

    fun setSignalDbm(signalDbm: Int) {
        this.signalDbm = signalDbm
    }

    inner class SignalStrengthListener: PhoneStateListener() {

        override fun onSignalStrengthsChanged(signalStrengthArg: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrengthArg)

            if (hasPhoneStatePermission().not()) {
                return
            }

            // Below Marshmallow the level keeps its last value, initially -1.
            if (SDK_INT >= Build.VERSION_CODES.M) {
                setLevel(signalStrengthArg.level)
            }

            // On Q and later the first cell entry's asuLevel is stored, or 0 when the list is
            // empty.
            val signalStrengthDbm = if (SDK_INT >= Build.VERSION_CODES.Q) {
                signalStrengthArg.cellSignalStrengths.firstOrNull()?.asuLevel ?: 0
            } else {
                val rssi = signalStrengthArg.gsmSignalStrength
                // GSM rssi in ASU converted to dBm: rssi 10 gives 10*2-113 = -93.
                rssi * 2 - 113
            }
            setSignalDbm(signalStrengthDbm)
        }

    }

    internal fun getTelephonyManager(): TelephonyManager? {
        return ApmGlobal.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
