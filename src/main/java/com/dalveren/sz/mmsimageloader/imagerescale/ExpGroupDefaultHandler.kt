/*
 * Control group handler that sends every request straight to RescaleLogicC, with no page check at
 * this level.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.core.imageloader.InterceptorRequest

/**
 * 实验Group Default处理器（对照组）
 * 对照组直接走 Logic C
 */
class ExpGroupDefaultHandler : ExpGroupHandler() {
    
    override fun buildImageRescaleUrl(interceptorRequest: InterceptorRequest): String {
        return RescaleLogicC.resolveUrl(interceptorRequest)
    }
}
