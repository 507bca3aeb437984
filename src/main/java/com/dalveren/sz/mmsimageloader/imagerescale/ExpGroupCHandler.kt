/*
 * Handles experiment group C. The page id for the request's base context is checked against the
 * cloud config's grayscale whitelist and blacklist. Allowed pages use Logic B, and the rest use
 * Logic C.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.core.imageloader.InterceptorRequest
import com.dalveren.sz.mmsimageloader.Cloud.CloudConfig2
import com.dalveren.sz.mmsimageloader.utils.CommonUtil

/**
 * 实验Group C处理器
 * 页面通过灰图白名单/黑名单过滤 → B；否则 → C
 */
class ExpGroupCHandler : ExpGroupHandler() {
    
    override fun buildImageRescaleUrl(interceptorRequest: InterceptorRequest): String {
        val config = CloudConfig2.getConfig()

        val pageName = CommonUtil.getRequestInfoProvider()
            .getPageId(interceptorRequest.baseContext.id)
        // 黑名单优先，白名单命中页面 → B；否则 → C
        val allowed = PageRescaleFilter.isPageAllowed(
            interceptorRequest.baseContext,
            pageName,
            config.grayscaleWhitelistPageSet,
            config.grayscaleBlacklistPageSet,
        )
        if (allowed) {
            return RescaleLogicB.resolveUrl(interceptorRequest)
        } else {
            // Logic C checks the page again against the separate rescale lists, so a page rejected
            // here can still reach Logic B there.
            return RescaleLogicC.resolveUrl(interceptorRequest)
        }
    }
}
