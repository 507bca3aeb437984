/*
 * Builds SIM slots from the active subscriptions that SubscriptionManager reports, falling back to
 * the parent when there are none, and registers for subscription changes. registerAll starts
 * listening only after the parent registration succeeds. The listening flag makes startListening
 * idempotent and gates the change callback.
 */
package com.dalveren.simtelephonymanager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
open class SubscriptionSimTelephonyManager(context: Context) : SimTelephonyManagerBase(context) {

    val subscriptionManager =
        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

    private val infoReader = SimInfoProvider
        .create(telephonyManager, subscriptionManager)

    var listening = false

    val subscriptionsChangedListener = object : SubscriptionManager.OnSubscriptionsChangedListener() {
        @SuppressLint("MissingPermission")
        override fun onSubscriptionsChanged() {
            // Callbacks that arrive while listening is false are ignored.
            if (listening) {
                scheduleSlotRefresh()
            }
        }
    }

    open fun startListening(): Boolean {
        if (listening) {
            return true
        }
        // A failed registration is printed and leaves listening false, so a later call tries
        // again.
        listening = try {
            subscriptionManager
                .addOnSubscriptionsChangedListener(subscriptionsChangedListener)
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
        return listening
    }

    @SuppressLint("MissingPermission")
    override fun readSimSlots(): List<SimInfo> {
        val slots = if (hasPhoneStatePermission()) {
            // the list may be null when no subscription is active
            subscriptionManager.activeSubscriptionInfoList
                ?.map(infoReader::createSimInfo)
        } else {
            null
        }
        // Falls back to the parent when permission is missing or the list is null or empty.
        return if (slots.isNullOrEmpty()) super.readSimSlots() else slots
    }

    override fun registerAll(): Boolean {
        // && short-circuits, so listening starts only if the parent registration returned true.
        return super.registerAll() && startListening()
    }
}
