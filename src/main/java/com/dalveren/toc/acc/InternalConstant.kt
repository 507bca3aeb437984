/*
 * Fixed values used inside the SDK: server paths, a navigation page key, and the integer results
 * reported when the rw_oauth and change-phone flows end.
 */
package com.dalveren.toc.acc

internal object InternalConstant {

    internal object Common {
        const val OAUTH_PATH = "/authenticate/oauth"
        const val CHANGE_PHONE_PATH = "/user/account/phone?is_from_app=true"
    }

    object WebPath {
        /**
         * ToCAccModule.openUrl puts "n/" in front of this key to build the navigation path that
         * opens a URL.
         */
        const val INTERNAL_WEB_PATH = "ACCOUNT_SDK_WEB_PAGE"
    }

    // Constants about the rw_oauth exit state.
    object RwOauth {
        const val EXIT_STATE_ABORTED = 1
        const val EXIT_STATE_FAILED = 2
        const val EXIT_STATE_SUCCESS = 3
    }

    object RwChangePhone {
        const val STATUS_ABORTED = 1
        const val STATUS_FAILED = 2
        const val STATUS_SUCCESS = 3
    }
}
