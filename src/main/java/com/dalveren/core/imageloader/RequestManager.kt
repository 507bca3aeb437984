/*
 * Creates image request builders bound to one ConfigItem, Context and ImageEngine, and fixes the
 * resource type each builder produces. The as methods pick Bitmap, Drawable or File through
 * createRequest, and the load methods all start from a Drawable builder. Each call returns a new
 * builder, so options set on one builder do not reach another.
 */
package com.dalveren.core.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.config2.ConfigItem
import app.target.ResourceTarget
import java.io.File

class RequestManager(
    private val baseContext: ConfigItem,
    private val context: Context,
    private val loaderEngine: ImageEngine) {

    /**
     * Source type: Bitmap
     */
    fun asBitmap(): ImageRequestBuilder2<Bitmap> {
        return createRequest(Bitmap::class.java)
    }

    /**
     * Source type: Drawable
     */
    fun asDrawable(): ImageRequestBuilder2<Drawable> {
        return createRequest(Drawable::class.java)
    }

    /**
     * Source type: File
     */
    fun asFile(): ImageRequestBuilder2<File> {
        // File requests skip the memory cache from the start.
        return createRequest(File::class.java)
            .skipMemoryCache(true)
            as ImageRequestBuilder2<File>
    }

    fun <ResourceType> createRequest(resourceClass: Class<ResourceType>): ImageRequestBuilder2<ResourceType> {
        return ImageRequestBuilder2(baseContext, context, loaderEngine, resourceClass)
    }

    /**
     * Passes this manager's Context to the engine along with the target.
     */
    fun clear(target: ResourceTarget<*>) {
        loaderEngine.clearTarget(target, context)
    }

    companion object {
        /**
         * Built lazily on first use and then shared by every downloadOnly call.
         */
        private val DOWNLOAD_ONLY_OPTIONS: RequestOptions by lazy {
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(Priority.LOW)
                .skipMemoryCache(true)
        }
    }

    fun downloadOnly(): ImageRequestBuilder2<File> {
        return asFile().apply(DOWNLOAD_ONLY_OPTIONS)
    }

    fun loadBizImage(bizId: Int, imageId: String, suffix: String?): ImageRequestBuilder2<Drawable> {
        return asDrawable().setImageInfo(bizId, imageId, suffix)
    }

    fun load(model: Any?): ImageRequestBuilder2<Drawable> {
        return asDrawable().load(model)
    }
    fun loadUrl(url: String?): ImageRequestBuilder2<Drawable> {
        return asDrawable().loadUrl(url)
    }
}
