/*
 * Keeps the MonitorConfig given to setConfig and returns its request info provider. When the
 * config or its provider is null, it returns one lazily built NonProviderInfo shared by all
 * callers.
 */
package com.dalveren.sz.mmsimageloader.utils

import app.imageloader.MonitorConfig
import provider.NonProviderInfo
import imageloaderapi.BaseContextIdResolver as RequestInfoProvider

object CommonUtil {
    private var config: MonitorConfig? = null

    fun setConfig(config: MonitorConfig) {
        this.config = config
    }

    private val nonProviderHolder = lazy { NonProviderInfo() }

    val nonProviderInfo: NonProviderInfo
        get() = nonProviderHolder.value

    fun getRequestInfoProvider(): RequestInfoProvider {
        // The local copy keeps the null check and the read on the same value.
        val local = this.config
        return local?.requestInfoProvider ?: nonProviderInfo
    }
}
