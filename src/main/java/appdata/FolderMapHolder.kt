package appdata

import app.info.model.AppInfo
import com.pellavio.cloudservicev2.common.DeviceInfo2
import foody.vn.deliverynow.global.ServerUrls

/**
 * The app data the web bridge hands to pages (version, app id, country, language, name, device,
 * environment), built once by ApplicationDataHelper.
 */
data class FolderMapHolder(
    val appVersion: String?,
    val appId: Int,
    val country: String?,
    val language: String?,
    val appName: String?,
    val deviceId: String?,
    val environment: String?
) {
    /**
     * The app info the web bridge's getAppInfo answers with: app id, device id and version from this
     * data; union id, build version (the version code) and platform as the log upload's provider
     * gives them.
     */
    fun toAppInfo() = AppInfo(
        appId.toString(),
        DeviceInfo2.getDeviceId(),
        deviceId ?: "",
        ServerUrls.getVersionCode().toString(),
        appVersion ?: "",
        "Android"
    )

    class Builder {
        private var appVersion: String? = null
        private var appId: Int = 0
        private var country: String? = null
        private var language: String? = null
        private var appName: String? = null
        private var deviceId: String? = null
        private var environment: String? = null

        fun appVersion(value: String?) = apply { appVersion = value }
        fun appId(value: Int) = apply { appId = value }
        fun country(value: String?) = apply { country = value }
        fun language(value: String?) = apply { language = value }
        fun appName(value: String?) = apply { appName = value }
        fun deviceId(value: String?) = apply { deviceId = value }
        fun environment(value: String?) = apply { environment = value }

        fun build() = FolderMapHolder(appVersion, appId, country, language, appName, deviceId, environment)
    }
}
