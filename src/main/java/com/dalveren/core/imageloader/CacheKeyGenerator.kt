/*
 * Declares how string cache keys are made from a config item or an interceptor request.
 */
package com.dalveren.core.imageloader

import app.config2.ConfigItem

interface CacheKeyGenerator {
    fun generateKey(baseContext: ConfigItem): String

    fun generateInterceptorKey(interceptorRequest: InterceptorRequest): String
}
