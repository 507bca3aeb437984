/*
 * Extends MemoryCacheCallback, so one object both feeds the Glide setup with option keys, a
 * request listener and loader components and receives memory cache put and remove calls.
 * SharedInstances hands it, possibly null, to ListenerMemoryCache and to GlideFactory.
 */
package com.dalveren.core.imageloader.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.request.RequestListener
import com.dalveren.core.imageloader.ExtraInfo
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import okhttp3.Call
import java.io.InputStream

/**
 * Supplies the key options, request listener and components that the Glide setup draws on, and
 * receives its memory cache calls.
 */
interface ApmGlideListener : MemoryCacheCallback {
    val sourceUrlKeyOption: Option<String>
    val urlOption: Option<String>
    val extraInfoOption: Option<ExtraInfo>
    /**
     * Nullable, so an implementation may supply no request listener at all.
     */
    val requestListener: RequestListener<Any>?

    fun configureDiskCache(internal: Boolean, folderName: String)

    fun setMemoryCache(memoryCache: MemoryCache)

    /**
     * Builds the factory that turns a GlideUrl into an InputStream using the given OkHttp
     * Call.Factory.
     */
    fun createStreamLoader(
        client: Call.Factory
    ): ModelLoaderFactory<GlideUrl, InputStream>

    fun registerComponents(context: Context, glide: Glide, registry: Registry)

}
