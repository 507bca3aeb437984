package com.dalveren.simtelephonymanager

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager

/**
 * One slot per active subscription, each read by the SimInfoProvider mapper of the running API
 * level.
 */
internal open class SimTelephonyManagerApi22Impl(context: Context) : SimTelephonyManager(context) {

    private val subscriptionManager by lazy {
        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
    }

    private val mapper by lazy { SimInfoProvider.create(telephonyManager, subscriptionManager) }

    @SuppressLint("MissingPermission")
    override fun readSimSlots(): List<SimInfo> =
        subscriptionManager.activeSubscriptionInfoList.orEmpty().map { mapper.createSimInfo(it) }
}
