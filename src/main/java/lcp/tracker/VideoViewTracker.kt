/*
 * Decides whether a SurfaceView or TextureView counts as loaded: a recorded load time decides when
 * present, and otherwise the view counts once its surface (SurfaceView) or surface texture
 * (TextureView) is non-null.
 */
package lcp.tracker

import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lcp.LcpHelper
import com.dalveren.luban.common.lcp.ViewInfo
import com.dalveren.luban.common.lcp.ViewType

open class VideoViewTracker(
    private val tag: String
) : ViewTracker(tag) {
    override var viewType = ViewType.VIDEO

    override fun isLoaded(viewInfo: ViewInfo): Boolean {
        if (!matchesView(viewInfo.view)) return false

        // A recorded time of 0 or less returns false without checking any surface.
        var timeOfViewLoaded = LcpHelper.getTimeOfViewLoaded(viewInfo.view)
        if (timeOfViewLoaded != null) {
            LLog.log(tag, "view:${viewInfo.view} loadTime:$timeOfViewLoaded")
            if (timeOfViewLoaded > 0) {
                return true
            }
        } else if (viewInfo.view is SurfaceView) {
            LLog.log(tag, "view:${viewInfo.view} no load time, surface:${viewInfo.view.holder.surface}")
            // if video not play, the surface will be null
            if (viewInfo.view.holder.surface != null) {
                return true
            }
        } else if (viewInfo.view is TextureView) {
            // A TextureView has no SurfaceHolder, so its surfaceTexture is checked instead.
            LLog.log(tag, "view:${viewInfo.view} no load time, surface:${viewInfo.view.surfaceTexture}")
            // if video not play, the surface will be null
            if (viewInfo.view.surfaceTexture != null) {
                return true
            }
        }
        return false
    }

    override fun matchesView(view: View): Boolean {
        return isSurfaceOrTexture(view)
    }

    /**
     * A VideoView matches here because it extends SurfaceView.
     */
    private fun isSurfaceOrTexture(view: View) = (view is SurfaceView || view is TextureView)
}
