package com.pellavio.base.monitor.constant

/** The business flows whose outcome is reported to monitoring. */
enum class BizName(val value: String) {
    BUYER_GET_APP_CONFIG("buyer_get_app_config"),
    BUYER_GET_LOCATION("buyer_get_location"),
    BUYER_GET_METADATA_FAILED("buyer_get_metadata_failed"),
    BUYER_NOTI_SS_PUSH("buyer_noti_ss_push"),
    BUYER_NOW_LOGIN("buyer_now_login"),
    BUYER_PUSH("buyer_push"),
    BUYER_TO_C_LOGIN("buyer_to_c_login"),
    BUYER_UPLOAD_FILE("buyer_upload_file"),
}
