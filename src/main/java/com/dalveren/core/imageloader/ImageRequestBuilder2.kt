/*
 * Collects the settings for one image load through chained calls, each returning this builder,
 * then turns them into a read-only Request. Options kept by BaseRequestOptions are read back
 * through its getters. The source, listeners, thumbnail, cache key and the extra size, cache,
 * timeout and rotation fields are held here. buildRequest takes a snapshot when it runs, building
 * any thumbnail builder recursively. submit, into and intoTarget each build a fresh Request and
 * pass it to ImageEngine for a direct fetch, an ImageView or a ResourceTarget.
 */
package com.dalveren.core.imageloader

import android.content.Context
import android.widget.ImageView
import app.config2.ConfigItem
import app.target.ResourceTarget
import bw.ImageCacheKey

class ImageRequestBuilder2<TranscodeType> (val baseContext: ConfigItem, val context: Context, val engine: ImageEngine, val transcodeClass: Class<TranscodeType>): BaseRequestOptions<ImageRequestBuilder2<TranscodeType>>() {

    /**
     * Passed to Request as both originalSource and finalSource and may be null; whichever of load,
     * loadUrl or setSource is called last sets it.
     */
    var source: Any? = null

    /**
     * Rebuilt through its own buildRequest each time this builder builds, so a chain of thumbnail
     * builders must end in one that has no thumbnail.
     */
    var thumbnailRequest: ImageRequestBuilder2<TranscodeType>? = null

    /**
     * Created on the first add; if no listener is ever added, Request receives null rather than an
     * empty list.
     */
    var legacyRequestListeners: ArrayList<LegacyRequestListener<TranscodeType>>? = null

    var requestListenerV2s: ArrayList<RequestListenerV2<TranscodeType>>? = null

    /**
     * This builder has no adder for this list, so it stays null unless it is assigned directly.
     */
    var trackingRequestListeners: ArrayList<TrackingRequestListener<TranscodeType>>? = null

    var modelLoader: DataFetcher<*>? = null

    // Request fields this options base has no setter for: unset (null) unless set here.
    var optimalHeight: Int? = null
    var optimalWidth: Int? = null
    var skipOptimalSize: Boolean? = null
    var timeoutMs: Int? = null
    var diskCacheChoice: String? = null
    var memoryCacheChoice: String? = null
    var rotationDegrees: Int? = null
    var dontAnimate: Boolean? = null
    var mmsInfo: ImageCacheKey? = null

    fun mmsInfo(info: ImageCacheKey): ImageRequestBuilder2<TranscodeType> {
        mmsInfo = info
        return this
    }

    @Deprecated(message = "Use [addListenerV2] instead.")
    fun addLegacyListener(requestListener: LegacyRequestListener<TranscodeType>): ImageRequestBuilder2<TranscodeType> {
        if (legacyRequestListeners == null){
            legacyRequestListeners = ArrayList();
        }
        legacyRequestListeners!!.add(requestListener)
        return this
    }

    fun addListenerV2(requestListener: RequestListenerV2<TranscodeType>): ImageRequestBuilder2<TranscodeType>{
        if (requestListenerV2s == null){
            requestListenerV2s = ArrayList();
        }
        requestListenerV2s!!.add(requestListener)
        return this;
    }

    /**
     * Each call makes a new Request from the current values, with errorSource always null, so
     * later changes to the builder take effect only through another call.
     */
    fun buildRequest(): Request<TranscodeType>{
        return Request(baseContext, context, transcodeClass, source,
            source, null, modelLoader, thumbnailRequest?.buildRequest(), getErrorId(), getErrorDrawable(), getFallbackId(), getFallbackDrawable(),
            getPlaceholderId(), getPlaceholderDrawable(), getOverrideHeight(), getOverrideWidth(), optimalHeight, optimalWidth, skipOptimalSize,
            getScaleType(), getTransformations(), getDiskCacheStrategy(), getOnlyFromCache(), getSkipMemoryCache(),
            timeoutMs, diskCacheChoice, memoryCacheChoice, getDecodeFormat(), rotationDegrees, dontAnimate, getCrossFadeDurationMs(),
            getPriority(), legacyRequestListeners, requestListenerV2s, trackingRequestListeners, extras, mmsInfo)
    }

    fun submit(): TranscodeType{
        return engine.fetch(buildRequest())
    }

    fun into(imageView: ImageView){
        engine.loadIntoView(imageView, buildRequest())
    }

    fun intoTarget(target: ResourceTarget<TranscodeType>){
        engine.loadIntoTarget(target, buildRequest())
    }

    /**
     * Replaces any earlier mmsInfo with a key built from these three values.
     */
    fun setImageInfo(bizId: Int, imageId: String, suffix: String?): ImageRequestBuilder2<TranscodeType> {
        mmsInfo(ImageCacheKey(bizId, imageId, suffix))
        return this
    }

    fun load(model: Any?): ImageRequestBuilder2<TranscodeType>{
        return setSource(model);
    }

    fun loadUrl(url: String?): ImageRequestBuilder2<TranscodeType>{
        return setSource(url);
    }

    fun setSource(source: Any?) : ImageRequestBuilder2<TranscodeType>{
        this.source = source
        return this
    }

    fun setThumbnailRequest(thumbnailRequest: ImageRequestBuilder2<TranscodeType>): ImageRequestBuilder2<TranscodeType>{
        this.thumbnailRequest = thumbnailRequest;
        return this;
    }


}
