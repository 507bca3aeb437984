/*
 * Full-screen media pager that inflates a browser, a back button and a page indicator, and feeds
 * the given MediaData list to the browser through an inner adapter. Page show and hide events move
 * the indicator's active dot, and video top-bar events show or hide the back button. The
 * video-mode flag and any restored video state are used once, by the next bindVideo call, and then
 * cleared. Instance state is a Bundle holding the selected position, the parent state and the
 * video view's own state. The result intent reports the selected index and, when a video view is
 * found, extra playback fields.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.ixtefen.android.uikit.image.browser.GImageBrowserView
import com.ixtefen.android.uikit.image.helper.GTouchViewPager
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import com.dalveren.sz.library.livechat.model.MediaData
import app.imageloader3.bindImage
import listener.TopBarStatusListener
import resources.LayoutIds
import resources.ViewIds
import utils.ActivityUtils
import video.viewer.MediaBrowserAdapter
import video.viewer.VideoViewer

class ImageBrowserView: FrameLayout {
    private var browser: GImageBrowserView? = null
    private var backButton: ImageButton? = null
    private var pageIndicator: PageIndicatorView? = null
    /**
     * Set in initViews when the starting item's isComplete is true. It is cleared after the first
     * bindVideo, so only that first bound video gets the autoplay-with-duration call.
     */
    private var videoMode = false
    /**
     * Filled by onRestoreInstanceState and applied to the next video the adapter binds, then set
     * back to null.
     */
    private var savedVideoState: Parcelable? = null

    private var mediaList: List<MediaData>? = null
    private var currentIndex = 0

    /**
     * This constructor leaves mediaList null and never calls initViews, so a view built this way
     * stays empty.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr)
    /**
     * The fields are assigned before initViews because it reads both mediaList and currentIndex.
     */
    constructor(context: Context, index: Int, mediaList: List<MediaData>): this(context) {
        this.mediaList = mediaList
        this.currentIndex = index
        initViews()
    }

    private fun initViews() {
        // The views looked up below come from this layout; if an id is missing, the field stays
        // null and every later safe call on it is skipped.
        View.inflate(context, LayoutIds.view_image_browser, this)

        browser = findViewById(ViewIds.browser)
        backButton = findViewById(ViewIds.back_button)
        pageIndicator = findViewById(ViewIds.page_indicator)

        backButton?.setOnClickListener(this::onBackButtonClick)

        browser?.setBackgroundColor(Color.BLACK)
        browser?.setAdapter(ImageBrowserAdapter())
        browser?.notifyDataSetChanged()
        // The adapter is set and notified before the selection so that the index refers to loaded
        // items.
        browser?.selectedIndex = currentIndex

        // One dot per item, with the starting dot shown active and the row hidden for a single
        // item. For example, 3 items at index 1 gives three dots with the second one white.
        val mediaCount = mediaList?.size ?: 0
        pageIndicator?.setIndicators(mediaCount)
        pageIndicator?.setPageActive(currentIndex, true)
        pageIndicator?.visibility = if (mediaCount > 1) View.VISIBLE else View.GONE

        // The bounds check keeps get from throwing on an out-of-range starting index.
        if (mediaCount > 0 && currentIndex >= 0 && currentIndex < mediaCount) {
            val currentMedia = mediaList?.get(currentIndex)
            if(currentMedia?.isComplete == true) {
                videoMode = true
            }
        }
    }

    private fun onBackButtonClick(view: View?) {
        // If no activity can be found from the clicked view, the click does nothing.
        view?.let { ActivityUtils.findActivity(view) }?.apply {
            setResult(Activity.RESULT_OK, buildResultIntent())
            finish()
        }
    }

    fun buildResultIntent(): Intent = Intent().apply {
        // Report the selected position of the browser.
        putExtra("index", browser?.selectedIndex)

        // Attempt to retrieve the video view. If it exists, we know that this is a video.
        findVideoView()?.let {
            // These three extras have fixed values; only whether a video view exists decides if
            // they are added.
            putExtra("isPlaying", false)
            putExtra("curTime", 0)
            putExtra("isMuted", false)
        }
    }

    /**
     * Unwraps the Bundle written by onSaveInstanceState (keys "super", "pos", "video") and passes
     * only the parent's state on to FrameLayout. Any other state type goes to the parent
     * unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(
            if (state is Bundle) {
                val superState = state.getParcelable<Parcelable>("super")
                browser?.selectedIndex = state.getInt("pos")
                savedVideoState = state.getParcelable("video")
                superState
            } else {
                state
            }
        )
    }

    /**
     * Wraps the parent state so that onRestoreInstanceState can split it out again under the same
     * keys.
     */
    override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()
        browser?.let { state.putInt("pos", it.selectedIndex) }
        state.putParcelable("super", super.onSaveInstanceState())
        findVideoView()?.let {
            state.putParcelable("video", it.onSaveInstanceState())
        }
        return state
    }

    /**
     * Treats the browser's first child as a GTouchViewPager; a child of any other type makes the
     * cast throw. It finds the page that bindVideo tagged.
     */
    private fun findVideoView(): VideoViewer? =
        (browser?.getChildAt(0) as GTouchViewPager?)?.findViewWithTag("video_view")

    fun releaseVideo() {
        findVideoView()?.release()
    }

    /**
     * Inner class so that it can read and clear the view's mediaList, videoMode, savedVideoState
     * and child views.
     */
    private inner class ImageBrowserAdapter : MediaBrowserAdapter() {
        override fun loadItems(): List<MediaData>? = mediaList

        override fun bindImage(imageView: GTouchImageLoadingView, path: String?, position: Int) {
            bindImage(context, imageView, path, false)
        }

        override fun bindVideo(videoView: VideoViewer?, media: MediaData?, position: Int) {
            // This tag is what findVideoView searches for.
            videoView?.setTag("video_view")
            videoView?.setTopBarStatusListener(ButtonVisibilityListener())
            if (videoMode) {
                // The duration is multiplied by 1000 and truncated, so 12.5 becomes 12500; a
                // missing duration becomes 0.
                videoView?.initializeUrlAndPlay(media?.path ?: "", true, ((media?.duration ?: 0.0) * 1000).toInt())
            } else {
                videoView?.initializeUrlAndPlay(media?.path ?: "", false)
            }
            // Applied after initialization so that the restored state is not overwritten by it.
            savedVideoState?.let { videoView?.onRestoreInstanceState(it) }
            savedVideoState = null
            videoMode = false
        }

        override fun onViewShow(imageView: View?, overlay: View?, pos: Int) {
            super.onViewShow(imageView, overlay, pos)
            pageIndicator?.setPageActive(pos, true)
            backButton?.visibility = View.VISIBLE
        }

        /**
         * The back button is made visible on both show and hide; only the video top-bar listener
         * hides it.
         */
        override fun onViewHide(imageView: View?, overlay: View?, pos: Int) {
            super.onViewHide(imageView, overlay, pos)
            pageIndicator?.setPageActive(pos, false)
            backButton?.visibility = View.VISIBLE
        }

        override fun onViewDestroy(imageView: View?, overlay: View?, pos: Int) {
            super.onViewDestroy(imageView, overlay, pos)
            // Resets the tag only on destroyed views of items whose isComplete is false.
            mediaList?.get(pos)?.let {
                if (!it.isComplete) {
                    imageView?.tag = ""
                }
            }
        }

        override fun getOverlayView(context: Context?, pos: Int): View? = null

        /**
         * Mirrors the video player's top-bar visibility onto the back button.
         */
        private inner class ButtonVisibilityListener : TopBarStatusListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                backButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
