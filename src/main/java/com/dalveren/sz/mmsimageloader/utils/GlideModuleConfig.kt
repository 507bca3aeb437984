/*
 * Builds the listener that gives Glide its option keys, cache hooks and stream loader for this
 * image loader. createGlideConfig fixes the OkHttp cache flag when the listener is created, and
 * that flag is the only state the private implementation holds. Each option key getter reads the
 * key from the monitor or image module and falls back to a companion key if the read throws. Disk
 * cache clearing and memory cache registration go to GlideMonitor, while component registration,
 * the request listener, put and remove do nothing.
 */
package com.dalveren.sz.mmsimageloader.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.request.RequestListener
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
        val sourceUrlKey: Option<String> = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.SOURCE_URL",
            ""
        )

        /**
         * Its default is one ExtraInfo built when the companion loads, shared by every use of this
         * fallback key.
         */
        val extraInfoKey: Option<ExtraInfo> = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.EXTRA_INFO",
            ExtraInfo()
        )

        /**
         * All three are memory options, so their values stay out of Glide's disk cache key; the
         * string defaults are empty.
         */
        val urlKey: Option<String> = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.URL",
            ""
        )
    }

    /**
     * Java callers also get a no-argument form, which passes false.
     */
    @JvmOverloads
    fun createGlideConfig(forceDisableOkHttpCache: Boolean = false): ApmGlideListener {
        // Each call makes a separate instance, so two configs can carry different flags.
        return GlideModuleConfigImpl(forceDisableOkHttpCache)
    }

    private class GlideModuleConfigImpl (
        val forceDisableOkHttpCache: Boolean
    ) :ApmGlideListener{
        override val sourceUrlKeyOption: Option<String> get() {
            // runCatching keeps a failure to load the monitor key from breaking Glide setup.
            return runCatching { ImageLoaderKeys.sourceUrlCacheKey }
                .getOrDefault(sourceUrlKey)
        }

        /**
         * The getter runs on each access and caches nothing, so the lookup and any fallback happen
         * again on every read.
         */
        override val extraInfoOption: Option<ExtraInfo> get() {
            return runCatching { ImageLoaderKeys.extraInfoCacheKey }
                .getOrDefault(extraInfoKey)
        }

        override val urlOption: Option<String> get() {
            // Unlike the other two keys, this one comes from ImageModuleApi, and urlKey replaces
            // it if that read throws.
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

        override fun setMemoryCache(memoryCache: MemoryCache) {
            // A null memoryCache throws on !! and is swallowed, so nothing is registered.
            runCatching<kotlin.Unit?> { GlideMonitor.registerMemoryCache(memoryCache!!) }
        }

        /**
         * forceDisableOkHttpCache comes from createGlideConfig and is fixed for this instance.
         */
        override fun createStreamLoader(client: Call.Factory): ModelLoaderFactory<GlideUrl, InputStream> {
            // The client and this instance's flag are passed on unchanged, and the result is
            // returned as is.
            return com.bumptech.glide.integration.okhttp3.a_2
                .a_3(client, forceDisableOkHttpCache)
        }

        /**
         * No components are added, so the registry is left as Glide passed it.
         */
        override fun registerComponents(
            context: Context,
            glide: Glide,
            registry: Registry
        ) {
        }

        /**
         * No request listener is supplied.
         */
        override val requestListener: RequestListener<Any>? get() {
            return null
        }

        override fun put(
            key: Key,
            item: Resource<*>?
        ) {
            // 此接口不需要处理
        }

        /**
         * The key may be null here, unlike in put, and neither call touches any cache.
         */
        override fun remove(key: Key?) {
            // 此接口不需要处理
        }
    }
}
