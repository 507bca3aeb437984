package app.cdn

import android.net.Uri

/**
 * Picks the CDN domain an upload business id is switched to; with no switch configured the
 * upload keeps the domain its token names.
 */
object CdnSwitchUtils {
    /** The upload business id the upload bridge last started an upload for. */
    @JvmStatic
    var currentBizId: Int = -1
        private set

    @JvmStatic
    fun updateBiz(bizId: Int) {
        currentBizId = bizId
    }

    // The app is given no CDN switch list, so no business id is switched.
    @JvmStatic
    fun getCdnDomain(bizId: Int): String? = null

    /**
     * Moves the url to the given domain, keeping its scheme, path and query; a null or empty
     * domain leaves it unchanged.
     */
    @JvmStatic
    fun replaceDomain(url: String?, domain: String?): String? {
        if (url.isNullOrEmpty() || domain.isNullOrEmpty()) return url
        return Uri.parse(url).buildUpon().encodedAuthority(domain).build().toString()
    }
}
