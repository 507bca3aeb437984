/*
 * Starts Glide loads of an image path into a GTouchImageLoadingView, using a target that decides
 * what to do with the result. bindImage ignores null or blank paths, picks FallbackImageTarget for
 * data:image URIs or disabled ratio limits and ResizingImageTarget otherwise, then calls
 * postImageLoad, which posts loadImageOnUi onto UILoop. loadImageOnUi loads from a data URI, an
 * existing local file, or the raw path string, each bounded by the given size, centered inside,
 * and bypassing the memory cache.
 */
package app.imageloader3

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import app.download2.CacheCleaner
import com.bumptech.glide.request.target.ViewTarget as DrawableViewTarget
import com.bumptech.glide.Glide
import com.ixtefen.android.appkit.thread.UILoop
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import java.io.File

@JvmOverloads
fun bindImage(
    context: Context,
    image: GTouchImageLoadingView,
    path: String?,
    disableRatioLimit: Boolean = false
) {
    "onBindImage path: $path"
    if (path.isNullOrBlank()) {
        return
    }

    val maxWidth = CacheCleaner.maxWidth()
    val maxHeight = CacheCleaner.maxHeight()

    val type = if (path.startsWith("data:image") || disableRatioLimit) {
        FallbackImageTarget(image)
    } else {
        // The path is passed in so this target can request the same image again with other bounds.
        ResizingImageTarget(image, path)
    }
    image.disableRatioLimit = disableRatioLimit

    // Width is bounded at 1.5 times CacheCleaner.maxWidth, truncated (720 gives 1080); height uses
    // maxHeight unchanged.
    postImageLoad(context, image, path, type, (maxWidth * 1.5).toInt(), maxHeight)
}

fun postImageLoad(
    context: Context,
    image: GTouchImageLoadingView,
    path: String,
    target: DrawableViewTarget<GTouchImageLoadingView, Drawable>,
    maxWidth: Int,
    maxHeight: Int
) {
    UILoop.getInstance().post({
        loadImageOnUi(image, target, path, context, maxWidth, maxHeight)
    })
}

fun loadImageOnUi(
    image: GTouchImageLoadingView,
    target: DrawableViewTarget<GTouchImageLoadingView, Drawable>,
    path: String,
    context: Context,
    maxWidth: Int,
    maxHeight: Int
) {
    // The view's tag is set to the target before loading starts.
    image.tag = target
    image.showProgress()
    val file = File(path)
    "onBindImage exists: ${file.exists()}"
    if (path.startsWith("data:image")) {
        Glide.with(context).load(Uri.parse(path)).override(maxWidth, maxHeight).centerInside().skipMemoryCache(true).into(target)
    } else {
        // A path that is not an existing local file is handed to Glide as a string, so Glide
        // resolves it itself, for example as a URL.
        if (file.exists()) {
            val builder = Glide
                .with(context)
                .load(file)
                .override(maxWidth, maxHeight)
                .centerInside()
                .skipMemoryCache(true)
            builder.into(target)
        } else {
            val builder = Glide
                .with(context)
                .load(path)
                .override(maxWidth, maxHeight)
                .centerInside()
                .skipMemoryCache(true)


            builder.into(target)
        }
    }
}
