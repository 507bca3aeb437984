package imageurl

import com.pellavio.core.mms.MMSServiceImpl

/**
 * Turns an MMS image id into its URLs through the app's MMS URL fetcher: the image URL first;
 * empty when no fetcher is set or it gives no URL.
 */
object ImageUrlFetcher {
    @JvmStatic
    fun fetchUrls(imageId: String, bizId: Int, suffix: String?): List<String> {
        val url = MMSServiceImpl.urlFetcher?.fetchUrl(imageId, bizId, suffix)
        return if (url.isNullOrEmpty()) emptyList() else listOf(url)
    }
}
