/*
 * Builds the AC_CERT_D cookie string: a non-empty certificate gives a cookie that stays valid for
 * a day, while a null or empty one gives a cookie already expired at the epoch, which clears it.
 */
package com.dalveren.foody.network.captcha

import java.util.Date

internal interface CaptchaCookieHelper {

    companion object {
        @JvmStatic
        fun buildCookie(afCertificate: String?): String {
            return if (afCertificate.isNullOrEmpty().not()) {
                // 86400000 ms is 24 hours, so the cookie expires one day after it is built.
                val expires = Date(System.currentTimeMillis() + 86400000).toGMTString()
                "AC_CERT_D=$afCertificate; Expires=$expires;"
            } else {
                buildExpiredCookie()
            }
        }

        internal fun buildExpiredCookie(): String {
            return "AC_CERT_D=; expires=Thu, 01 Jan 1970 00:00:00 GMT;"
        }
    }
}
