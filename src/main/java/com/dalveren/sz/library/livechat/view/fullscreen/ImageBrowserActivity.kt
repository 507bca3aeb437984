/*
 * Full-screen activity that reads a starting index and a MediaData list from intent extras and
 * closes at once if the list is missing or empty. Otherwise it shows an ImageBrowserView as its
 * content. On back press it returns RESULT_OK with that view's result intent, and on destroy it
 * asks the view to release video playback.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.dalveren.sz.library.livechat.model.MediaData

class ImageBrowserActivity : FragmentActivity() {

    private var browserView: ImageBrowserView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Falls back to 0 when there are no extras; the index is not range-checked here, and
        // ImageBrowserView only reads the item at that index when it lies inside the list.
        val idx = intent.extras?.getInt("curIndex") ?: 0
        val mediaList = intent.extras?.getParcelableArrayList<MediaData>("media")
        if (mediaList.isNullOrEmpty()) {
            finish()
            return
        }
        // mediaList is known to be non-empty here, so browserView is set whenever setContentView
        // runs.
        browserView = mediaList?.let { ImageBrowserView(this, idx, it) }
        setContentView(browserView)
    }

    // Ignores requested orientations and always follows the user's preference.
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
    }

    override fun onDestroy() {
        super.onDestroy()
        browserView?.releaseVideo()
    }

    override fun onBackPressed() {
        // This mirrors the view's own back button, so both paths return the same result intent.
        setResult(RESULT_OK, browserView?.buildResultIntent())
        finish()
    }
}
