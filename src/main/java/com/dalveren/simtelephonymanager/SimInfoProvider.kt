/*
 * Builds SimInfo records from a SubscriptionInfo, using a mapper chosen by the running API level.
 * create returns one mapper from a chain in which each subclass extends the previous one and
 * overrides only the getters it changes. DefaultSimInfoMapper.createSimInfo calls those open
 * getters, so an override anywhere in the chain changes the matching SimInfo field. Most default
 * getters reach TelephonyManager through the callOn reflection helper and cast with as?, so a
 * result of the wrong type becomes null. Some getters are keyed by subscription id and others by
 * the slot from getSlot.
 */
package com.dalveren.simtelephonymanager

import android.annotation.SuppressLint
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.dalveren.simtelephonymanager.reflection.callOn

internal class SimInfoProvider {
    companion object {
        /**
         * Checks run from the newest API down and the first match wins, so API 31 takes the R
         * branch. Putting a lower check first would hide every newer mapper. Below M, the
         * DefaultSimInfoMapper, which works only through reflection, is used.
         */
        fun create(tm: TelephonyManager, sm: SubscriptionManager): BaseSimInfoMapper =
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        Api30SimInfoMapper(tm, sm)
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        Api29SimInfoMapper(tm, sm)
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        Api26SimInfoMapper(tm, sm)
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                        Api24SimInfoMapper(tm, sm)
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                        DeviceIdSimInfoMapper(tm, sm)
                    }
                    else -> DefaultSimInfoMapper(tm, sm)
                }
    }

    /**
     * This is the common type returned by create; subclasses turn one SubscriptionInfo into a
     * SimInfo by querying tm.
     */
    abstract class BaseSimInfoMapper(
        val tm: TelephonyManager,
        val sm: SubscriptionManager
    ) {
        abstract fun createSimInfo(subInfo: SubscriptionInfo): SimInfo
    }

    open class DefaultSimInfoMapper(tm: TelephonyManager,
                                    sm: SubscriptionManager)
        : BaseSimInfoMapper(tm, sm) {

        override fun createSimInfo(subInfo: SubscriptionInfo) = SimInfo(
                subId = subInfo.subscriptionId,
                slotIndex = getSlot(subInfo),
                imei = getImei(subInfo),
                imsi = null,
                simState = getSimState(subInfo),
                simSerialNumber = getSimSerialNumber(subInfo),
                simOperator = getSimOperator(subInfo),
                simCarrierId = getCarrierId(subInfo),
                simOperatorName = getOperatorName(subInfo),
                simCountryIso = subInfo.countryIso,
                networkOperator = getNetworkOperator(subInfo),
                networkOperatorName = getNetworkOperatorName(subInfo),
                networkCountryIso = getNetworkCountryIso(subInfo),
                networkType = getNetworkType(subInfo),
                networkRoaming = isNetworkRoaming(subInfo)
        )

        /**
         * If the reflective call returns null or a non-String, this falls back to the
         * subscription's carrier name as text.
         */
        open fun getOperatorName(subInfo: SubscriptionInfo): String? =
                callOn(tm, "getSimOperatorNameForSubscription", subInfo.subscriptionId) as? String
                        ?: subInfo.carrierName.toString()
        /**
         * This is looked up by slot index rather than by subscription id; for the API 23 to 28
         * mappers it is the last fallback after their typed calls.
         */
        open fun getImei(subInfo: SubscriptionInfo): String? = callOn(tm, "getImei", getSlot(subInfo)) as? String
        open fun getNetworkCountryIso(subInfo: SubscriptionInfo): String? = callOn(tm, "getNetworkCountryIsoForSubscription", subInfo.subscriptionId) as? String
        open fun getNetworkOperator(subInfo: SubscriptionInfo): String? = callOn(tm, "getNetworkOperatorForSubscription", subInfo.subscriptionId) as? String
        open fun getNetworkOperatorName(subInfo: SubscriptionInfo): String? = callOn(tm, "getNetworkOperatorName", subInfo.subscriptionId) as? String
        open fun isNetworkRoaming(subInfo: SubscriptionInfo): Boolean? = callOn(tm, "isNetworkRoaming", subInfo.subscriptionId) as? Boolean
        open fun getNetworkType(subInfo: SubscriptionInfo): Int? = callOn(tm, "getNetworkType", subInfo.subscriptionId) as? Int
        /**
         * There is no carrier id before API 29, where Api29SimInfoMapper reads it from
         * SubscriptionInfo.
         */
        open fun getCarrierId(subInfo: SubscriptionInfo): Int? = null
        open fun getSimOperator(subInfo: SubscriptionInfo): String? = callOn(tm, "getSimOperator", subInfo.subscriptionId) as? String
        open fun getSimSerialNumber(subInfo: SubscriptionInfo): String? = callOn(tm, "getSimSerialNumber", subInfo.subscriptionId) as? String
        open fun getSimState(subInfo: SubscriptionInfo): Int? = callOn(tm, "getSimState", getSlot(subInfo)) as? Int
        /**
         * This is not open, so every mapper resolves slots the same way through SimSlotHelper.
         */
        fun getSlot(subInfo: SubscriptionInfo): Int = SimSlotHelper.getSlotIndex(subInfo.subscriptionId)
    }

    open class DeviceIdSimInfoMapper(tm: TelephonyManager,
                                     sm: SubscriptionManager)
        : DefaultSimInfoMapper(tm, sm) {
        /**
         * runCatching turns a thrown exception, such as a SecurityException when phone-state
         * permission is missing, into null. A null id then falls through to the reflective
         * getImei.
         */
        @SuppressLint("MissingPermission", "HardwareIds")
        override fun getImei(subInfo: SubscriptionInfo): String? = runCatching {
            tm.getDeviceId(getSlot(subInfo))
        }.getOrNull() ?: super.getImei(subInfo)
    }

    open class Api24SimInfoMapper(tm: TelephonyManager,
                                  sm: SubscriptionManager)
        : DeviceIdSimInfoMapper(tm, sm) {
        /**
         * From API 24 the subscription-id lookups use the plain method names, without the
         * ForSubscription suffix used by the default mapper.
         */
        override fun getOperatorName(subInfo: SubscriptionInfo): String? =
                callOn(tm, "getSimOperatorName", subInfo.subscriptionId) as? String ?: subInfo.carrierName.toString()
        override fun getNetworkCountryIso(subInfo: SubscriptionInfo): String? = callOn(tm, "getNetworkCountryIso", subInfo.subscriptionId) as? String
        override fun getNetworkOperator(subInfo: SubscriptionInfo): String? = callOn(tm, "getNetworkOperator", subInfo.subscriptionId) as? String
    }

    open class Api26SimInfoMapper(tm: TelephonyManager,
                                  sm: SubscriptionManager)
        : Api24SimInfoMapper(tm, sm) {
        /**
         * The public getImei(slot) is tried first; on an exception or null the chain continues to
         * getDeviceId and then to reflection.
         */
        @SuppressLint("MissingPermission")
        override fun getImei(subInfo: SubscriptionInfo): String? = runCatching {
                tm.getImei(getSlot(subInfo))
        }.getOrNull() ?: super.getImei(subInfo)

        /**
         * This is a public slot-based call with no reflection, and it returns a plain Int.
         */
        override fun getSimState(subInfo: SubscriptionInfo) = tm.getSimState(getSlot(subInfo))
    }

    open class Api29SimInfoMapper(tm: TelephonyManager,
                                  sm: SubscriptionManager)
        : Api26SimInfoMapper(tm, sm) {
        /**
         * This returns null directly, so none of the inherited IMEI fallbacks run on API 29 and
         * later.
         */
        override fun getImei(subInfo: SubscriptionInfo): String? = null

        override fun getCarrierId(subInfo: SubscriptionInfo) = subInfo.carrierId
    }

    open class Api30SimInfoMapper(tm: TelephonyManager,
                                  sm: SubscriptionManager)
        : Api29SimInfoMapper(tm, sm) {
        /**
         * This uses the public slot-index overload, and the result is a non-null String.
         */
        override fun getNetworkCountryIso(subInfo: SubscriptionInfo): String =
                tm.getNetworkCountryIso(getSlot(subInfo))

        /**
         * From here on, the network and serial fields are null on API 30 and later, since each
         * getter returns null without querying tm.
         */
        override fun getNetworkOperator(subInfo: SubscriptionInfo): String? = null

        override fun getNetworkOperatorName(subInfo: SubscriptionInfo): String? = null

        override fun isNetworkRoaming(subInfo: SubscriptionInfo): Boolean? = null

        override fun getNetworkType(subInfo: SubscriptionInfo): Int? = null

        override fun getSimSerialNumber(subInfo: SubscriptionInfo): String? = null
    }
}
