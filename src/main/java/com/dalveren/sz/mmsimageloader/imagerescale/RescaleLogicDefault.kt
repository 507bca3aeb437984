package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.core.imageloader.InterceptorRequest

/**
 * Like Logic B but without target dimensions, so CF and MMS URLs get default rescale params.
 */
object RescaleLogicDefault : BaseImageRescale() {

    /**
     * 根据请求信息解析出图片 URL，必要时自动补充 mms/缩放参数。
     *
     * @param interceptorRequest 包含原始 URL、上下文、mms 信息等的请求体。
     * @return 构建完成后的最终图片 URL。
     */
    fun resolveUrl(interceptorRequest: InterceptorRequest): String {
        // cf url: rebuild url with default rescale params
        if (isCfDomain(interceptorRequest.imageUrl)) {
            return generateMmsUrlFromCfDomain(
                interceptorRequest.context,
                interceptorRequest.baseContext,
                interceptorRequest.imageUrl
            )
        }

        // not cf url, if shouldRescale == true, will new mms url from mms url
        val shouldRescale: Boolean =
            shouldRescale(interceptorRequest.mmsInfo, interceptorRequest.imageUrl)
        if (shouldRescale) {
            return buildNewMmsUrlFromMms(
                interceptorRequest.context,
                interceptorRequest.baseContext,
                interceptorRequest.mmsInfo,
                interceptorRequest.imageUrl
            )
        }

        // Neither CF nor flagged by shouldRescale: the URL is used as given.
        return interceptorRequest.imageUrl
    }
}
