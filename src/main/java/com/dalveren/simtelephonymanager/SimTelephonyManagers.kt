/*
 * Reads one SimInfo from a TelephonyManager through a chain of readers, one per API level, each
 * overriding only the getters whose platform source changes at that level. create picks the newest
 * reader the running SDK allows. readSimInfo, defined once in the base, resolves the subscription
 * id first, feeds it to the slot lookup and then calls each getter. Many overrides fall back to
 * super, so one value can pass through several levels, and getters wrapped in runCatching turn
 * exceptions such as a SecurityException into null.
 */
package com.dalveren.simtelephonymanager

import android.annotation.SuppressLint
import android.os.Build.VERSION.SDK_INT
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import com.dalveren.simtelephonymanager.reflection.callOn

@Suppress("MissingPermission", "HardwareIds", "PrivateApi", "WeakerAccess")
class SimTelephonyManagers {

    abstract class SimInfoReader(val telephonyManager: TelephonyManager) {
        abstract fun readSimInfo(): SimInfo
    }

    open class BaseSimInfoReader(telephonyManager: TelephonyManager) : SimInfoReader(telephonyManager) {
        override fun readSimInfo(): SimInfo {
            // subId is read first because getSlotIndex needs it; this method always leaves imsi
            // null.
            val subId = getSubId()
            return SimInfo(
                subId = subId,
                slotIndex = getSlotIndex(subId),
                imei = getDeviceId(),
                imsi = null,
                simState = getSimState(),
                simSerialNumber = getSimSerialNumber(),
                simOperator = getSimOperator(),
                simCarrierId = getSimCarrierId(),
                simOperatorName = getSimOperatorName(),
                simCountryIso = getSimCountryIso(),
                networkOperator = getNetworkOperator(),
                networkOperatorName = getNetworkOperatorName(),
                networkCountryIso = getNetworkCountryIso(),
                networkType = getNetworkType(),
                networkRoaming = isNetworkRoaming()
            )
        }

        open fun getSlotIndex(subId: Int): Int = 0

        /**
         * Parses subscriberId as an Int; a null, non-numeric or out-of-range string, or a thrown
         * exception, yields the Int.MAX_VALUE sentinel, e.g. 310260000000000 is too large for
         * toIntOrNull and gives Int.MAX_VALUE.
         */
        open fun getSubId(): Int {
            return telephonyManager.runCatching { subscriberId }
                .getOrNull()?.toIntOrNull() ?: Int.MAX_VALUE
        }

        open fun getSimSerialNumber(): String? {
            return telephonyManager.runCatching { simSerialNumber }.getOrNull()
        }

        open fun getSimCountryIso(): String? {
            return telephonyManager.simCountryIso
        }

        open fun getSimOperator(): String? {
            return telephonyManager.simOperator
        }

        open fun getSimOperatorName(): String? {
            return telephonyManager.simOperatorName
        }

        open fun getSimCarrierId(): Int? {
            return null
        }

        open fun getSimState(): Int {
            return telephonyManager.simState
        }

        open fun getDeviceId(): String? {
            return telephonyManager.runCatching { deviceId }.getOrNull()
        }

        open fun getNetworkCountryIso(): String? {
            return telephonyManager.networkCountryIso
        }

        open fun getNetworkOperator(): String? {
            return telephonyManager.networkOperator
        }

        open fun getNetworkOperatorName(): String? {
            return telephonyManager.networkOperatorName
        }

        open fun isNetworkRoaming(): Boolean {
            return telephonyManager.isNetworkRoaming
        }

        open fun getNetworkType(): Int? {
            return telephonyManager.runCatching { networkType }.getOrNull()
        }
    }

    @RequiresApi(22)
    open class Api22SimInfoReader(telephonyManager: TelephonyManager) :
        BaseSimInfoReader(telephonyManager) {

        override fun getSlotIndex(subId: Int): Int = SubscriptionIdHelper.getSlotIndex(subId)

        /**
         * Calls getSubId on the manager through reflection; a result that is not an Int, including
         * null, falls back to the subscriberId parse.
         */
        override fun getSubId(): Int {
            return callOn(telephonyManager, "getSubId") as? Int ?: super.getSubId()
        }

        /**
         * Calls getImei reflectively with no fallback, so a non-String result gives null.
         */
        override fun getDeviceId(): String? {
            return callOn(telephonyManager, "getImei") as? String
        }
    }

