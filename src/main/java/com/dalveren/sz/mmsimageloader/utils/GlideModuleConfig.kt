package com.dalveren.sz.mmsimageloader.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.s_2
import com.dalveren.core.imageloader.ExtraInfo
import com.dalveren.core.imageloader.glide.ApmGlideListener
import com.dalveren.luban.api.image.ImageModuleApi
import app.glide.monitor.GlideMonitor
import app.glide.monitor.ImageLoaderKeys
import java.io.InputStream
import okhttp3.Call

class GlideModuleConfig {
    companion object GlideModuleConfigCompanion {
        /**
         * Fallback keys used only when the ImageLoaderKeys or ImageModuleApi key cannot be read.
         */
        val sourceUrlKey: v3.d_2<String> = v3.d_2.f(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.SOURCE_URL",
            ""
        )

        val extraInfoKey: v3.d_2<ExtraInfo> = v3.d_2.f(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.EXTRA_INFO",
            ExtraInfo()
        )

        val urlKey: v3.d_2<String> = v3.d_2.f(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.URL",
            ""
        )
    }

    @JvmOverloads
    fun createGlideConfig(forceDisableOkHttpCache: Boolean = false): ApmGlideListener {
        return GlideModuleConfigImpl(forceDisableOkHttpCache)
    }

    private class GlideModuleConfigImpl (
        val forceDisableOkHttpCache: Boolean
    ) :ApmGlideListener{
        override fun getStringKeyFactory(): v3.d_2<String> {
            // runCatching keeps a failure to load the monitor key from breaking Glide setup.
            return runCatching { ImageLoaderKeys.sourceUrlCacheKey }
                .getOrDefault(sourceUrlKey)
        }

        override fun getResourceDecoderFactory(): v3.d_2<ExtraInfo> {
            return runCatching { ImageLoaderKeys.extraInfoCacheKey }
                .getOrDefault(extraInfoKey)
        }

        override fun getDiskCacheKeyFactory(): v3.d_2<String> {
            return runCatching { ImageModuleApi.GLIDE_URL }
                .getOrDefault(urlKey)
        }

        override fun configureDiskCache(internal: Boolean, folderName: String) {
            // Failures are swallowed; the call returns normally whether or not the cache was
            // cleared.
            runCatching<kotlin.Unit?> {
                GlideMonitor.clearDiskCache(
                    internal,
                    folderName
                )
            }
        }

        override fun setMemoryCache(memoryCache: x3.i_2?) {
            // A null memoryCache throws on !! and is swallowed, so nothing is registered.
            runCatching<kotlin.Unit?> { GlideMonitor.registerMemoryCache(memoryCache!!) }
        }

        /**
         * forceDisableOkHttpCache comes from createGlideConfig and is fixed for this instance.
         */
        override fun createStreamLoader(client: Call.Factory): z3.o_2<z3.g_2, InputStream> {
            return com.bumptech.glide.integration.okhttp3.a_2
                .a_3(client, forceDisableOkHttpCache)
        }

        override fun registerComponents(
            context: Context,
            glide: Glide,
            registry: Registry
        ) {
        }

        override fun getRequestOptions(): com.bumptech.glide.request.g_2<Any>? {
            return null
        }

        override fun put(
            key: v3.b_2,
            item: s_2<*>?
        ) {
            // 此接口不需要处理
        }

        override fun remove(key: v3.b_2) {
            // 此接口不需要处理
        }
    }
}
