/*
 * Picks images through the system gallery or camera for React Native, resizes them and answers
 * JavaScript with their paths. pickImage stores the caller's promise and starts a picker with one
 * of two request codes. The host then passes the outcome to onActivityResult, which resizes the
 * returned URIs on a coroutine or answers with the failure result. pendingPromise is one slot
 * shared by all these paths, so only one pick can be pending at a time.
 */
package foody.vn.deliverynow.react.modules.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.gallery.getCameraResultUri
import app.gallery.getGalleryResult
import app.gallery.startCamera
import app.gallery.startGalleryPicker
import com.facebook.react.bridge.ReactContext
import com.pellavio.core.image.ResizeImageUtils
import com.pellavio.gallery.model.GalleryOptions
import com.pellavio.utils.AppScopes
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.ui.imagepicker.ImagePickerHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageRequest
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageResponse
import com.dalveren.react.sdk.bridge.protocol.ImagePickerData
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DNImagePickerHelper(reactContext: ReactContext) : ImagePickerHelper(), CoroutineScope {

    /**
     * Coroutines started by resolvePromise run in this scope, because coroutineContext below
     * returns its context.
     */
    private val scope = AppScopes.createScope()
    private val imageUtils = ResizeImageUtils(reactContext)
    /**
     * Set in pickImage and cleared only once a result or the failure result has been sent.
     */
    private var pendingPromise: PromiseResolver<ImagePickerResult>? = null

    companion object {
        /**
         * Let onActivityResult tell a gallery result from a camera result; it ignores any other
         * code and leaves the pending promise untouched.
         */
        private const val REQUEST_OPEN_GALLERY = 31000
        private const val REQUEST_OPEN_CAMERA = 32000
    }

    override fun pickImage(
        currentActivity: Activity,
        useCamera: Boolean,
        data: ImagePickerData,
        promise: PromiseResolver<ImagePickerResult>
    ) {
        // A second pick while one is pending does not start another picker. It settles the new
        // promise with the failure result and leaves the earlier one pending.
        if (pendingPromise != null) {
            promise.resolve(ImagePickerResult(1))
            return
        }
        pendingPromise = promise

        if (useCamera) {
            openCamera(currentActivity)
        } else {
            openGallery(currentActivity, data.maxCount)
        }
    }

    private fun openGallery(activity: Activity, maxCount: Int) {
        activity.startGalleryPicker(GalleryOptions(maxCount), REQUEST_OPEN_GALLERY)
    }

    private fun openCamera(activity: Activity) {
        activity.startCamera(REQUEST_OPEN_CAMERA)
    }

    override fun getRecentImage(
        currentActivity: Activity?,
        data: GetRecentImageRequest?,
        promise: PromiseResolver<DataResponse<GetRecentImageResponse>>
    ) {
        // Recent images are not supported here, so the promise is always resolved with a null
        // response.
        promise.resolve(null as DataResponse<GetRecentImageResponse>?)
    }

    private fun resolvePromise(uris: List<Uri>) {
        // pendingPromise stays set until resizing finishes, so a pick started in the meantime is
        // refused.
        launch {
            try {
                val resizePaths = imageUtils.resize(uris)
                pendingPromise?.resolve(ImagePickerResult(resizePaths, null, 0))
                pendingPromise = null
            } catch (e: Exception) {
                rejectPromise()
            }
        }
    }

    private fun rejectPromise() {
        // JavaScript gets the same ImagePickerResult(1) that pickImage sends when a pick is
        // already pending.
        pendingPromise?.resolve(ImagePickerResult(1))
        pendingPromise = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_OPEN_GALLERY -> {
                // Any code other than RESULT_OK, such as a cancel, skips resizing and ends the
                // pick with the failure result.
                if (resultCode == Activity.RESULT_OK) {
                    resolvePromise(data.getGalleryResult().map { it.uri })
                } else {
                    rejectPromise()
                }
            }
            REQUEST_OPEN_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data.getCameraResultUri()
                    if (uri != null) {
                        resolvePromise(listOf(uri))
                    } else {
                        // A successful camera return with no URI still goes through resizing, with
                        // an empty list, instead of the failure result.
                        resolvePromise(emptyList())
                    }
                } else {
                    rejectPromise()
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
