/*
 * Key names under which tracker values are saved in preferences. Renaming a constant makes values
 * already saved under the old name unreadable. DE_DEVICE_ID and DEVICE_TOKEN are also the keys
 * copied across during migration in SharedPreferencesUtils.
 */
package com.dalveren.shopeetracker.data

internal object SharedPreferencesKeys {
    const val FIRST_TIME_LAUNCH_KEY = "FIRST_TIME_LAUNCH"
    const val LATEST_INSTALL_AF_VERSION = "latest_install_af_version"
    const val LATEST_INSTALL_VERSION = "latest_install_version"
    const val LATEST_INSTALL_REPORT_VERSION = "latest_install_report_version"
    const val MIR_FIRST_TRIGGER = "mir_first_trigger_time"
    const val MIR_RETRY_ONCE_KEY = "mir_has_retry_once"
    const val DEVICE_TOKEN = "ShopeeTracker_deviceToken_value"
    const val DE_DEVICE_ID = "ShopeeTracker_fingerPrint"

    const val MMP_ID_KEY = "MMP_ID_KEY"
    const val UBTA_BLACK_LIST_VALUE = "UBTA_BLACK_LIST_VALUE"
    const val UBTA_BLACK_LIST_VERSION = "UBTA_BLACK_LIST_VERSION"
    const val ACTION_INSTALL_ID_KEY = "ACTION_INSTALL_ID"
    const val LATEAST_ZSTD_DIC_FAILED_SDK_VERSION = "LATEAST_ZSTD_DIC_FAILED_SDK_VERSION"

    //保存从远端获取的配置信息
    const val REMOTE_CONFIG = "TRACKER_CONFIG_KEY_V2"
}
