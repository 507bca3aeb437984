/*
 * Builds the app's server addresses from two inputs: the country code saved in the "global"
 * preferences group and the environment index from EnvironmentSettingManager. CountryDomainMapper
 * turns the country into a domain suffix, and the environment picks a host prefix through
 * envNameOf or through explicit live and staging branches. Most getters rebuild their string on
 * each call, so a changed country or environment shows up at the next call.
 */
package foody.vn.deliverynow.global

import android.annotation.SuppressLint
import androidx.core.content.edit
import com.pellavio.deliverynow.common.services.cloudservice.DNServerConfigs
import com.dalveren.android.base.common.toIntSafely
import environment.EnvironmentSettingManager
import fx.SharedPreferencesProvider

@SuppressLint("SourceFileStructure")
object ServerUrls {
    private const val GROUP_STORE = "global"
    private const val KEY_COUNTRY = "country"
    private const val KEY_REPORT_LOGIN_STATUS = "report_login_status"
    private const val VERSION_NAME = "7.45.0"
    /**
     * These three are computed once, when ServerUrls first loads, so they keep the country saved
     * at that moment even if it changes later.
     */
    val CDN_BASE_URL = "https://cf.marketplace.${getCountryDomain()}.example/file/"
    val SOCKET_ADDRESS = "f.marketplace.${getCountryDomain()}.example:18080"
    val MFP_ROOT_URL = "https://marketplace.${getCountryDomain()}.example/"

    /**
     * Falls back to "vn" when no country is stored or the stored value is null.
     */
    fun getCountry(): String {
        val prefs = SharedPreferencesProvider.getOrCreatePreferences(GROUP_STORE)
        return prefs.getString(KEY_COUNTRY, "vn") ?: "vn"
    }

    /**
     * Lists the bare hosts of the API, auth API and push servers with the https scheme removed. A
     * URL without that prefix is left unchanged.
     */
    fun getServerHosts(): List<String> = listOf(
        DNServerConfigs.getNowApiServer().removePrefix("https://"),
        DNServerConfigs.getAuthNowApiServer().removePrefix("https://"),
        getPushUrl().removePrefix("https://"),
    )

    /**
     * Live uses the bare host, staging reuses the uat host, and every other index puts its
     * environment name in front.
     */
    fun getFoodSupportUrl(): String {
        val value = EnvironmentSettingManager.getEnvironmentValue()
        if (value == Environment.ENVIRONMENT_LIVE.envIndex) {
            return "https://food-support.marketplace.${getCountryDomain()}.example/"
        }
        if (value == Environment.ENVIRONMENT_STAGING.envIndex) {
            return "https://food-support.uat.marketplace.${getCountryDomain()}.example"
        }
        return "https://food-support.${getEnvName()}.marketplace.${getCountryDomain()}.example/"
    }

    /**
     * An index that matches no environment falls back to the live push host.
     */
    fun getPushUrl(): String = when (EnvironmentSettingManager.getEnvironmentValue()) {
        Environment.ENVIRONMENT_LIVE.envIndex -> "https://gpushapi.orderhub.${getCountryDomain()}.example"
        Environment.ENVIRONMENT_STAGING.envIndex -> "https://gstagepushapi.orderhub.${getCountryDomain()}.example"
        Environment.ENVIRONMENT_UAT.envIndex -> "https://gqapushapi.test.rapid.${getCountryDomain()}.example"
        Environment.ENVIRONMENT_TEST.envIndex -> "https://gpushapi.test.rapid.${getCountryDomain()}.example"
        else -> "https://gpushapi.orderhub.${getCountryDomain()}.example"
    }

    /**
     * These URLs have no country segment, and staging and UAT share one host.
     */
    fun getCodePushUrl(): String = when (EnvironmentSettingManager.getEnvironmentValue()) {
        Environment.ENVIRONMENT_LIVE.envIndex -> "https://client-codepush.partner.marketplace.example/"
        Environment.ENVIRONMENT_STAGING.envIndex -> "https://client-codepush.partner.uat.marketplace.example/"
        Environment.ENVIRONMENT_UAT.envIndex -> "https://client-codepush.partner.uat.marketplace.example/"
        Environment.ENVIRONMENT_TEST.envIndex -> "https://client-codepush.partner.test.marketplace.example/"
        else -> "https://client-codepush.partner.marketplace.example/"
    }

