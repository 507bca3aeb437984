/*
 * Builds the ApplicationData for the React bridge from several sources: language and country
 * settings, the AppsFlyer ID, the device ID and the environment index. getAppVersion encodes a
 * fixed version string as one integer. getEnvironment maps the stored environment index to a name,
 * and any index it does not recognise falls back to live.
 */
package foody.vn.deliverynow.react.modules.app

import com.appsflyer.AppsFlyerLib
import com.facebook.react.bridge.ReactContext
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.utils.FoodySettings
import com.dalveren.react.sdk.bridge.modules.app.application.ApplicationData
import core.AppContextHolder
import env.EnvIndexStore
import foody.vn.deliverynow.global.Environment

class DNAppDataProvider(private val reactContext: ReactContext) {

    companion object {
        @JvmStatic
        fun getApplicationData(reactContext: ReactContext): ApplicationData {
            return ApplicationData.Builder()
                .appVersion(getAppVersion())
                .appEnvironment(getEnvironment())
                .appLanguage(FoodySettings.getDefaultInstance().defaultLanguage)
                .appCountry(FoodySettings.getDefaultInstance().defaultCountryCode.uppercase())
                .appsFlyerDeviceID(
                    AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.context)
                )
                .appDeviceFingerprint(DeviceInfo2.getDeviceId())
                .appType(11)
                .build()
        }

        // Converts the app version x.y.z (or x_y_z) to the integer x * 10000 + y * 100 + z
        private fun getAppVersion(): String {
            // For "7.45.0" this gives 7*10000 + 45*100 + 0 = 74500; the middle and last parts must
            // stay below 100 to keep the fields from overlapping.
            val parts = "7.45.0".split('.', '_')

            return (parts[0].toIntOrElse(0) * 10000 + parts[1].toIntOrElse(0) * 100 + parts[2].toIntOrElse(0)).toString()
        }

        private fun getEnvironment(): String {
            // Any index other than test, UAT or staging, including an unknown one, reports live.
            return when (EnvIndexStore.getEnvIndex()) {
                Environment.ENVIRONMENT_TEST.envIndex -> "test"
                Environment.ENVIRONMENT_UAT.envIndex -> "uat"
                Environment.ENVIRONMENT_STAGING.envIndex -> "staging"
                else -> "live"
            }
        }

        /**
         * Falls back to v for null or non-numeric text; for example, "x".toIntOrElse(0) gives 0.
         */
        private fun String?.toIntOrElse(v: Int): Int {
            return try {
                this?.toInt()
            } catch (e: NumberFormatException) {
                null
            } ?: v
        }
    }
}
