package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.core.imageloader.InterceptorRequest
import com.dalveren.sz.mmsimageloader.Cloud.CloudConfig2
import com.dalveren.sz.mmsimageloader.utils.CommonUtil

/**
 * RescaleLogicC - Rescale Logic C
 * <p>
 * Processing strategy:
 * 1. Use PageRescaleFilter.isPageAllowed() with the Logic C whitelist / blacklist to check if page is allowed
 *    - If page is allowed → Execute B processing
 *    - Otherwise → Execute scale only processing
 */
object RescaleLogicC : BaseImageRescale() {
    /**
     * Uses the rescale lists, not the grayscale lists that ExpGroupCHandler checks, so a page can
     * fail one and pass the other.
     */
    fun resolveUrl(interceptorRequest: InterceptorRequest): String {
        val config = CloudConfig2.getConfig()

        // Get current page name
        val pageName: String? = CommonUtil.getRequestInfoProvider()
            .getPageId(interceptorRequest.baseContext.id)
        
        // Check if page is allowed (whitelist / blacklist)
        val isPageAllowed = PageRescaleFilter.isPageAllowed(
            interceptorRequest.baseContext,
            pageName,
            config.rescaleWhitelistPageSet,
            config.rescaleBlacklistPageSet
        )
        
        // Blacklist first, then "*", page name, or "AllRNPages" with the react_context id;
        // anything else goes to scale-only.
        if (isPageAllowed) {
            // Page allowed, execute B processing
            return RescaleLogicB.resolveUrl(interceptorRequest)
        } else {
            // Page not allowed, execute scale only
            return ScaleOnlyRescaleLogic.resolveUrl(interceptorRequest)
        }
    }
}
