package com.dalveren.simtelephonymanager

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
open class SimTelephonyManagerApi28Impl(context: Context) : SimTelephonyManagerApi26Impl(context) {

    /**
     * Same contract as the parent, but registers with an executor, so callbacks run on that
     * executor.
     */
    override fun startListening(): Boolean {
        if (listening) {
            return true
        }
        listening = try {
            subscriptionManager.addOnSubscriptionsChangedListener(
                executor, subscriptionsChangedListener)
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
        return listening
    }
}
