/*
 * Lazily creates one GlideModuleConfig on first access and returns that same one afterwards.
 */
package com.dalveren.sz.mmsimageloader.utils

object ImageLoaderInitHelper {
    private val glideInfoHolder = lazy { GlideModuleConfig() }

    @JvmStatic
    fun getGlideInfo(): GlideModuleConfig {
        return glideInfoHolder.value
    }
}