    fun getCountryDomain(): String = CountryDomainMapper.domainOf(getCountry())

    fun getEnvName(): String = envNameOf(EnvironmentSettingManager.getEnvironmentValue())

    /**
     * Like getFoodSupportUrl, this maps staging to the uat host, while getHostDomain uses the
     * staging name.
     */
    fun getPortalHost(): String {
        val value = EnvironmentSettingManager.getEnvironmentValue()
        if (value == Environment.ENVIRONMENT_LIVE.envIndex) {
            return "marketplace.${getCountryDomain()}.example"
        }
        if (value == Environment.ENVIRONMENT_STAGING.envIndex) {
            return "uat.marketplace.${getCountryDomain()}.example"
        }
        return "${getEnvName()}.marketplace.${getCountryDomain()}.example"
    }

    fun getHostDomain(): String {
        return if (EnvironmentSettingManager.getEnvironmentValue() == Environment.ENVIRONMENT_LIVE.envIndex) {
            "marketplace.${getCountryDomain()}.example"
        } else {
            "${getEnvName()}.marketplace.${getCountryDomain()}.example"
        }
    }

    /**
     * An index that matches no environment maps to the live entry, the same fallback getPushUrl
     * uses.
     */
    fun envNameOf(env: Int): String = when (env) {
        Environment.ENVIRONMENT_LIVE.envIndex -> Environment.ENVIRONMENT_LIVE.envString
        Environment.ENVIRONMENT_STAGING.envIndex -> Environment.ENVIRONMENT_STAGING.envString
        Environment.ENVIRONMENT_UAT.envIndex -> Environment.ENVIRONMENT_UAT.envString
        Environment.ENVIRONMENT_TEST.envIndex -> Environment.ENVIRONMENT_TEST.envString
        else -> Environment.ENVIRONMENT_LIVE.envString
    }

    // Packs the version name's numeric parts into one number, two decimal digits per part.
    fun getVersionCode(): Int {
        // Example: "7.45.0" folds 0→7→745→74500. A part that toIntSafely cannot read is skipped
        // and leaves the total unchanged.
        return VERSION_NAME.split(".").fold(0) { acc, s ->
            val n = s.toIntSafely() ?: return@fold acc
            acc * 100 + n
        }
    }

    /**
     * Returns true until setReportLoginStatus stores a value.
     */
    fun isReportLoginStatus(): Boolean {
        val prefs = SharedPreferencesProvider.getOrCreatePreferences(GROUP_STORE)
        return prefs.getBoolean(KEY_REPORT_LOGIN_STATUS, true)
    }

    fun setReportLoginStatus(value: Boolean) {
        val prefs = SharedPreferencesProvider.getOrCreatePreferences(GROUP_STORE)
        prefs.edit { putBoolean(KEY_REPORT_LOGIN_STATUS, value) }
    }

    fun getBaseUrl(): String = "https://${getHostDomain()}"

    /**
     * Gives host and port without a scheme. CoreServerConfig uses it as its default connection
     * URL.
     */
    fun getApiHost(): String = "api.${getHostDomain()}:20443"

    /**
     * Both getters return the values fixed at first load; they do not rebuild them.
     */
    fun getSocketAddress() = SOCKET_ADDRESS

    fun getFileBaseUrl(): String = CDN_BASE_URL

    fun getChatbotHost(): String = "chatbot.${getHostDomain()}"

    fun getFoodMetricUrl(): String = "https://food-metric.${getHostDomain()}"

    fun getRootUrl(): String = "https://${getHostDomain()}/"

    /**
     * The root of the host the buyer configs are fetched from (ConfigInitializer asks the same host).
     */
    fun getFoodyUrl(): String = getRootUrl()

    fun getPortalUrl(): String = "https://eatery.${getPortalHost()}/"
}
