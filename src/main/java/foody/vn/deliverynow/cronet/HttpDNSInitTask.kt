/*
 * Sets up HTTP DNS only when a debug override or a grayscale sample keyed on the user id allows
 * it, then wires the events that refresh its config. initHttpDNS checks that gate, hands
 * HttpDnsManager a bridge, and adds login and background listeners that refresh without force. A
 * network-change listener that forces a refresh is added only once READ_PHONE_STATE is granted,
 * either at init or later through onRequestPermissionsResult. netListenerRegistered is the shared
 * state that keeps that listener from being added twice.
 */
package foody.vn.deliverynow.cronet

import android.app.Application
import android.content.pm.PackageManager
import core.ActivityTracker
import core.AppContextHolder
import com.pellavio.login.UserManager
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.base.storage.sp.BooleanSpDelegate
import com.dalveren.android.cronet.service.GrayscaleChecker
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.httpdns.HttpDnsBridge
import com.dalveren.android.httpdns.HttpDnsManager
import com.dalveren.android.log.impl.LogManager
import com.dalveren.apm.solmevan.SolmeVanManager
import com.dalveren.apm.solmevan.status.NetChangeListener
import com.dalveren.shpssdk.SHPSSDK
import env.EnvIndexStore
import foody.vn.deliverynow.global.Environment
import foody.vn.deliverynow.global.config.AppConfigHolder
import androidx.core.content.ContextCompat

object HttpDNSInitTask {
    /**
     * Read once on first use, so later config updates do not change the sampling percent for the
     * rest of the process.
     */
    private val mHttpDnsSampling by lazy {
        AppConfigHolder.getAppConfigManager().getCurrentConfig().httpDNSConfig.httpDnsGrayscalePercent
    }
    private val forceEnabledPref = BooleanSpDelegate(
        "debug_config", // use debug_config spfile
        "HTTPDNS_ENABLE",
        false
    )
    var isForceEnabled: Boolean by forceEnabledPref

    private var netListenerRegistered = false

    private fun shouldInitHttpDns(): Boolean {
        // The saved override only counts on debuggable builds; a release build ignores a true
        // value left in debug_config.
        if (AppContextHolder.isDebuggable && isForceEnabled) return true
        // A null user id is passed to the grayscale check as -1.
        val isGrayscale = GrayscaleChecker.isInGrayscale(
            mHttpDnsSampling,
            UserManager.getDualUserId()?.toLongSafely() ?: -1
        )
        return isGrayscale
    }

    fun initHttpDNS() {
        if (!shouldInitHttpDns()) {
            return
        }
        HttpDnsManager.init(HttpDnsConfigProvider())
        // refresh when change account
        UserManager.addLoginTypeListener(
            object : UserManager.LoginTypeListener {
                override fun onLoginTypeChanged(newLoginType: Int, lastLoginType: Int) {
                    // Any change into a logged-in type refreshes the config; logging out does not.
                    if (newLoginType != UserManager.TYPE_LOG_OUT) {
                        LogManager.debug(TAG) { "onLogin() >> refresh config [force = false]" }
                        HttpDnsManager.refreshDNSConfig(false)
                    }
                }
            }
        )
        // refresh when switch app fore/back
        ActivityTracker.addListener(object : ActivityTracker.ForegroundListener {
                // Nothing is done on foreground; the refresh happens only when the app goes to the
                // background.
                override fun onForeground() {
                }

                override fun onBackground() {
                    LogManager.debug(TAG) { "onBackground() >> refresh config [force = false]" }
                    HttpDnsManager.refreshDNSConfig(false)
                }
            })
        // if permission READ_PHONE_STATE grant, refresh when network switch
        val hasPermission =
            (ContextCompat.checkSelfPermission(AppContextHolder.context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
        if (hasPermission) {
            tryRegisterNetStatesChangedListener()
        }
    }

    internal fun onRequestPermissionsResult(
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // handle only trigger when READ_PHONE_STATE permission grant
        val readPhoneStatusPermissionGrant = grantResults.getOrNull(permissions.indexOf(android.Manifest.permission.READ_PHONE_STATE))
        // If READ_PHONE_STATE was not part of the request, indexOf gives -1, getOrNull gives null
        // and nothing is registered.
        if (readPhoneStatusPermissionGrant == PackageManager.PERMISSION_GRANTED) {
            LogManager.debug(TAG) { "[netStatus] trigger by permissions auth" }
            // if permission READ_PHONE_STATE grant, refresh when network switch
            tryRegisterNetStatesChangedListener()
        }
    }

    private fun tryRegisterNetStatesChangedListener() {
        // The gate is checked again because a permission result can arrive even when initHttpDNS
        // returned early.
        if (!shouldInitHttpDns()) {
            return
        }
        // The flag is set only after addCallback succeeds, so exactly one network callback is
        // added.
        if (netListenerRegistered) return
        // A non-Application context returns before the flag is set, which leaves registration open
        // to a later call.
        val context = AppContextHolder.context as? Application ?: return
        val solmeVanManager = SolmeVanManager
        solmeVanManager.init(context)
        solmeVanManager.getStatusManager().addCallback(object : NetChangeListener {
            override fun onMobileConnected() {
                LogManager.debug(TAG) { "onMobile() >> refresh config [force = true]" }
                // Network switches force a refresh, unlike the login and background triggers.
                HttpDnsManager.refreshDNSConfig(true)
            }

            override fun onWifiConnected() {
                LogManager.debug(TAG) { "onWifi() >> refresh config [force = true]" }
                HttpDnsManager.refreshDNSConfig(true)
            }

            override fun onDisconnect() {
            }
        })
        netListenerRegistered = true
    }

    private class HttpDnsConfigProvider : HttpDnsBridge {
        override fun getAppId(): String {
            val appId = when {
                // Returns an empty id while the SDK is not initialised.
                SHPSSDK.getInstance().isInitialised -> SHPSSDK.getInstance().getRiskToken(AppContextHolder.context)
                else -> ""
            }
            return appId
        }

        override fun isProduction(): Boolean {
            // Production means the stored environment index equals the live environment's index.
            return Environment.ENVIRONMENT_LIVE.envIndex == EnvIndexStore.getEnvIndex()
        }

        override fun getRegion(): String {
            // The region is the dual user id as it stands, or "-1" when there is none.
            return UserManager.getDualUserId() ?: "-1"
        }

        override fun getBackupDomains(): List<String> {
            return AppConfigHolder.getAppConfigManager().getCurrentConfig().httpDNSConfig.preResolveDomains
        }

        override fun enable(): Boolean {
            // Reports the same gate used at init, with the sampling percent fixed at its first
            // read.
            return shouldInitHttpDns()
        }
    }
}

private const val TAG = "HttpDNSInitTask"
