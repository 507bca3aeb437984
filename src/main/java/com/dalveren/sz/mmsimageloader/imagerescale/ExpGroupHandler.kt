package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.core.imageloader.InterceptorRequest

/**
 * 实验Group处理器抽象类
 */
abstract class ExpGroupHandler {
    /**
     * Fixed for every subclass, so it cannot tell handlers apart.
     */
    val handlerName = "ExpGroupHandler"
    /**
     * 构建图片rescale URL
     * @param interceptorRequest 拦截器请求
     * @return 构建后的URL
     */
    abstract fun buildImageRescaleUrl(interceptorRequest: InterceptorRequest): String
}
