package com.dalveren.simtelephonymanager

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
open class SimTelephonyManagerApi28Impl(context: Context) : SimTelephonyManagerApi26Impl(context) {

    /**
     * Same contract as the parent, but on API 30 and later registers with an executor, so
     * callbacks run on that executor.
     */
    override fun startListening(): Boolean {
        if (listening) {
            return true
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return super.startListening()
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
