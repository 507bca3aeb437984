/*
 * Turns a media-browser request into a launch of the full-screen ImageBrowserActivity and reports
 * what comes back to a callback. launch stores the callback and checks the request. It then maps
 * each item to an image or video MediaData and starts the activity for a result, passing the
 * current index and the list. The host must forward its onActivityResult here. A matching result
 * becomes a playback response. The stored listener is shared state, so replies go only to the
 * caller of the latest launch.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.fullscreenimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import activityutil.ActivityUtils
import com.dalveren.sz.library.livechat.model.MediaData
import com.dalveren.sz.library.livechat.view.fullscreen.ImageBrowserActivity
import mediabrowser.MediaBrowserBridge
import app.mediabrowser.MediaBrowserCallback
import app.mediabrowser.MediaBrowserRequest
import app.mediabrowser.MediaBrowserResponse

class DefaultFullScreenProvider(
    private val context: Context,
): MediaBrowserBridge {
    private var listener: MediaBrowserCallback? = null

    override fun launch(
        activity: Activity,
        data: MediaBrowserRequest,
        listener: MediaBrowserCallback
    ) {
        // Stored before validation so that the error responses from the checks below reach this
        // caller.
        this.listener = listener

        if (!data.hasMediaList) {
            return notifyError(ERROR_LOAD)
        }

        if (!data.isMediaTypeConsistent()) {
            return notifyError(ERROR_NO_MEDIA)
        }

        val medias = ArrayList<MediaData>()
        data.mediaList!!.forEach {
            if (it.isVideo) {
                // Video items always pass 0 as the third argument, and an empty string when
                // trackingData is null.
                val media = MediaData.newVideoData(
                    it.imageUrl,
                    it.mediaUrl,
                    0,
                    it.curTime,
                    it.trackingData?.toString() ?: ""
                )
                medias.add(media)
            } else {
                val media = MediaData.newImageData(it.imageUrl)
                medias.add(media)
            }
        }

        // If the activity cannot be converted, nothing is started and the listener gets no
        // response.
        ActivityUtils.toComponentActivity(activity)?.let {
            val intent = Intent(context, ImageBrowserActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("curIndex", data.currentIndex)
            // A new ArrayList copy is put in the bundle, so later changes to medias do not affect
            // the extras.
            bundle.putParcelableArrayList("media", ArrayList(medias))
            intent.putExtras(bundle)
            it.startActivityForResult(intent, REQUEST_CODE_FULLSCREEN)
        }
    }

    fun notifyPlayback(
        index: Int,
        isPlaying: Boolean,
        curTime: Int,
        isMuted: Boolean
    ) {
        // When createSuccess returns null, the listener is not notified at all.
        val response = MediaBrowserResponse.createSuccess(index, isPlaying, curTime, isMuted) ?: return
        listener?.onResponse(response)
    }

    fun notifyError(code: Int) {
        // Only ERROR_LOAD and ERROR_NO_MEDIA produce a response; any other code sends nothing.
        when (code) {
            ERROR_LOAD -> listener?.onResponse(MediaBrowserResponse.createEmptyListError())
            ERROR_NO_MEDIA -> listener?.onResponse(MediaBrowserResponse.createWrongTypeError())
        }
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_FULLSCREEN) {
            if (resultCode == Activity.RESULT_OK) {
                // data!! requires RESULT_OK to carry an Intent; missing extras fall back to index
                // 0, not playing, time 0 and muted.
                notifyPlayback(
                    index = data!!.getIntExtra("index", 0),
                    isPlaying = data.getBooleanExtra("isPlaying", false),
                    curTime = data.getIntExtra("curTime", 0),
                    isMuted = data.getBooleanExtra("isMuted", true)
                )
            } else {
                notifyError(ERROR_RESPONSE)
            }
        }
    }

    companion object {
        /**
         * Identifies this viewer's result in onActivityResult; other request codes are ignored
         * there.
         */
        const val REQUEST_CODE_FULLSCREEN = 81
        const val ERROR_LOAD = 0
        const val ERROR_NO_MEDIA = 1
        const val ERROR_RESPONSE = 2
    }
}