    @RequiresApi(23)
    open class Api23SimInfoReader(telephonyManager: TelephonyManager) :
        Api22SimInfoReader(telephonyManager) {

        /**
         * Tries the public deviceId first and only on null or an exception falls back to the
         * reflective getImei.
         */
        override fun getDeviceId(): String? {
            return telephonyManager.runCatching { deviceId }.getOrNull() ?: super.getDeviceId()
        }
    }

    @RequiresApi(24)
    open class Api24SimInfoReader(telephonyManager: TelephonyManager) :
        Api23SimInfoReader(telephonyManager) {

        /**
         * Replaces only the Int.MAX_VALUE sentinel from the parent chain with the default
         * subscription id; any other value, negative ones included, passes through.
         */
        override fun getSubId(): Int {
            return super.getSubId().takeUnless { it == Int.MAX_VALUE }
                ?: SubscriptionManager.getDefaultSubscriptionId()
        }
    }

    @RequiresApi(26)
    open class Api26SimInfoReader(telephonyManager: TelephonyManager) :
        Api24SimInfoReader(telephonyManager) {

        @SuppressLint("MissingPermission")
        override fun getDeviceId(): String? {
            // Attempts run imei, then deviceId, then reflective getImei, each reached only when
            // the previous one gives null or throws.
            return telephonyManager.runCatching { imei }.getOrNull() ?: super.getDeviceId()
        }

        /**
         * Keeps the parent's id only inside 0..Int.MAX_VALUE - 1, e.g. a reflective -1 is replaced
         * by the default subscription id.
         */
        override fun getSubId(): Int {
            return super.getSubId().takeIf { SubscriptionIdHelper.isValidSubId(it) }
                ?: SubscriptionManager.getDefaultSubscriptionId()
        }
    }

    @RequiresApi(28)
    open class Api28SimInfoReader(telephonyManager: TelephonyManager) :
        Api26SimInfoReader(telephonyManager) {

        override fun getSimCarrierId(): Int? {
            return telephonyManager.simCarrierId
        }
    }

    @RequiresApi(29)
    open class Api29SimInfoReader(telephonyManager: TelephonyManager) :
        Api28SimInfoReader(telephonyManager) {

        /**
         * This reader and Api30SimInfoReader both return null here, so imei is null from API 29
         * on.
         */
        override fun getDeviceId(): String? {
            return null
        }
    }

    @RequiresApi(30)
    open class Api30SimInfoReader(telephonyManager: TelephonyManager) :
        Api29SimInfoReader(telephonyManager) {

        /**
         * Reads subscriptionId directly, skipping the reflection, sentinel and validity checks of
         * the lower levels.
         */
        override fun getSubId(): Int {
            return telephonyManager.subscriptionId
        }
    }

    companion object {

        @Suppress("DEPRECATION")
        fun create(telephonyManager: TelephonyManager): SimInfoReader = when {
            // Branches are tested newest first and the first match wins, e.g. SDK 27 gets
            // Api26SimInfoReader and SDK 21 gets BaseSimInfoReader.
            SDK_INT >= 30 -> Api30SimInfoReader(telephonyManager)
            SDK_INT >= 29 -> Api29SimInfoReader(telephonyManager)
            SDK_INT >= 28 -> Api28SimInfoReader(telephonyManager)
            SDK_INT >= 26 -> Api26SimInfoReader(telephonyManager)
            SDK_INT >= 24 -> Api24SimInfoReader(telephonyManager)
            SDK_INT >= 23 -> Api23SimInfoReader(telephonyManager)
            SDK_INT >= 22 -> Api22SimInfoReader(telephonyManager)
            else -> BaseSimInfoReader(telephonyManager)
        }
    }
}
