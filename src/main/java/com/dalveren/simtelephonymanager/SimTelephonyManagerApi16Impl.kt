/*
 * Reads per-slot SIM and network details on devices where they come only from hidden or vendor
 * telephony methods, called by reflection. loadSubIds first scans candidate subscription ids 0 to
 * 100, as int and as long, and keeps those that give a distinct subscriber id together with a
 * country ISO. readSimSlots then probes slot indices, pairing slot i with the i-th kept id. Each
 * getter is passed to the multi-SIM helper with argument lists built from the slot index and those
 * ids. A slot counts as present only when it reports a non-empty SIM country ISO.
 */
package com.dalveren.simtelephonymanager

import android.content.Context
import android.telephony.SubscriptionManager
import com.dalveren.simtelephonymanager.reflection.MultiTelephonyManager
import com.dalveren.simtelephonymanager.reflection.callByClassName
import com.dalveren.simtelephonymanager.reflection.callOn
import com.dalveren.simtelephonymanager.reflection.getStaticFieldByClassName
import com.dalveren.simtelephonymanager.reflection.loadClass

open class SimTelephonyManagerApi16Impl constructor(
    context: Context
) : SimTelephonyManager(context) {

    /**
     * The i-th entry is the subscription id used for slot i. Both lists are rebuilt by loadSubIds
     * on every readSimSlots call.
     */
    private val intSubIds = mutableListOf<Int>()
    private val subIds = mutableListOf<Long>()

    private val _multiTelephonyMgr: MultiTelephonyManager by lazy {
        MultiTelephonyManager.create(context, telephonyManager)
    }

    override fun readSimSlots(): List<SimInfo> {
        loadSubIds()
        val slots = mutableListOf<SimInfo>()
        // Probes up to 20 slot indices. Empty slots are skipped, and the scan stops at the first
        // slot equal to one already collected, since that index repeats a SIM that has already
        // been seen.
        for (i in 0 until 20) {
            getSimSlot(i)?.let {
                if (slots.isEmpty() || !slots.contains(it)) {
                    slots.add(it)
                } else {
                    return slots
                }
            }
        }
        return slots
    }

    private fun getSimSlot(slotIndex: Int): SimInfo? {
        // Falls back to a reflective getSubId(slot) when fewer ids were found than this index
        // needs. The int and long forms are resolved separately.
        val subId = intSubIds.getOrNull(slotIndex)
            ?: (telephonyManager.callOn("getSubId", slotIndex) as? Int)
        val rawSubId = subIds.getOrNull(slotIndex)
            ?: (telephonyManager.callOn("getSubId", slotIndex.toLong()) as? Long)
        // Ordered subscription id first, then slot index. For slot 1 with int id 2 and long id 2,
        // the subscriber getters get [2, 2L, 1] and the slot getters get [1, 2, 2L]. For slot 0
        // with id 0 the index is not repeated, giving [0, 0L] for both.
        val subscriberArgs = buildList<Any> {
            subId?.let { add(it) }
            rawSubId?.let { add(it) }
            if (subId == null || slotIndex != subId) add(slotIndex)
        }
        val slotSubIdArgs = buildList<Any> {
            add(slotIndex)
            if (subId != null && subId != slotIndex) add(subId)
            rawSubId?.let { add(it) }
        }
        val simCountryIso = _multiTelephonyMgr.invokeOnSlots("getSimCountryIso", subscriberArgs) as? String
        // No country ISO is taken as no SIM in this slot.
        if (simCountryIso.isNullOrEmpty()) {
            return null
        }

        // The id falls back from the int form to the long form, then to INVALID_SUBSCRIPTION_ID.
        // The device id has three fallbacks: the helper call, a static Phone field named
        // GEMINI_SIM_ with the 1-based slot number, and getDeviceId on the system service "phone"
        // with the same number.
        return SimInfo(
            subId = subId ?: rawSubId?.toInt() ?: SubscriptionManager.INVALID_SUBSCRIPTION_ID,
            slotIndex = slotIndex,
            imei = (_multiTelephonyMgr.invokeOnSlots("getDeviceId", slotSubIdArgs) as? String)
                ?: "com.android.internal.telephony.Phone".getStaticFieldByClassName("GEMINI_SIM_${slotIndex + 1}") as? String
                ?: (context.getSystemService("phone${slotIndex + 1}")?.callOn("getDeviceId") as? String),
            imsi = _multiTelephonyMgr.invokeOnSlots("getSubscriberId", subscriberArgs) as? String,
            simState = _multiTelephonyMgr.invokeOnSlots("getSimState", slotSubIdArgs) as? Int,
            simSerialNumber = _multiTelephonyMgr.invokeOnSlots("getSimSerialNumber", subscriberArgs) as? String,
            simOperator = _multiTelephonyMgr.invokeOnSlots("getSimOperator", subscriberArgs) as? String,
            simCarrierId = _multiTelephonyMgr.invokeOnSlots("getSimCarrierId", subscriberArgs) as? Int,
            simOperatorName = _multiTelephonyMgr.invokeOnSlots("getSimOperatorName", subscriberArgs) as? String,
            simCountryIso = simCountryIso,
            networkOperator = _multiTelephonyMgr.invokeOnSlots("getNetworkOperator", subscriberArgs) as? String,
            networkOperatorName = _multiTelephonyMgr.invokeOnSlots("getNetworkOperatorName", subscriberArgs) as? String,
            networkCountryIso = _multiTelephonyMgr.invokeOnSlots("getNetworkCountryIso", subscriberArgs) as? String,
            networkType = _multiTelephonyMgr.invokeOnSlots("getNetworkType", subscriberArgs) as? Int,
            networkRoaming = _multiTelephonyMgr.invokeOnSlots("isNetworkRoaming", subscriberArgs) as? Boolean
        )
    }

    /**
     * An id counts as valid only when both the subscriber id and the SIM country ISO read for it
     * are non-empty. The subscriber id is returned so that callers can drop duplicates.
     */
    private fun getValidSubscriberId(subId: Any?): String? {
        val subscriberId = telephonyManager.callOn("getSubscriberId", subId) as? String
        if (subscriberId.isNullOrEmpty()) {
            return null
        }
        val countryIso = telephonyManager.callOn("getSimCountryIso", subId) as? String
        if (countryIso.isNullOrEmpty()) {
            return null
        }
        return subscriberId
    }

    private fun loadSubIds() {
        intSubIds.clear()
        subIds.clear()

        val uniqueValues = mutableSetOf<String?>()
        // Ids that map to a subscriber already seen are skipped, so each SIM keeps only the lowest
        // id that reaches it.
        for (subId in 0..100) {
            val validSubId = getValidSubscriberId(subId)
            if (validSubId.isNullOrEmpty() || uniqueValues.contains(validSubId)) continue
            uniqueValues.add(validSubId)
            intSubIds.add(subId)
        }

        uniqueValues.clear()
        // When this vendor class is present, long ids it reports no subscription info for are
        // skipped before the validity check.
        val hasSprdDualSim =
            "android.telephony.TelephonyManagerSprd".loadClass() != null
        for (subId in 0.toLong()..100.toLong()) {
            if (hasSprdDualSim &&
                "android.telephony.TelephonyManagerSprd".callByClassName(telephonyManager,
                    "getSubInfoForSubscriber", subId
                ) == null
            ) continue
            val validSubId = getValidSubscriberId(subId)
            if (validSubId.isNullOrEmpty() || uniqueValues.contains(validSubId)) continue
            uniqueValues.add(validSubId)
            subIds.add(subId)
        }

        // If the vendor filter left no long ids, the scan is repeated without it.
        if (subIds.isEmpty()) {
            uniqueValues.clear()
            for (subId in 0.toLong()..100.toLong()) {
                val validSubId = getValidSubscriberId(subId)
                if (validSubId.isNullOrEmpty() || uniqueValues.contains(validSubId)) continue
                uniqueValues.add(validSubId)
                subIds.add(subId)
            }
        }
    }

    companion object

}
