/*
 * Converts MMS info or a URL string into a `Source`, and applies a `Source` to an image request
 * builder; `loadDrawable` starts a drawable request and applies the source to it.
 */
package com.dalveren.react.modules.imageview.bridge

import android.graphics.drawable.Drawable
import com.dalveren.core.imageloader.ImageRequestBuilder2
import com.dalveren.core.imageloader.RequestManager
import com.dalveren.core.imageloader.UrlWithHeaders
import mms.MmsInfo

internal fun <T> ImageRequestBuilder2<T>.applySource(source: Source): ImageRequestBuilder2<T> {
    return when {
        // MMS info takes precedence when both are set; otherwise `url` must be non-null, or the
        // `!!` throws.
        source.mmsInfo != null -> this.setImageInfo(source.mmsInfo.biz, source.mmsInfo.imageId, source.mmsInfo.suffix)
        else -> {
            val urlString: String = source.url!!
            // Headers, when present, travel with the URL in a `UrlWithHeaders` wrapper.
            this.load(if (source.mapHeaders != null) UrlWithHeaders(urlString, source.mapHeaders) else urlString)
        }
    }
}

internal fun RequestManager.loadDrawable(source: Source): ImageRequestBuilder2<Drawable> {
    return this.asDrawable().applySource(source)
}

internal fun MmsInfo?.toSource(): Source? {
    return when {
        // A null `MmsInfo`, a `biz` of 0, or an empty `imageId` yields null instead of a `Source`.
        this != null && this.biz != 0 && this.imageId.isNotEmpty() -> Source.fromMms(this.biz, this.imageId, this.suffix)
        else -> null
    }
}

internal fun String?.toSource(mapHeaders: Map<String, String>? = null): Source? {
    // Null and empty strings both give no `Source`.
    return if (this.isNullOrEmpty()) {
        null
    } else {
        Source.fromUrl(this, mapHeaders)
    }
}
