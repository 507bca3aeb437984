package foody.vn.deliverynow.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import androidx.core.content.ContextCompat
import core.AppContextHolder

/**
 * Wifi lookups never throw to the caller; every failure is logged and turns into an empty value.
 */
object NetworkUtils {

    /**
     * Returns wifi info containing SSID and BSSID (access point name and MAC address, respectively).
     * Values are empty when the ACCESS_WIFI_STATE permission is missing or the info is unavailable.
     * @return wifi info containing SSID and BSSID
     */
    fun getWifiInfo(): JsonObject {
        val returnObj = JsonObject()
        var ssid: String? = null
        var bssid: String? = null
        // Without ACCESS_WIFI_STATE the manager is not touched at all, so both fields stay null
        // and are returned as empty strings.
        if (hasWifiPermission()) {
            val wifiManager: WifiManager? =
                AppContextHolder.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            wifiManager?.let { wm ->
                val wifiInfo: WifiInfo? = try {
                    wm.connectionInfo
                } catch (e: Exception) {
                    LogManager.info("NetworkUtils") { e.message.toString() }
                    null
                }
                // A wifi info with the "<unknown ssid>" placeholder yields a null SSID rather than
                // the placeholder text.
                wifiInfo?.let { info ->
                    ssid = try {
                        // Strip quotes if present
                        info.ssid?.takeIf { !it.contains("<unknown ssid>") }?.replace("\"", "")
                    } catch (e: Exception) {
                        LogManager.info("NetworkUtils") { e.message.toString() }
                        null
                    }
                    bssid = try {
                        info.bssid
                    } catch (e: Exception) {
                        LogManager.info("NetworkUtils") { e.message.toString() }
                        null
                    }
                }
            }
        }
        // Both keys are always present so readers of the object never need a has-check; missing
        // values are "".
        returnObj.addProperty("ssid", ssid ?: "")
        returnObj.addProperty("bssid", bssid ?: "")
        return returnObj
    }

    /**
     * True only for PERMISSION_GRANTED; any other result from ContextCompat.checkSelfPermission counts as denied.
     */
    fun hasWifiPermission(): Boolean {
        val hasPermission = ContextCompat.checkSelfPermission(
            AppContextHolder.getContext(),
            Manifest.permission.ACCESS_WIFI_STATE,
        )
        return hasPermission == PackageManager.PERMISSION_GRANTED
    }
}
