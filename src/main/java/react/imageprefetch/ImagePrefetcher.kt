/*
 * Chooses between the registered prefetch handler and the caller's default loading path for an
 * RNImageView image. prefetch builds a PrefetchConfig from the source URI, the requested size and
 * an on-screen check. It then hands the config to the handler together with a PrefetchCallback
 * that carries the view, the source and the success lambdas. The default strategy runs only when
 * the handler or the source is missing, or when the handler returns false.
 */
package react.imageprefetch

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import com.dalveren.react.modules.imageview.ImageSource
import com.dalveren.react.modules.imageview.RNImageView
import com.dalveren.react.modules.imageview.util.UriSchemeUtils

object ImagePrefetcher {
    internal fun prefetch(
        imageView: RNImageView?,
        imageSource: ImageSource?,
        imageWidth: Int,
        imageHeight: Int,
        defaultLoadStrategy: () -> Unit, // 不使用预取时的降级策略
        prefetchSuccess: (Drawable) -> Unit, // 预取成功
        prefetchSuccessOrigin: (Drawable) -> Unit, // 预取成功加载原图
    ) {
        // The handler is read from the shared holder on every call; null skips prefetch.
        val reactPrefetchHandler = PrefetchHandlerHolder.getInstance().handler
        var prefetchTryResult = false
        if (reactPrefetchHandler != null && imageSource != null) {
            val isLocalFile = UriSchemeUtils.isFileUri(imageSource.uri)
            // A null view counts as not visible and also puts a null context into the config.
            val isViewVisible = if (imageView != null) isViewVisible(imageView) else false
            val config = PrefetchConfig(
                imageView?.context,
                imageSource.uri?.toString(),
                imageWidth,
                imageHeight,
                isViewVisible
            )
            prefetchTryResult = reactPrefetchHandler.tryPrefetch(
                config,
                PrefetchCallback(
                    isLocalFile,
                    isViewVisible,
                    defaultLoadStrategy,
                    imageSource,
                    prefetchSuccess,
                    imageView,
                    prefetchSuccessOrigin
                )
            )
        }
        // When the result is true, nothing here loads the image. Both messages go to
        // PrefetchLog.log, which discards them.
        if (prefetchTryResult) {
            PrefetchLog.log(PrefetchLog.tag, "prefetch return: true")
        } else {
            PrefetchLog.log(PrefetchLog.tag, "prefetch return: false")
            defaultLoadStrategy()
        }
    }

    /**
     * A view counts as visible only when it is shown, has a non-empty global visible rect, and
     * that rect meets the system display. For example, a rect from (0, 2000) to (100, 2100) on a
     * 1080 by 1920 display returns false.
     */
    private fun isViewVisible(view: View): Boolean {
        if (!view.isShown) {
            return false
        }
        val currentViewRect = Rect()
        val isPartiallyOrFullyVisible = view.getGlobalVisibleRect(currentViewRect)
        val w = Resources.getSystem().displayMetrics.widthPixels
        val h = Resources.getSystem().displayMetrics.heightPixels
        val screen = Rect(0, 0, w, h)
        val intersect = Rect.intersects(currentViewRect, screen)
        if (!isPartiallyOrFullyVisible || !intersect) {
            return false
        }
        return true
    }

    // 交给预取处理器的回调，持有加载图片所需的参数
    private class PrefetchCallback(
        val isLocalFile: Boolean,
        val isViewVisible: Boolean,
        val defaultLoadStrategy: () -> Unit,
        val imageSource: ImageSource,
        val prefetchSuccess: (Drawable) -> Unit,
        val imageView: RNImageView?,
        val prefetchSuccessOrigin: (Drawable) -> Unit,
    ) : FolderMapHolder
}
