/*
 * Runs a media selection for React Native as one suspending call. selectMedia launches the picker
 * through PickPhotoHelper and keeps the continuation; the host must forward onActivityResult so
 * the result reaches onMediaSelected. That step copies each URI into app storage on the IO
 * dispatcher. It keeps images and videos that MediaHelper accepts as HEVC, shows a toast for other
 * videos, and resumes the continuation on the main thread with the list.
 */
package com.dalveren.sz.library.mediabridge.bridge.react

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.sysalia.data.SSZMediaEditData
import java.io.File
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.util2.MediaHelper
import app.resources3.StringResources

class RNMediaSelectModuleHelper(val activity: Activity?) : ReactBaseModuleHelper() {

    // Resumed with the selected media once the picker result arrives
    private var pendingContinuation: Continuation<ArrayList<SSZMediaEditData>?>? = null

    /**
     * An extension the MIME map does not know gives null, so isVideoFile treats the file as not a
     * video.
     */
    private fun getMimeType(filePath: String): String? {
        val extension = File(filePath).extension
        val mime = MimeTypeMap.getSingleton()
        return mime.getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
    }

    private fun isVideoFile(filePath: String): Boolean {
        val mimeType = getMimeType(filePath)
        return mimeType?.startsWith("video") == true
    }

    /**
     * Resumes with null at once when there is no activity or the picker fails to launch; otherwise
     * it stays suspended until onMediaSelected resumes it.
     */
    suspend fun selectMedia(request: MediaSelectRequest): ArrayList<SSZMediaEditData>? = suspendCoroutine {
        if (activity == null) {
            it.resume(null)
            return@suspendCoroutine
        }

        val config = PhotoPicker.PickPhotoConfig(
            request.maxSelectCount,
            request.mediaType,
            request.videoMiniDuration,
            request.videoMaxDuration,
            request.videoMaxSize
        )

        val pickResult = PickPhotoHelper.launchPicker(activity, config, REQUEST_CODE_PICK_PHOTOS)
        if (pickResult) {
            pendingContinuation = it
        } else {
            it.resume(null)
        }
    }

    fun onMediaSelected(uris: List<Uri>?) {
        GlobalScope.launch(Dispatchers.IO) {
            val mediaList = ArrayList<SSZMediaEditData>()
            for (uri in uris ?: emptyList()) {
                // URIs that cannot be copied, or that arrive while there is no activity, are
                // skipped and not reported.
                val path = activity?.let { FileUtils2.copyUriToFile(it, uri) } ?: continue
                val isVideo = isVideoFile(path)

                // Non-video files are always kept, and a video is kept only if isHevcPath accepts
                // its path.
                if (!isVideo || MediaHelper.isHevcPath(path)) {
                    val data = SSZMediaEditData(path, isVideo)
                    mediaList.add(data)
                } else {
                    activity?.let {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(activity, StringResources.live_chat_unsupport_video_format, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            // If no continuation is pending, the built list is dropped.
            withContext(Dispatchers.Main) {
                pendingContinuation?.resume(mediaList)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Results for any other request code are ignored.
            REQUEST_CODE_PICK_PHOTOS -> {
                val uris = PickPhotoHelper.getPickedUris(resultCode, data)
                onMediaSelected(uris)
            }
        }
    }

    companion object {
        /**
         * Must differ from any other request code the host activity uses, or results would be sent
         * to the wrong handler.
         */
        private const val REQUEST_CODE_PICK_PHOTOS = 60432
    }
}
