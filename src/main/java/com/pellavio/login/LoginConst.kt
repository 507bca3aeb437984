/*
 * Names the login preference file, the keys UserManager stores in it, and integer codes for device
 * platforms.
 */
package com.pellavio.login

import android.annotation.SuppressLint

@SuppressLint("SourceFileStructure")
object LoginConst {
    const val SP_LOGIN_FILE = "login"

    /**
     * Each key names one value stored in the login file, so renaming a key leaves data saved under
     * the old name unread.
     */
    object LoginKey {
        const val CONNECT_TIME = "connect_time"
        const val KEY_HAS_DONE_MIGRATION = "has_done_migration"
        const val KEY_LOGIN_TYPE = "login_type"
        const val KEY_USER_ID = "user_id"
        const val KEY_SHOPEE_TOKEN = "shopee_token"
        const val KEY_USER_NAME = "user_name"
        const val KEY_SHOP_ID = "shop_id"
        const val KEY_SHOPEE_BIND_NOW_ID = "shopee_bind_now_id"
        const val KEY_CLIENT_ID = "client_id"
    }

    object DeviceType {
        const val IOS = 2
        const val ANDROID = 1
    }
}
