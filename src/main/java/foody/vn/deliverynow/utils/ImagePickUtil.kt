/*
 * Runs a gallery or camera pick from an activity and reports to an optional callback. A picking
 * flag, set by both pick methods, blocks a second pick and makes onActivityResult ignore results
 * it did not start. The flag is cleared only after a result or cancel is sent, and picked URIs are
 * resized on an app-scope coroutine first.
 */
package foody.vn.deliverynow.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.gallery.getCameraResultUri
import app.gallery.getGalleryResult
import app.gallery.startCamera
import app.gallery.startGalleryPicker
import com.pellavio.core.image.ResizeImageUtils
import com.pellavio.gallery.model.GalleryOptions
import com.pellavio.utils.AppScopes
import com.pellavio.utils.LogUtils2
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImagePickUtil(context: Context, private val listener: ImagePickerCallback?) : CoroutineScope by AppScopes.createScope() {

	private val imageResizer = ResizeImageUtils(context)
	private var picking = false

	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Results arriving with no pick active are dropped; an unknown request code changes
		// nothing and leaves picking set.
		if (!picking) {
			return
		}
		when (requestCode) {
			GALLERY_REQUEST_CODE -> {
				if (resultCode == Activity.RESULT_OK) {
					val result = data.getGalleryResult().map { it.uri }
					resolvePromise(result)
				} else {
					sendCancel()
				}
			}
			CAMERA_REQUEST_CODE -> {
				if (resultCode == Activity.RESULT_OK) {
					val uri = data.getCameraResultUri()
					if (uri != null) {
						resolvePromise(listOf(uri))
					} else {
						// A successful camera result without a URI still resolves, with an empty
						// list, instead of cancelling.
						resolvePromise(listOf())
					}
				} else {
					sendCancel()
				}
			}
		}
	}

	fun pickMultipleImages(activity: Activity, maxCount: Int = 6) {
		if (picking) {
			return
		}
		picking = true
		val options = GalleryOptions(maxCount = maxCount)
		activity.startGalleryPicker(options, requestCode = GALLERY_REQUEST_CODE)
	}

	fun sendCancel() {
		listener?.onImagePicked(ImagePickerResult(1))
		// Cleared after the listener runs, so a pick started inside the callback is ignored.
		picking = false
	}

	fun pickSingleImage(activity: Activity) {
		if (picking) {
			return
		}
		picking = true
		activity.startCamera(requestCode = CAMERA_REQUEST_CODE)
	}

	private fun resolvePromise(uris: List<Uri>) {
		launch {
			try {
				// picking stays true while resizing runs, so picks requested meanwhile are
				// ignored; a failure is logged and reported as a cancel.
				val paths = imageResizer.resize(uris)
				listener?.onImagePicked(ImagePickerResult(paths, null, 0))
				picking = false
			} catch (e: Exception) {
				LogUtils2.error("ImagePickUtil") { e.message.toString() }
				sendCancel()
			}
		}
	}

	companion object {
		private const val GALLERY_REQUEST_CODE = 31000
		private const val CAMERA_REQUEST_CODE = 32000
	}
}
