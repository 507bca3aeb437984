/*
 * Builds the app's default FolderMapHolder from a numeric version code and several values. The
 * version code is derived from the version constants. The app id and app name are fixed. Country,
 * language, device id and environment name are read from other helpers and settings. The version
 * string is split into parts, and each part is weighted, so a part that is not a number counts as
 * zero.
 */
package foody.vn.deliverynow.web

import appdata.FolderMapHolder
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.utils.FoodySettings
import com.dalveren.android.foody.kit.common.lazy
import appconfig2.AppConfig
import foody.vn.deliverynow.global.ServerUrls

object ApplicationDataHelper {

    private const val VERSION_MAJOR = 7
    private const val VERSION_MINOR = 45
    private const val VERSION_GIT = 0
    private const val VERSION = "$VERSION_MAJOR.$VERSION_MINOR.$VERSION_GIT"

    // Encodes "major.minor.patch" as major * 10000 + minor * 100 + patch
    private fun getVersionCode(): String {
        // With VERSION "7.45.0" the parts are 7, 45 and 0, giving 7*10000 + 45*100 + 0 = 74500.
        val parts = VERSION.split(".", "_")
        return (parts[0].toIntOrDefault() * 100 * 100 + parts[1].toIntOrDefault() * 100 + parts[2].toIntOrDefault()).toString()
    }

    /**
     * Turns null or non-numeric text into the default (0) instead of throwing, so a bad version
     * part never stops the version code from being built.
     */
    private fun String?.toIntOrDefault(default: Int = 0): Int {
        if (this == null) return default
        return try {
            this.toInt()
        } catch (e: NumberFormatException) {
            return default
        }
    }

    val defaultApplicationData: FolderMapHolder by lazy {
        FolderMapHolder.Builder()
            .appVersion(getVersionCode())
            .appId(1004)
            .country(ServerUrls.getCountry())
            .language(FoodySettings.getDefaultInstance().defaultLanguage)
            .appName("ShopeeFood")
            .deviceId(DeviceInfo2.getDeviceId())
            .environment(AppConfig.getInstance().environmentName)
            .build()
    }
}
