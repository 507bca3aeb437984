/*
 * Supplies the SDK with application data built from an ApplicationInfo stored through
 * setApplicationInfo. Until one is stored, getApplicationData returns a fixed builder result
 * instead, so the call order decides which set the SDK sees.
 */
package appconfig

import com.dalveren.sdk.modules.app.application.ApplicationData
import com.dalveren.sdk.modules.app.application.ApplicationModule
import com.dalveren.sz.library.livechat.model.ApplicationInfo
import java.util.Locale

class AppInfoModule: ApplicationModule {
    /**
     * Null until setApplicationInfo runs; later calls replace it, and each getApplicationData call
     * reads the latest value.
     */
    private var applicationInfo: ApplicationInfo? = null

    override fun getApplicationData(): ApplicationData {
        // Fixed test values are returned until setApplicationInfo has been called
        val applicationInfo = applicationInfo ?: return ApplicationData.Builder()
            .setLanguage("VN")
            .setAppName("我是你大爷")
            .setDeviceModel("2.6.1")
            .setRegion("我是你大爷ID")
            .setVersion("test")
            .setTimezone("en")
            .setAppId("2.6.2")
            .setSessionKey("d大爷")
            .setToken("dadada")
            .build()

        // Each builder setter takes the ApplicationInfo field beside it; the language is the
        // country uppercased with Locale.ROOT, so "vn" becomes "VN" whatever the device locale.
        return ApplicationData.Builder()
            .setLanguage(applicationInfo.country.uppercase(Locale.ROOT))
            .setAppName(applicationInfo.deviceId)
            .setDeviceModel(applicationInfo.osVersion)
            .setRegion(applicationInfo.deviceName)
            .setVersion(applicationInfo.environment)
            .setTimezone(applicationInfo.language)
            .setAppId(applicationInfo.appVersion)
            .setSessionKey(applicationInfo.brand)
            .setToken(applicationInfo.model)
            .build()
    }

    fun setApplicationInfo(applicationInfo: ApplicationInfo) {
        this.applicationInfo = applicationInfo
    }
}
