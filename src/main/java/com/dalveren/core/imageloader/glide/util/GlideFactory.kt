package com.dalveren.core.imageloader.glide.util

import android.content.Context
import app.config2.ConfigItem
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.GlideInstances
import com.bumptech.glide.integration.okhttp3.a_2
import com.bumptech.glide.request.RequestOptions
import com.dalveren.core.imageloader.DecodeFormat
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.ImageLoaderConfig2
import com.dalveren.core.imageloader.LoaderDrawable
import com.dalveren.core.imageloader.LoaderSettings
import com.dalveren.core.imageloader.glide.ApmGlideListener
import com.dalveren.core.imageloader.glide.SharedInstances
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.imageloader2.ByteBufferLoaderFactoryProvider
import app.imageloader2.LoaderWrapper
import app.imagecache.ListenerMemoryCache
import com.bumptech.glide.load.model.GlideUrl
import app.imageloader.gif.GifToImageTranscoder
import java.io.InputStream
import java.nio.ByteBuffer

object GlideFactory {

    /**
     * Build a customized [Glide] instance.
     * @param appContext application context.
     * @param apmGlideListener optional [ApmGlideListener] that is told about the cache setup and supplies the stream loader.
     * @param config [ImageLoaderConfig2] whose values take precedence over the shared defaults.
     * @param baseContext [ConfigItem] used to differentiate glide instances.
     */
    fun buildGlide(
        appContext: Context,
        apmGlideListener: ApmGlideListener?,
        config: ImageLoaderConfig2?,
        baseContext: ConfigItem?
    ): Glide {
        val builder = GlideBuilder()

        // Instance id, falling back to the default one
        val instanceId = baseContext?.id ?: "glide_default_id"
        // Without a ConfigItem every instance shares the id "glide_default_id".
        GlideInstances.instanceId(builder, instanceId)

        // Add the global request listener from ApmGlideListener
        apmGlideListener?.requestListener?.let { listener ->
            builder.addGlobalRequestListener(listener)
        }

        // Setup disk cache executor; the config value is read but the shared executor is used
        config?.diskCacheExecutor
        // Executors always come from SharedInstances, so all instances share threads whatever the
        // config holds.
        builder.setDiskCacheExecutor(SharedInstances.obtain(appContext, apmGlideListener).defaultDiskCacheExecutor)

        // Setup source executor; the config value is read but the shared executor is used
        config?.sourceCacheExecutor
        builder.setSourceExecutor(SharedInstances.obtain(appContext, apmGlideListener).defaultSourceExecutor)

        // Initialize RequestOptions
        var requestOptions: RequestOptions? = null

        // Configure disk cache if specified
        val diskCacheInfo = config?.diskCacheInfo
        if (diskCacheInfo != null) {
            // Name precedence: explicit name, then one suffixed with the ConfigItem id, then the
            // plain default.
            val diskCacheName = diskCacheInfo.diskCacheName
                ?: baseContext?.let { "image_manager_disk_cache_${it.id}" }
                ?: "image_manager_disk_cache"

            // A separate disk cache directory per name keeps instances from overwriting each
            // other's entries.
            builder.setDiskCache(InternalCacheDiskCacheFactory(appContext, diskCacheName, diskCacheInfo.diskCacheSize))
            apmGlideListener?.configureDiskCache(true, diskCacheName)
        } else {
            builder.setDiskCache(SharedInstances.obtain(appContext, apmGlideListener).defaultInternalCacheDiskCacheFactory)
            // The reported name comes from the global ImageLoader config, which may differ from
            // the shared factory's actual directory.
            apmGlideListener?.configureDiskCache(true, ImageLoader.config?.diskCacheInfo?.diskCacheName ?: "image_manager_disk_cache")
        }

        // Configure memory cache if specified
        config?.memoryCacheSize?.let { size ->
            val memoryCache = ListenerMemoryCache(size, apmGlideListener)
            // The listener is given the same memory cache object the builder uses, so its view
            // matches what Glide stores.
            apmGlideListener?.setMemoryCache(memoryCache)
            builder.setMemoryCache(memoryCache)
        } ?: run {
            val memoryCache = SharedInstances.obtain(appContext, apmGlideListener).defaultMemoryCache
            apmGlideListener?.setMemoryCache(memoryCache)
            builder.setMemoryCache(memoryCache)
        }

        // Forward the optional flag to the builder
        config?.isActiveResourceRetentionAllowed?.let {
            builder.setIsActiveResourceRetentionAllowed(it)
        }

        // Set default decode format
        val decodeFormat = config?.decodeFormat ?: SharedInstances.obtain(appContext, apmGlideListener).decodeFormat
        // Null here leaves Glide's own default format in place.
        if (decodeFormat != null) {
            requestOptions = RequestOptions()
            when (decodeFormat) {
                DecodeFormat.PREFER_RGB_565 ->
                    requestOptions.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)

                DecodeFormat.PREFER_ARGB_8888 ->
                    requestOptions.format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
            }
        }

        // Apply the configured or shared value through timeout
        val timeoutMs: Long? = config?.networkTimeoutMs ?: SharedInstances.obtain(
            appContext,
            apmGlideListener
        ).networkTimeoutMs

        // The value read from networkTimeoutMs or the shared networkTimeoutMs is truncated to Int before
        // being passed to timeout.
        if (timeoutMs != null) {
            // Created here if no decode format was set, so timeout is applied even without a format.
            if (requestOptions == null) {
                requestOptions = RequestOptions()
            }
            requestOptions.timeout(timeoutMs.toInt())
        }

        // Apply request options
        requestOptions?.let { builder.setDefaultRequestOptions(it) }

        // Setup executors and pools from shared instances
        builder.setAnimationExecutor(SharedInstances.obtain(appContext, apmGlideListener).defaultAnimationExecutor)
        // Bitmap and array pools are shared across instances built here.
        builder.setBitmapPool(SharedInstances.obtain(appContext, apmGlideListener).defaultBitmapPool)
        builder.setArrayPool(SharedInstances.obtain(appContext, apmGlideListener).defaultArrayPool)

        // Create the Glide instance
        val glide = GlideInstances.newInstance(appContext, builder)
        // Register components with the listener if provided
        apmGlideListener?.registerComponents(
            glide.context,
            glide,
            glide.registry
        )

        // Setup OkHttp client if provided
        val client = config?.okHttpClient ?: SharedInstances.obtain(
            appContext, apmGlideListener
        ).okHttpClient

        // With no client from config or shared instances, no InputStream loader for GlideUrl is
        // registered here.
        client?.let {
            // If we have a client and ApmGlideListener, create the loader directly
            if (apmGlideListener != null) {
                // The listener's loader replaces the OkHttp factory so it can observe requests;
                // registration happens after newInstance because it needs the built registry.
                glide.registry.replace(
                    GlideUrl::class.java, InputStream::class.java,
                    apmGlideListener.createStreamLoader(client))
            } else {
                // Otherwise, use the OkHttp loader factory
                glide.registry.replace(
                    GlideUrl::class.java, InputStream::class.java,
                    a_2.a_3(client, LoaderSettings.isEnabled()))
            }
        }

        // Register custom model loaders
        glide.registry.append(
            LoaderWrapper::class.java, ByteBuffer::class.java,
            ByteBufferLoaderFactoryProvider())

        // Register transcoders
        glide.registry.register(
            GifDrawable::class.java, LoaderDrawable::class.java,
            GifToImageTranscoder())

        // Each call builds a new Glide; callers must keep and reuse it rather than calling this
        // per request.
        return glide
    }

}
