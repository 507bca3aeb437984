/*
 * Provides a React Native camera view that switches between photo, QR-code, bar-code and
 * liveness-check modes and reports outcomes to JavaScript as ResultEvent or ErrorEvent, keyed by
 * the view's id. Each switchTo method first checks the camera permission and returns early with an
 * error event if it is missing. It then edits a copy of the camera options through setConfig and
 * builds a function with a listener. Last, it selects that function. The scanning and liveness
 * modes start right away through takeAction, while photo mode only selects. The lifecycle
 * callbacks open, close and destroy the camera.
 */
package com.dalveren.react.sdk.view.multifuncamera

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.EventDispatcher
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.dalveren.multifunctionalcamera.FunctionalCameraView
import com.dalveren.multifunctionalcamera.function.DecodeFunction
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction
import com.dalveren.multifunctionalcamera.function.UuidFunction
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.view.ViewLifecycleEventHandler
import com.dalveren.react.sdk.view.ViewLifecycleEventListener
import com.dalveren.react.sdk.view.multifuncamera.event.ErrorEvent
import com.dalveren.react.sdk.view.multifuncamera.event.ResultEvent
import com.dalveren.react.sdk.view.protocol.LivenessCheckRequestConfig
import com.dalveren.react.sdk.view.protocol.LivenessCheckResult
import com.dalveren.react.sdk.view.protocol.MultiCameraResult
import com.dalveren.react.sdk.view.protocol.ScanBarCodeResult
import com.dalveren.react.sdk.view.protocol.ScanQRCodeResult
import com.dalveren.react.sdk.view.protocol.ScanningRequestConfig
import com.dalveren.react.sdk.view.protocol.TakePhotoRequestConfig
import com.dalveren.react.sdk.view.protocol.TakingPhotoResult
import com.dalveren.react.sdk.view.protocol.WritableResult

import androidx.core.content.ContextCompat

import java.io.File

import camera.options.CameraOptions

class MultiFunCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FunctionalCameraView(context, attrs, defStyleAttr), ViewLifecycleEventListener {

    /**
     * The view must be created with a ReactContext; any other context makes this cast throw during
     * construction.
     */
    val reactContext: ReactContext = context as ReactContext
    /**
     * The !! throws at construction time if the UIManagerModule is not registered, so every event
     * below can assume a dispatcher.
     */
    private val eventDispatcher: EventDispatcher =
        reactContext.getNativeModule(UIManagerModule::class.java)!!.eventDispatcher
    /**
     * The handler gets the React context and this view, which implements the onResume, onPause and
     * onDestroy callbacks overridden below.
     */
    val activityLifecycleHandler = ViewLifecycleEventHandler(reactContext, this)

