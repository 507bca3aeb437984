/*
 * Keeps the A/B test setup as shared, mutable singleton state: the user, device and app
 * attributes, the endpoint base URL and paths, three on/off flags, and the config implementation.
 * Each field starts at zero, empty, false or the default login-state code, and nothing here checks
 * or sets them beyond those defaults. configImpl is lateinit, so reading it before it is assigned
 * throws UninitializedPropertyAccessException. logConfigInfo reads the attribute fields at call
 * time and writes them as one line under the "ABT" tag.
 */
package app.abtest

import abtestapi.AbTestConfig
import abtesting.LoginStateCodes
import logging.Logger2

object AbTestManager2 {

    /**
     * Plain vars on a singleton, so every reader sees whatever was last assigned. There is no
     * locking or volatile marking.
     */
    object AbTestConfigInfo {
        /** Basic Info */
        var userId: Long = 0L
        var shopId: Long = 0L
        var appVersion: String = ""
        var platform: String = ""
        var customId: String = ""

        /** Device Info */
        var deviceId: String = ""
        var deviceMode: String = ""
        var osVersion: String = ""
        var packageName: String = ""
        var region: String = ""

        /** Other Info */
        var rnVersion: String = ""
        var deviceFingerprint: String = ""
        var appLanguage: String = ""
        /**
         * Starts as the code of LoginStateCodes.DEFAULT rather than a literal number.
         */
        var loginState: Int = LoginStateCodes.DEFAULT.code
    }

    /**
     * baseUrl is empty until assigned, while both paths carry non-empty defaults.
     */
    object AbTestUrls {
        /** base url for ab_test, default is empty */
        var baseUrl: String = ""
        /** layer config path, default is "/api/v4/deep_platform/ab_test/get_all_layer_configs" */
        var layerConfigsPath: String =
            "/api/v4/deep_platform/ab_test/get_all_layer_configs"
        /** experiments path, default is "/api/v4/abtest/traffic/get_client_experiments" */
        var experimentsPath: String =
            "/api/v4/abtest/traffic/get_client_experiments"
    }

    object ProbeFlag {
        /** probe feature flag */
        var isEnabled: Boolean = false
    }

    object DebugFlag {
        /** debug feature flag */
        var isEnabled: Boolean = false
    }

    object OverrideFlag {
        /** override feature flag */
        var isEnabled: Boolean = false
    }

    /**
     * Must be assigned before any read, since a lateinit property has no default.
     */
    lateinit var configImpl :AbTestConfig

    /**
     * Builds the whole message with string concatenation, so its content reflects the field values
     * at the moment of the call.
     */
    fun logConfigInfo() {
        val configInfo = AbTestConfigInfo
        Logger2.log(
            "ABT",
            "config_infos[" +
                    " deviceID:${configInfo.deviceId}" +
                    "userId:${configInfo.userId}" +
                    "platform:${configInfo.platform}" +
                    "shopId:${configInfo.shopId}" +
                    "region:${configInfo.region}" +
                    "+appVer:${configInfo.appVersion}" +
                    "rnVer:${configInfo.appVersion}" +
                    "customId:${configInfo.customId}" +
                    "]" +
                    "appLanguage:${configInfo.appLanguage}" +
                    "deviceMode:${configInfo.deviceMode}" +
                    "osVersion:${configInfo.osVersion}" +
                    "loginState:${configInfo.loginState}"
        )
    }
}
