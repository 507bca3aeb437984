/*
 * Holds the app-wide configuration as a Gson-mapped data class. Each constructor property is bound
 * to a snake_case JSON key by @SerializedName and has a default, so a partial payload still yields
 * a complete object. Nested sections such as SSL pinning, HTTP DNS, Cronet, feature toggles and
 * monitoring are typed by their own config classes. The companion object supplies the fallback
 * constants and a defaults-only instance.
 */
package foody.vn.deliverynow.global.config.data

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.dalveren.android.cronet.service.CronetConfig
import com.dalveren.foody.sslpining.SSlPiningServerConfig
import com.dalveren.luban.ccms.CcmsData
import com.dalveren.luban.toggle.ApmToggles

import foody.vn.deliverynow.luban.ConfigCcms
import foody.vn.deliverynow.luban.ConfigFeatureToggle

import app.rn.pages.RnPageItem

import config.BuyerInAppCallConfig
import config.GsonProvider
import config.HttpDNSConfig
import config.MemoryUsageConfig
import config.PageMonitorConfig
import config.ServerUrls
import config.TimeoutNetworkConfig
import config.TmsConfig

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses; keys
 * missing from the JSON therefore keep these values, while an explicit JSON null still overwrites
 * them. Inline defaults include a redirection timeout of 2000 and a data store cache of 4 * 1024 *
 * 1024 = 4,194,304. cronetConfig is the only var, so it alone can be reassigned after parsing.
 */
@SuppressLint("SourceFileStructure")
@Keep
data class AppGlobalConfig(
    @SerializedName("report_log_max_days")
    val reportLogMaxDays: Long = DEFAULT_REPORT_LOG_MAX_DAYS,
    @SerializedName("ssl_config")
    val sslConfig: SSlPiningServerConfig? = null,
    @SerializedName("ssl_error_request_interval")
    val sslErrorRequestInterval: Long = SSL_ERROR_REQUEST_INTERVAL_DEFAULT,
    @SerializedName("core_server")
    val coreServerConfig: CoreServerConfig = CoreServerConfig(),
    @SerializedName("domain_black_list")
    val domainBlackList: List<String> = emptyList(),
    @SerializedName("rn_page")
    val rnPageMap: Map<String, RnPageItem> = emptyMap(),
    @SerializedName("web_view_should_override_url_redirection_timeout")
    val webViewShouldOverrideUrlRedirectionTimeout: Long = 2000L,
    @SerializedName("okhttp")
    val okhttp: HttpConfig? = HttpConfig(),
    @SerializedName("page_monitor")
    val pageMonitorConfig: PageMonitorConfig = PageMonitorConfig(),
    @SerializedName("memory_monitor")
    val memoMonitorConfig: MemoryUsageConfig = MemoryUsageConfig(),
    @SerializedName("network_monitor")
    val netMonitorConfig: TimeoutNetworkConfig = TimeoutNetworkConfig(),
    @SerializedName("media_upload_channel")
    val mediaUploadChannel: Int = 1,
    @SerializedName("ac_sap_domain_list")
    val acSapDomainList: List<String> = ServerUrls.apiUrls,
    @SerializedName("http_dns")
    val httpDNSConfig: HttpDNSConfig = HttpDNSConfig(
        listOf("gappapi.service.example", "gsso.service.example", "gpushapi.service.example"),
        100
    ),
    @SerializedName("cronet")
    var cronetConfig: CronetConfig? = null,
    @SerializedName("luban_apms_toggle")
    val lubanApmsToggle: ApmToggles? = ConfigFeatureToggle.defaultToggles(),
    @SerializedName("luban_apms_ccms")
    val lubanApmsCcms: CcmsData? = ConfigCcms.defaultCcms(),
    @SerializedName("security_config")
    val securityConfig: TmsConfig = TmsConfig(),
    @SerializedName("in_app_call")
    val inAppCallConfig: BuyerInAppCallConfig = BuyerInAppCallConfig(),
    @SerializedName("data_store_cache_size")
    val dataStoreCacheSize: Long? = 4 * 1024 * 1024L,
    @SerializedName("feature_toggle_v2")
    val featureToggleV2: JsonObject = GsonProvider.gson,
    @SerializedName("enable_mms_image_loader")
    val enableMmsImageLoader: Boolean = true
) {
    // Private constants here feed the constructor defaults above.
    companion object {
        /**
         * 15 * 1000L = 15,000, used for ssl_error_request_interval when the key is absent.
         */
        private const val SSL_ERROR_REQUEST_INTERVAL_DEFAULT = 15 * 1000L
        /**
         * Used for report_log_max_days when the JSON omits that key.
         */
        private const val DEFAULT_REPORT_LOG_MAX_DAYS = 2L

        /**
         * Builds an instance from defaults alone, which gives the same values as parsing an empty
         * JSON object.
         */
        fun createDefault() = AppGlobalConfig()
    }
}
