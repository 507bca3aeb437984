/*
 * Lets the user pick media with the system picker and returns them to the caller as FImage
 * entries. onCreate reads GalleryOptions and then opens the picker, so the options shape both the
 * picker and the later checks. onActivityResult collects the returned URIs and passes them to
 * handlePickedUris. That method queries each URI's MIME type, duration and size off the main
 * thread, drops videos that break a limit with a toast, and takes read permission on the rest. It
 * then sets RESULT_OK with the list and finishes.
 */
package com.pellavio.gallery.functions.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.pellavio.gallery.model.FImage
import com.pellavio.gallery.model.GalleryOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.gallery.StringRes

class PhotoPickerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "PhotoPickerActivity"

        /**
         * Tags the picker launch so onActivityResult can recognise its result; results with any
         * other request code are ignored.
         */
        private const val REQUEST_CODE_PICK = 739
    }

    /**
     * Holds what the content query learned about one URI; only VideoInfo is checked against
     * limits, so ImageInfo and a null result always pass.
     */
    private sealed class MediaInfo(val mediaId: Long) {
        data class VideoInfo(
            val id: Long,
            val duration: Long,
            val size: Long
        ) : MediaInfo(id)

        data class ImageInfo(
            val id: Long,
            val isGif: Boolean
        ) : MediaInfo(id)
    }

    private var options: GalleryOptions = GalleryOptions()

    /**
     * Returns null when the query gives no cursor or no row, when the MIME type is neither video
     * nor image, or when anything throws, in which case the error is only logged.
     */
    private fun queryMediaInfo(
        context: Context,
        uri: Uri
    ): MediaInfo? {
        return try {
            context.contentResolver.query(
                uri,
                arrayOf(
                    MediaStore.MediaColumns.DURATION,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE
                ),
                null,
                null,
                null
            )?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    // This return leaves queryMediaInfo itself, not just the use block, and use
                    // still closes the cursor.
                    return null
                }

                val mimeType = cursor.getString(
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                )
                when {
                    mimeType.startsWith("video/") -> {
                        val durationIndex =
                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)
                        val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                        MediaInfo.VideoInfo(
                            id = 0L,
                            duration = cursor.getLong(durationIndex),
                            size = cursor.getLong(sizeIndex)
                        )
                    }

                    mimeType.startsWith("image/") -> {
                        MediaInfo.ImageInfo(
                            id = 0L,
                            isGif = mimeType == "image/gif"
                        )
                    }

                    else -> null
                }
            }
        } catch (throwable: Throwable) {
            Log.e(TAG, "get media info failed. msg=${throwable.message}")
            null
        }
    }

    private fun loadOptionsFromIntent() {
        intent.getParcelableExtra<GalleryOptions>(GalleryActivity.Companion.ExtraIntent.GalleryOption.name)
            ?.let { options = it }
    }

    private fun launchPicker() {
        // From API 33 the photo picker applies mediaType and maxCount; older versions fall back to
        // the document picker, which offers images only and sets no count limit.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                // 1 picks images only, 3 videos only, any other value both
                when (options.mediaType) {
                    1 -> type = "image/*"
                    3 -> type = "video/*"
                    else -> {
                        type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                    }
                }
                // The max-count extra is added only for counts above one, so a count of one or
                // less keeps the picker in single selection.
                if (options.maxCount > 1) {
                    putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, options.maxCount)
                }
            }
        } else {
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        }

        startActivityForResult(intent, REQUEST_CODE_PICK)
    }

    private fun handlePickedUris(uris: List<Uri>?) {
        StringBuilder().append("pick ").append(uris?.size ?: 0).append(" photos.")
        // Runs on the main thread so the toasts, setResult and finish happen there, while each
        // query moves to the IO dispatcher and is awaited in turn, which keeps results in pick
        // order.
        GlobalScope.launch(Dispatchers.Main) {
            val result = ArrayList<FImage>()
            uris?.forEach { uri ->
                val mediaInfo = withContext(Dispatchers.IO) {
                    queryMediaInfo(this@PhotoPickerActivity, uri)
                }
                val filterReason = checkMediaLimits(mediaInfo)
                // A non-empty reason means a limit check failed: the user sees it in a toast, and
                // return@forEach skips only this URI and moves on to the next.
                if (!filterReason.isNullOrEmpty()) {
                    Log.w(TAG, "filter uri=$uri. msg=$filterReason")
                    android.widget.Toast.makeText(this@PhotoPickerActivity, filterReason, android.widget.Toast.LENGTH_SHORT).show()
                    return@forEach
                }

                StringBuilder().append("pick photo. uri=").append(uri).append('.')
                takePersistableUri(uri)
                result += FImage(
                    mediaInfo?.mediaId ?: 0L,
                    uri,
                    java.io.File("")
                )
            }
            // Whatever passed the checks, possibly nothing, is returned under the ImageData key
            // with RESULT_OK.
            val resultData = Intent().apply {
                putParcelableArrayListExtra(
                    GalleryActivity.Companion.ExtraIntent.ImageData.name,
                    result
                )
            }
            setResult(Activity.RESULT_OK, resultData)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK) {
            // With maxCount 1 the single URI is read from data; otherwise clipData is read, or data
            // when the picker returned a single URI.
            if (options.maxCount == 1) {
                // A missing data intent gives an empty list, which takeIf turns into null, and
                // handlePickedUris treats null as no URIs.
                val uri = data?.data
                handlePickedUris(listOfNotNull(uri).takeIf { it.isNotEmpty() })
            } else {
                val uris = mutableListOf<Uri>()
                // When clipData is present it holds every selected item and takes priority; the
                // single data URI is read only when clipData is absent.
                data?.clipData?.let { clipData ->
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i)?.uri
                        if (uri != null) {
                            uris += uri
                        }
                    }
                } ?: data?.data?.let { uris += it }
                handlePickedUris(uris)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Options must be loaded before launchPicker runs, because it reads mediaType and maxCount
        // from them.
        loadOptionsFromIntent()
        launchPicker()
    }

    /**
     * Each video limit applies only when set above zero, and the first failing check decides. With
     * maximumVideoDuration 15000 and a duration of 20000, the too-long message is returned and
     * size is never checked. Images and null info give null, meaning accepted.
     */
    private fun checkMediaLimits(mediaInfo: MediaInfo?): String? {
        return when (mediaInfo) {
            is MediaInfo.VideoInfo -> when {
                options.maximumVideoDuration > 0 && mediaInfo.duration > options.maximumVideoDuration -> getString(StringRes.photo_picker_video_too_long)
                options.minimumVideoDuration > 0 && mediaInfo.duration < options.minimumVideoDuration -> getString(StringRes.photo_picker_video_too_short)
                options.maximumVideoFileSize > 0 && mediaInfo.size > options.maximumVideoFileSize -> getString(StringRes.photo_picker_video_too_large)
                else -> null
            }

            else -> null
        }
    }

    /**
     * Asks to keep read access to the URI beyond the current grant, so it can still be opened
     * after this activity finishes.
     */
    private fun takePersistableUri(uri: Uri) {
        contentResolver.takePersistableUriPermission(uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
