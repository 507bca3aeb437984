package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.core.imageloader.InterceptorRequest

/**
 * MMS Scale-only Logic
 * <p>
 * Processing Logic:
 * - shouldRescale=true: Execute buildNewMmsUrlFromMms
 * - Otherwise the original URL is returned
 */
object ScaleOnlyRescaleLogic : BaseImageRescale() {

    /**
     * Resolve URL for Scale-only scenario
     *
     * @param interceptorRequest Interceptor request containing all necessary information
     * @return Final processed image URL (scaled or original)
     */
    fun resolveUrl(interceptorRequest: InterceptorRequest): String {
        // Only when shouldRescale=true execute buildNewMmsUrlFromMms
        val shouldRescale = shouldRescale(interceptorRequest.mmsInfo, interceptorRequest.imageUrl)
        // Scale-only never rebuilds CF URLs and passes no target size, so unmatched URLs come back
        // unchanged.
        if (shouldRescale) {
            val newUrl: String = buildNewMmsUrlFromMms(
                interceptorRequest.context,
                interceptorRequest.baseContext,
                interceptorRequest.mmsInfo,
                interceptorRequest.imageUrl
            )
            return newUrl
        }
        
        // No need to rescale, return original URL
        return interceptorRequest.imageUrl
    }
}