    /**
     * save photo to device
     * @param currentPhotoUri: file being saved
     * @param fileName: file name
     */
    private fun galleryAddPic(currentPhotoUri: Uri, fileName: String) {
        // A Uri with a null or empty path skips saving entirely, and no error is reported.
        currentPhotoUri.path?.let {
            if (it.isNotEmpty()) {
                try {
                    // The filesystem path is handed to insertImage, which adds the image to the
                    // media store and returns the new entry's URI string. That URI's id selects
                    // the row to update below.
                    val contentResolver = context.contentResolver

                    // save to device
                    val uri: Uri = Uri.parse(
                        MediaStore.Images.Media.insertImage(
                            contentResolver,
                            it, fileName, "photo by examplestore"
                        )
                    )

                    // refresh gallery
                    val timeMillis: Long = System.currentTimeMillis()
                    val values = ContentValues()
                    // DATE_ADDED and DATE_MODIFIED are in seconds while DATE_TAKEN is in
                    // milliseconds, so 5000 ms becomes 5 here.
                    values.put(MediaStore.Images.Media.DATE_ADDED, timeMillis / 1000)
                    values.put(MediaStore.Images.Media.DATE_MODIFIED, timeMillis / 1000)
                    values.put(MediaStore.Images.Media.DATE_TAKEN, timeMillis)
                    // The selection matches the row whose _ID is the numeric last segment of the
                    // inserted URI; a URI ending in /42 gives the argument "42".
                    contentResolver.update(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values,
                        MediaStore.Images.Media._ID + "=?",
                        arrayOf(ContentUris.parseId(uri).toString() + "")
                    )
                } catch (e: Exception) {
                    // Failures are only logged, so the photo result is still dispatched
                    // afterwards.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * transform to orientation provided by camera view
     */
    private fun photoPreferOrientation(preferOrientation: Int): TakePhotoFunction.PreferOrientation {
        // The value 1 means portrait and 2 means landscape. Every other value, including 0 or a
        // negative number, means any orientation.
        return when (preferOrientation) {
            1 -> TakePhotoFunction.PreferOrientation.PORTRAIT
            2 -> TakePhotoFunction.PreferOrientation.LANDSCAPE
            else -> TakePhotoFunction.PreferOrientation.ANY
        }
    }

    /**
     * transform mode to Facing from camera view
     */
    private fun setFacingMode(preferMode: Int) {
        // Only 1 selects the front camera; every other value falls back to the back camera.
        val facing: Facing = when (preferMode) {
            1 -> Facing.FRONT
            else -> Facing.BACK
        }
        // Only one field of the copy is changed, and the copy is then written back through
        // setConfig.
        val config: CameraOptions = copiedConfig
        config.facing = facing
        this.setConfig(config)
    }

    /**
     * transform mode to Flash from camera view
     */
    private fun setFlashMode(preferMode: Int) {
        // The value 1 turns flash on and 2 turns it off. Any other value means auto.
        val flash: Flash = when (preferMode) {
            1 -> Flash.ON
            2 -> Flash.OFF
            else -> Flash.AUTO
        }
        val config: CameraOptions = copiedConfig
        config.flash = flash
        this.setConfig(config)
    }

    /**
     * turn torch on, or back to auto flash
     */
    private fun setTorch(torch: Boolean) {
        // Turning the torch off sets flash to AUTO, so an earlier ON or OFF choice is not kept.
        val flash: Flash = if (torch) Flash.TORCH else Flash.AUTO
        val config: CameraOptions = copiedConfig
        config.flash = flash
        this.setConfig(config)
    }

    /**
     * returns true and reports an error if camera permission is not granted
     */
    fun notGrantedPermission(): Boolean {
        // Besides answering, this has a side effect: each denied check dispatches an ErrorEvent
        // with code 11, so a caller only needs to return.
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            false
        } else {
            eventDispatcher
                .dispatchEvent(ErrorEvent(id, ERR_NO_CAMERA_NO_PERMISSION))
            true
        }
    }

    /**
     * handle onResume on UIView
     * cannot open camera if not permitted
     */
    override fun onResume() {
        // Without permission the camera is not opened, and the error event has already been sent.
        if (notGrantedPermission()){
            return
        }
        openCamera()
    }

    fun switchToLivenessCheckMode(config: LivenessCheckRequestConfig) {
        if (notGrantedPermission()){
            return
        }
        // set liveness check mode
        val function: UuidFunction = UuidFunction.Builder()
            .setLabel(
                config.facialConfig?.let {
                    // The label is the facial config serialized to JSON, or null when the request
                    // has no facial config.
                    GsonUtil.GSON.toJson(it)
                }
            )
            .build()

        // Every listener callback except the library error is wrapped as a MODE_LIVENESS_CHECK
        // result and sent as a ResultEvent.
        function.setListener(object : UuidFunction.UuidListener {
            private fun dispatchResult(result: WritableResult) {
                eventDispatcher.dispatchEvent(
                    ResultEvent(
                        id,
                        MultiCameraResult(MODE_LIVENESS_CHECK, result)
                    )
                )
            }

            override fun onResult(result: Int, uuid: String) {
                dispatchResult(
                    LivenessCheckResult.forResult(
                        LivenessCheckConst.Result.map(result),
                        uuid
                    )
                )
            }

            override fun onSaveCapturedImage(uri: File) {
                dispatchResult(
                    LivenessCheckResult.forSaveImage(
                        Uri.fromFile(uri).toString()
                    )
                )
            }

            override fun onStateChanged(
                state: Int,
                movement: Int,
                successfulCheckCount: Int
            ) {
                dispatchResult(
                    LivenessCheckResult.forStateChange(
                        LivenessCheckConst.State.map(state),
                        LivenessCheckConst.Movement.map(movement),
                        successfulCheckCount
                    )
                )
            }

            override fun onGeneratedUUID(uuid: String) {
                dispatchResult(LivenessCheckResult.forGenerateUUID(uuid))
            }

            // This case is reported as an error event with code 22 rather than as a result.
            override fun onLibraryError() {
                eventDispatcher.dispatchEvent(ErrorEvent(id, ERR_LIVENESS_CHECK_LIBRARY_NOT_AVAILABLE))
            }

        })

        // The function is selected before takeAction, so the action runs on the liveness function.
        this.selectFunction(function)
        this.takeAction()
    }

    fun switchToScanBarCodeMode(config: ScanningRequestConfig) {
        if (notGrantedPermission()){
            return
        }
        // set config
        setFacingMode(config.facingMode)
        // The facing and torch setters run before the decode builder reads copiedConfig.
        setTorch(config.isTorchOn)

        // set scanning mode
        val function: DecodeFunction = DecodeFunction.Builder().setConfig(this.copiedConfig).build()
        function.setListener(object : DecodeFunction.DecodeListener {
            // The decoder reports both lists, but this mode forwards only the bar codes and
            // ignores the QR list.
            override fun onDecodeSucceeded(qrCode: MutableList<String>, barCode: MutableList<String>) {
                val result = MultiCameraResult(MODE_SCAN_BAR_CODE, ScanBarCodeResult(barCode))
                eventDispatcher.dispatchEvent(
                    ResultEvent(id, result)
                )
            }
        })
        this.selectFunction(function)
        this.takeAction()
    }

    fun switchToScanQRCodeMode(config: ScanningRequestConfig) {
        if (notGrantedPermission()){
            return
        }
        // set config
        setFacingMode(config.facingMode)
        setTorch(config.isTorchOn)

        // set scanning mode
        val function: DecodeFunction = DecodeFunction.Builder().setConfig(this.copiedConfig).build()
        function.setListener(object : DecodeFunction.DecodeListener {
            // This mode forwards only the QR-code list and drops any bar codes found.
            override fun onDecodeSucceeded(qrCode: MutableList<String>, barCode: MutableList<String>) {
                val result = MultiCameraResult(
                    MODE_SCAN_QR_CODE,
                    ScanQRCodeResult(qrCode)
                )
                eventDispatcher.dispatchEvent(
                    ResultEvent(id, result)
                )
            }
        })
        this.selectFunction(function)
        this.takeAction()
    }

    fun switchToTakePhotoMode(config: TakePhotoRequestConfig) {
        if (notGrantedPermission()){
            return
        }
        // set config
        setFlashMode(config.flashMode)
        // Flash is set before facing; each setter replaces only its own field of the config.
        setFacingMode(config.facingMode)

        // set taking photo mode
        val function: TakePhotoFunction = TakePhotoFunction.Builder()
            .setConfig(this.copiedConfig)
            .setWidth(config.output.width)
            .setHeight(config.output.height)
            .setQuality(config.output.quality)
            .setThumbnailWidth(config.output.tnWidth)
            .setThumbnailHeight(config.output.tnHeight)
            .setThumbnailQuality(config.output.tnQuality)
            .setOrientation(photoPreferOrientation(config.output.preferOrientation))
            .build()

        function.setListener(object : TakePhotoFunction.TakePhotoListener {
            override fun onPhotoError(exception: CameraException) {
                // A mapped reason is translated before sending. For example, reason 6 becomes
                // error 15. An unmapped reason, such as 5, is sent raw as the error code.
                val failureCode: Int? = FAIL_REASON_MAP[exception.reason]
                if (failureCode != null) {
                    eventDispatcher
                        .dispatchEvent(ErrorEvent(id, failureCode))
                } else {
                    eventDispatcher
                        .dispatchEvent(ErrorEvent(id, exception.reason))
                }
            }

            override fun onPhotoTaken(file: File, thumbnail: File?) {
                val thumbnailUri: Uri? = thumbnail?.let {
                    Uri.fromFile(thumbnail)
                }
                // A missing thumbnail yields an empty string rather than null in the result.
                var thumbnailString = ""
                thumbnailUri?.let {
                    thumbnailString = it.toString()
                }
                val fileUri: Uri = Uri.fromFile(file)

                // The album copy is made synchronously before the result is sent. Any failure
                // there is swallowed, so it does not stop the result event.
                if (config.saveToDeviceAlbum) {
                    galleryAddPic(fileUri, file.name)
                }

                val result: MultiCameraResult<*> = MultiCameraResult(
                    MODE_TAKE_PHOTO,
                    TakingPhotoResult(fileUri.toString(), thumbnailString)
                )
                eventDispatcher.dispatchEvent(ResultEvent(id, result))
            }
        })
        // Unlike the other modes, no takeAction runs here, so selecting photo mode does not
        // capture anything by itself.
        this.selectFunction(function)
    }

    /**
     * Releases the camera for good; onResume calls openCamera to open it again.
     */
    override fun onDestroy() {
        this.destroyCamera()
    }

    /**
     * Closes the camera while the view is paused; onResume reopens it if permission is still
     * granted.
     */
    override fun onPause() {
        this.closeCamera()
    }

}
