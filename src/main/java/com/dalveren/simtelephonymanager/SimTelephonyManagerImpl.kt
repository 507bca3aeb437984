package com.dalveren.simtelephonymanager

import android.content.Context

/**
 * Before API 22 there is no SubscriptionManager: the one SIM the TelephonyManager reports is the
 * only slot.
 */
internal class SimTelephonyManagerImpl(context: Context) : SimTelephonyManager(context) {

    private val reader by lazy { SimTelephonyManagers.create(telephonyManager) }

    override fun readSimSlots(): List<SimInfo> = listOf(reader.readSimInfo())
}
