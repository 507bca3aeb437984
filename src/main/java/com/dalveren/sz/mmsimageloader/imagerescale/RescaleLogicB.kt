/*
 * Rewrites an image URL using the request's target width and height. CF-domain URLs always go to
 * generateMmsUrlFromCfDomain. Other URLs go to buildNewMmsUrlFromMms only when shouldRescale
 * agrees; otherwise the original URL string is returned unchanged. Unlike RescaleLogicDefault and
 * ScaleOnlyRescaleLogic, both builders here receive targetWidth and targetHeight.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.core.imageloader.InterceptorRequest

object RescaleLogicB : BaseImageRescale() {
    fun resolveUrl(interceptorRequest: InterceptorRequest): String {
        // 1、先重建CF地址
        if (isCfDomain(interceptorRequest.imageUrl)) {
            // The CF branch never consults shouldRescale, so CF URLs are rewritten even when
            // mmsInfo would say no.
            val cfWithModelUrl: String = generateMmsUrlFromCfDomain(
                interceptorRequest.context,
                interceptorRequest.baseContext,
                interceptorRequest.imageUrl,
                interceptorRequest.targetWidth,
                interceptorRequest.targetHeight
            )
            return cfWithModelUrl
        } else {
            // 2、再补充mms地址
            val shouldRescale = shouldRescale(interceptorRequest.mmsInfo, interceptorRequest.imageUrl)
            if (shouldRescale) {
                val newUrl: String = buildNewMmsUrlFromMms(
                    interceptorRequest.context,
                    interceptorRequest.baseContext,
                    interceptorRequest.mmsInfo,
                    interceptorRequest.imageUrl,
                    interceptorRequest.targetWidth,
                    interceptorRequest.targetHeight
                )
                return newUrl;
            }
            
            // No need to rescale, return original URL
            return interceptorRequest.imageUrl;            
        }
    }
}
