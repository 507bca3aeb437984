/*
 * Sends one "action_install" tracking event each time the app's version name differs from the one
 * saved in private SharedPreferences. handleInstallEventOnLaunch compares the two, gathers the
 * package name, whether this is an upgrade, the AppsFlyer id, the carrier names and the locale
 * language, tracks the event and then saves the current version. The lazy properties read
 * ShopeeTracker's context on first use, so the tracker must be set up before any method runs.
 */
package com.dalveren.shopeetracker.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.TrackerFactory

import java.util.Locale

internal object InstallUtil {
    private val sp: SharedPreferences by lazy {
        ShopeeTracker.getInstance().context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private val packageManager: PackageManager by lazy {
        ShopeeTracker.getInstance().context.packageManager
    }

    private val context: Context by lazy {
        ShopeeTracker.getInstance().context
    }

    private const val name = "TRACKER_CONFIG"
    private const val installVersionKey = "latest_install_version"

    /**
     * Reports a first install when firstInstallTime equals lastUpdateTime; any exception also
     * gives true, so a failed lookup reports is_upgrade false.
     */
    private fun checkIsFirstInstall(): Boolean {
        try {
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            val firstInstallTime = packInfo.firstInstallTime
            val lastUpdateTime = packInfo.lastUpdateTime

            if (firstInstallTime != lastUpdateTime) {
                return false
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return true
    }

    /**
     * Returns "" on failure, so if this lookup fails while nothing has been saved yet, "" equals
     * "" and no event is sent.
     */
    private fun getCurrentVersion(): String {
        try {
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packInfo.versionName
        } catch (e: Exception) {
            Logger.error(e)
        }
        return ""
    }

    private fun getPackageName(): String {
        try {
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packInfo.packageName
        } catch (e: Exception) {
            Logger.error(e)
        }
        return ""
    }

    /**
     * For example, a saved "2.1" with a current "2.2" sends the event and saves "2.2", so later
     * launches on 2.2 return early.
     */
    fun handleInstallEventOnLaunch() {
        val currentInstall = getCurrentVersion()
        val lastInstall = getSharedPreferencesInstallVersionValue()
        if (lastInstall == currentInstall) {
            return
        }

        val bundleName = getPackageName()
        val isUpgrade = !checkIsFirstInstall()
        val afId = ShopeeTracker.getInstance().configInstance?.getAppsflyerId() ?: ""
        var simOperator = ""
        var networkOperator = ""
        // The inner try keeps a network operator failure from also discarding the SIM operator
        // name already read; either name stays "" if its read fails.
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            simOperator = telephonyManager.simOperatorName
            try {
                networkOperator = telephonyManager.networkOperatorName
            } catch (e: Exception) {
                Logger.error(e)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

        val language = Locale.getDefault().language

        TrackerFactory.getUbtTracker().track("action_install", "", "", "", mapOf(
                "is_upgrade" to isUpgrade,
                "bundleIdentifier" to bundleName,
                "appsflyer_id" to afId,
                "carrier" to networkOperator,
                "language" to language,
                "operator" to simOperator
        ))

        // Saved only after track returns, so an exception there leaves the old version in place
        // and the event is attempted again on the next launch.
        alreadySendInstallEvent()
    }

    /**
     * apply() writes in the background, so a process killed right after may lose the write and
     * resend the event.
     */
    private fun alreadySendInstallEvent() {
        sp.edit()
                .putString(installVersionKey, getCurrentVersion())
                .apply()
    }

    private fun getSharedPreferencesInstallVersionValue(): String {
        return sp.getString(installVersionKey, "") ?: ""
    }
}
