package com.dalveren.simtelephonymanager

/**
 * Validity here means 0 through Int.MAX_VALUE - 1; Int.MAX_VALUE is reserved as the "unknown"
 * sentinel.
 */
object SubscriptionIdHelper {

    // valid subscription ids range from 0 up to Int.MAX_VALUE - 1
    fun isValidSubId(subId: Int): Boolean = subId in 0..Int.MAX_VALUE - 1

    fun getSlotIndex(subId: Int): Int {
        return SimSlotHelper.getSlotIndex(subId)
    }
}
