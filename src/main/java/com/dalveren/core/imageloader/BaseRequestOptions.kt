/*
 * Holds the options for one image request as nullable fields, where null means the option was
 * never set, and returns the concrete subclass from each chained setter through self(). T is the
 * subclass itself, so the cast in self() gives callers their own type without any override. apply
 * merges another options object into this one field by field: a non-null source value overwrites,
 * a null one leaves the current value, the transformation list is copied and extras are replaced
 * as a whole. The getters hand back the raw values and leave defaults to whatever code runs the
 * request.
 */
package com.dalveren.core.imageloader

import android.graphics.drawable.Drawable
import bw.ImageCacheKey
import imageloader.transform.BitmapTransformation

/**
 * Covers the unchecked cast in self().
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseRequestOptions<T : BaseRequestOptions<T>> {
    private var placeholderId: Int? = null
    private var placeholderDrawable: Drawable? = null

    private var fallbackId: Int? = null
    private var fallbackDrawable: Drawable? = null

    private var errorId: Int? = null // 请求失败占位图
    private var errorDrawable: Drawable? = null

    private var overrideWidth: Int? = null
    private var overrideHeight: Int? = null
    private var sourceWidth: Int? = null
    private var sourceHeight: Int? = null

    /**
     * Starts as false rather than null, and no method here changes it, so apply always copies a
     * value into the target's field.
     */
    private var crossFadeEnabled: Boolean? = false
    private var scaleType: ImageScaleType? = null

    /**
     * Null until the first transform call, or until an apply whose source holds a list.
     */
    private var transformations: ArrayList<BitmapTransformation>? = null

    private var diskCacheStrategy: DiskCacheStrategy? = null
    private var onlyFromCache: Boolean? = null
    private var skipMemoryCache: Boolean? = null
    private var quality: Int? = null
    private var cacheKey: String? = null
    private var signature: String? = null

    private var decodeFormat: DecodeFormat? = null
    private var priority: Priority? = null  // 优先级
    private var retryCount: Int? = null
    private var forceRefresh: Boolean? = null
    private var crossFadeDurationMs: Long? = null

    val extras = ExtraInfo()

    /**
     * Changed only through setRequestListener, which also accepts null, or by apply when the
     * source holds a non-null listener.
     */
    private var requestListener: ImageCacheKey? = null

    fun onlyRetrieveFromCache(onlyFromCache: Boolean): T {
        this.onlyFromCache = onlyFromCache
        return self()
    }

    fun sourceSize(width: Int, height: Int): T {
        sourceWidth = width
        sourceHeight = height
        return self()
    }

    /**
     * Width and height are stored as given, with no check for zero or negative values.
     */
    fun override(width: Int, height: Int): T {
        overrideWidth = width
        overrideHeight = height
        return self()
    }

    /**
     * Clears errorId, so only the drawable remains set and any resource id chosen before is
     * dropped.
     */
    fun error(drawable: Drawable): T {
        errorDrawable = drawable
        errorId = null
        return self()
    }

    /**
     * Setting a drawable clears the resource id, so only one placeholder source is set at a time.
     */
    fun placeholder(drawable: Drawable): T {
        placeholderDrawable = drawable
        placeholderId = null
        return self()
    }

    fun priority(priority: Priority): T{
        this.priority = priority
        return self()
    }

    fun skipMemoryCache(skip : Boolean) : T {
        skipMemoryCache = skip
        return self()
    }

    /**
     * Appends rather than replaces: transform(a) then transform(b, c) leaves [a, b, c], and a call
     * with no arguments still creates an empty list.
     */
    fun transform(vararg transformations: BitmapTransformation): T {
        if (this.transformations == null) {
            this.transformations = ArrayList()
        }
        // The list was created just above when missing, so it is non-null here.
        this.transformations!!.addAll(transformations)
        return self()
    }

    /**
     * Merges rather than resets, so apply cannot unset an option. Example: this has quality 80 and
     * no priority, the source has priority LOW and no quality; afterwards priority is LOW and
     * quality is still 80. Unlike placeholder() and error(), each id and drawable pair is merged
     * separately, so both members of a pair can end up set.
     */
    fun apply(requestOptions: BaseRequestOptions<*>): T {
        requestOptions.placeholderId?.let {
            placeholderId = it
        }
        requestOptions.placeholderDrawable?.let {
            placeholderDrawable = requestOptions.placeholderDrawable
        }

        requestOptions.fallbackId?.let {
            fallbackId = it
        }
        requestOptions.fallbackDrawable?.let {
            fallbackDrawable = requestOptions.fallbackDrawable
        }

        requestOptions.errorId?.let {
            errorId = it
        }
        requestOptions.errorDrawable?.let {
            errorDrawable = requestOptions.errorDrawable
        }

        requestOptions.overrideWidth?.let {
            overrideWidth = it
        }
        requestOptions.overrideHeight?.let {
            overrideHeight = it
        }
        requestOptions.sourceWidth?.let {
            sourceWidth = it
        }
        requestOptions.sourceHeight?.let {
            sourceHeight = it
        }

        requestOptions.crossFadeEnabled?.let {
            crossFadeEnabled = it
        }

        if (requestOptions.scaleType != null) {
            scaleType = requestOptions.scaleType
        }

        requestOptions.diskCacheStrategy?.let {
            diskCacheStrategy = it
        }
        requestOptions.onlyFromCache?.let {
            onlyFromCache = it
        }
        requestOptions.skipMemoryCache?.let {
            skipMemoryCache = it
        }
        requestOptions.quality?.let {
            quality = it
        }

        requestOptions.decodeFormat?.let {
            decodeFormat = it
        }

        // The list is copied, so a later transform call on either object leaves the other as it is.
        requestOptions.transformations?.let {
            transformations = ArrayList(it)
        }

        requestOptions.priority?.let {
            priority = it
        }

        requestOptions.retryCount?.let {
            retryCount = it
        }

        requestOptions.forceRefresh?.let {
            forceRefresh = it
        }


        requestOptions.crossFadeDurationMs?.let{
            crossFadeDurationMs = it
        }

        // Extras follow a different rule: local entries are cleared first, so a key set only on
        // this object is gone after apply, even when the source has no extras.
        extras.clear()
        with(requestOptions.extras) { extras.putAll(this) }

        requestOptions.requestListener?.let {
            requestListener = it
        }

        return self()
    }

    fun centerCrop(): T {
        scaleType = ImageScaleType.CENTER_CROP
        return self()
    }

    fun centerInside(): T {
        scaleType = ImageScaleType.CENTER_INSIDE
        return self()
    }

    fun crossFade(durationMs: Long) : T {
        this.crossFadeDurationMs = durationMs
        return self()
    }

    fun decodeFormat(format: DecodeFormat) : T {
        this.decodeFormat = format
        return self()
    }

    fun diskCacheStrategy(strategy: DiskCacheStrategy): T {
        this.diskCacheStrategy = strategy
        return self()
    }

    /**
     * Takes no argument and only ever stores true.
     */
    fun forceRefresh(): T {
        this.forceRefresh = true
        return self()
    }


    fun fitCenter(): T {
        scaleType = ImageScaleType.FIT_CENTER
        return self()
    }

    /**
     * The cast holds only when T is the runtime class of this, as in class X :
     * BaseRequestOptions<X>; otherwise the erased cast passes here and a ClassCastException can
     * surface where the caller uses the result.
     */
    fun self(): T {
        return this as T
    }

    fun getPlaceholderId() = placeholderId

    fun getPlaceholderDrawable() = placeholderDrawable

    fun getFallbackId() = fallbackId

    fun getFallbackDrawable() = fallbackDrawable

    fun getErrorId() = errorId

    fun getErrorDrawable() = errorDrawable

    fun getOverrideWidth() = overrideWidth

    fun getOverrideHeight() = overrideHeight

    fun getSourceWidth() = sourceWidth

    fun getSourceHeight() = sourceHeight

    fun isCrossFadeEnabled()= crossFadeEnabled

    fun getScaleType() = scaleType

    fun getTransformations() = transformations

    fun getDiskCacheStrategy() = diskCacheStrategy

    fun getOnlyFromCache() = onlyFromCache

    fun getSkipMemoryCache() = skipMemoryCache

    fun getQuality() = quality

    fun getCacheKey() = cacheKey

    fun getSignature() = signature

    fun getDecodeFormat() = decodeFormat

    fun getPriority() = priority

    fun getRetryCount() = retryCount

    fun getForceRefresh() = forceRefresh

    fun getCrossFadeDurationMs() = crossFadeDurationMs

    fun setRequestListener(requestListener : ImageCacheKey?) {
        this.requestListener = requestListener
    }

    fun getRequestListener() : ImageCacheKey? {
        return requestListener
    }
}
