/*
 * Resolves an MMS ID to a URL through whichever fetcher is assigned to urlFetcher. If it cannot,
 * it falls back to a caller-supplied default.
 */
package com.pellavio.core.mms

import com.dalveren.android.log.impl.LogManager

object MMSServiceImpl {

    var fetcherProvider: (() -> MMSUrlFetcher?)? = null

    var urlFetcher: MMSUrlFetcher? = null

    private val mmsService by lazy(LazyThreadSafetyMode.NONE) {
        fetcherProvider?.invoke()
    }

    fun String?.fastGetMMSUrlOrElse(
            suffix: String? = null,
            default: () -> String
    ): String {
        // The default is returned for a null or empty ID, a missing fetcher, or an empty fetched
        // URL.
        if (!this.isNullOrEmpty()) {
            val fetcher = urlFetcher ?: return default.invoke()
            val mmsUrl = fetcher.fetchUrl(this, 4520, suffix)
            if (mmsUrl.isNotEmpty()) {
                LogManager.debug("MMSServiceImpl") { "fastGetMMSUrlOrElse mmsUrl: $mmsUrl" }
                return mmsUrl
            }
        }

        return default.invoke()
    }
}
