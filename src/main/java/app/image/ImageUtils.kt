/*
 * Small image helpers: the bytes per pixel of a bitmap, a URL string from Glide load models, and
 * the current size of a Glide memory cache that callers must first store in memoryCache.
 */
@file:JvmName("ImageUtils")

package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import java.net.URL
import com.bumptech.glide.load.engine.cache.MemoryCache as ImageCache
import com.bumptech.glide.load.model.GlideUrl as ImageModel

var memoryCache: ImageCache? = null

fun bytesPerPixel(bitmap: Bitmap?): Double {
    if (bitmap == null) {
        return 0.0
    }
    // A null config or one not listed falls to else and gives -1.0; for example, RGB_565 gives
    // 2.0.
    return when (bitmap.config) {
        Bitmap.Config.ALPHA_8 -> {
            1.0
        }
        Bitmap.Config.RGB_565 -> {
            2.0
        }
        Bitmap.Config.ARGB_4444 -> {
            2.0
        }
        Bitmap.Config.ARGB_8888 -> {
            4.0
        }
        Bitmap.Config.RGBA_F16 -> {
            // RGBA_F16 counts 8 bytes only from API 26 up, and gives -1.0 below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                8.0
            } else -1.0
        }
        else -> -1.0
    }
}

fun extractUrl(content: Any?): String? {
    return if (null == content) {
        null
    } else when (content) {
        is ImageModel -> content.toStringUrl()
        is String -> content.toString()
        is Uri -> content.toString()
        is URL -> content.toString()
        else -> null
    }
}

fun getHttpUrl(content: Any?): String? {
    if (content == null) {
        return null
    }
    return extractUrl(content)?.run {
        this.takeIf {
            it.trim().startsWith("http") || it.trim().startsWith("https")
        }
    }
}

fun getCurrentCacheSize(): Long {
    // Gives -1 while memoryCache has not been assigned.
    return memoryCache?.getCurrentSize() ?: -1
}
