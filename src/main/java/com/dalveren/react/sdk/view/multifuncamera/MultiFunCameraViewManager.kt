/*
 * Bridges a native multi-function camera view into React Native under the name CameraView. JS sets
 * an activeConfig JSON prop, which is read as a mode number plus a mode-specific config and used
 * to switch the view into photo, QR code, barcode or liveness mode. JS then sends numbered
 * commands, which act only if the view's current state fits the command. Each view created here
 * registers its lifecycle handler with the React context and gets a toast-showing camera error
 * listener, and onDropViewInstance undoes the registration. Results and errors reach JS as
 * onResult and onError direct events.
 */
package com.dalveren.react.sdk.view.multifuncamera

import android.widget.Toast
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.otaliastudios.cameraview.CameraException
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.view.multifuncamera.event.ErrorEvent
import com.dalveren.react.sdk.view.multifuncamera.event.ResultEvent
import com.dalveren.react.sdk.view.protocol.LivenessCheckRequestConfig
import com.dalveren.react.sdk.view.protocol.MultiFunCameraRequest
import com.dalveren.react.sdk.view.protocol.ScanningRequestConfig
import com.dalveren.react.sdk.view.protocol.TakePhotoRequestConfig
import com.otaliastudios.cameraview.CameraListener
import blocks.read.ReadableBlock as ScanningState
import blocks.read.WritableBlock as TakePhotoState
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.common.MapBuilder

class MultiFunCameraViewManager : SimpleViewManager<MultiFunCameraView>() {

    override fun getName() = REACT_CLASS

    /**
     * Maps JS command names to the numeric ids that receiveCommand switches on; the ids are the
     * companion constants 20 to 22.
     */
    override fun getCommandsMap(): MutableMap<String, Int> {
        return mutableMapOf(
            "takePhoto" to COMMAND_TAKE_PHOTO,
            "startScanning" to COMMAND_START_SCANNING,
            "stopScanning" to COMMAND_STOP_SCANNING
        )
    }

    /**
     * Registers onResult and onError as direct events, so JS receives them through props of the
     * same names on this view.
     */
    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(ResultEvent.EVENT_ON_RESULT, MapBuilder.of("registrationName", ResultEvent.EVENT_ON_RESULT))
            .put(ErrorEvent.EVENT_ON_ERROR, MapBuilder.of("registrationName", ErrorEvent.EVENT_ON_ERROR))
            .build()
    }

    @ReactProp(name = "supportedModes")
    fun setSupportedModes(parent: MultiFunCameraView, readableArray: ReadableArray) {
        // Supported modes are currently ignored.
    }

    /**
     * Parsing happens in two steps: the outer request gives mode and a still-encoded config, and
     * the config is parsed only once mode picks its type. Example: mode 2 parses config as
     * ScanningRequestConfig and calls switchToScanBarCodeMode. A mode outside 0 to 3 changes
     * nothing, and any parse or switch exception is printed and swallowed, so a bad prop leaves
     * the view in its previous mode.
     */
    @ReactProp(name = "activeConfig")
    fun setActiveMode(cameraView: MultiFunCameraView, jsonParam: String) {
        try {
            val gson = GsonUtil.GSON
            val request = gson.fromJson(jsonParam, MultiFunCameraRequest::class.java)
            when (request.mode) {
                0 -> {
                    val config = gson.fromJson(request.config, TakePhotoRequestConfig::class.java)
                    cameraView.switchToTakePhotoMode(config)
                }
                1 -> {
                    val config = gson.fromJson(request.config, ScanningRequestConfig::class.java)
                    cameraView.switchToScanQRCodeMode(config)
                }
                2 -> {
                    val config = gson.fromJson(request.config, ScanningRequestConfig::class.java)
                    cameraView.switchToScanBarCodeMode(config)
                }
                3 -> {
                    val config = gson.fromJson(request.config, LivenessCheckRequestConfig::class.java)
                    cameraView.switchToLivenessCheckMode(config)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The context holds the lifecycle handler registered here until onDropViewInstance removes it,
     * so the two methods must stay paired.
     */
    override fun createViewInstance(reactContext: ThemedReactContext): MultiFunCameraView {
        return MultiFunCameraView(reactContext).also { view ->
            reactContext.addLifecycleEventListener(view.activityLifecycleHandler)
            view.addCameraListener(object : CameraListener() {
                // Camera errors only show a long toast with the exception reason; nothing is sent
                // to JS as an onError event here.
                override fun onCameraError(exception: CameraException) {
                    Toast.makeText(
                        reactContext,
                        "Camera error, reason: ${exception.reason}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
        }
    }

    override fun onDropViewInstance(view: MultiFunCameraView) {
        super.onDropViewInstance(view)

        with(view) {
            // The handler is detached from the context before it is told the view is gone, so no
            // further lifecycle callbacks reach it after that call.
            val lifecycleHandler = activityLifecycleHandler
            reactContext.removeLifecycleEventListener(lifecycleHandler)
            lifecycleHandler.onDropViewInstance()
        }
    }

    override fun receiveCommand(
        cameraView: MultiFunCameraView,
        commandId: Int,
        args: ReadableArray?
    ) {
        // Without the permission every command is dropped silently.
        if (cameraView.notGrantedPermission()) {
            return
        }

        with(cameraView) {
            // A command runs only when the view is in the matching state: takePhoto needs
            // TakePhotoState, and both scanning commands need ScanningState, with stopScanning
            // calling cancelAction instead of takeAction. Unknown ids fall through and do nothing.
            when (commandId) {
                COMMAND_TAKE_PHOTO -> {
                    if (state is TakePhotoState) takeAction()
                }
                COMMAND_START_SCANNING -> {
                    if (state is ScanningState) takeAction()
                }
                COMMAND_STOP_SCANNING -> {
                    if (state is ScanningState) cancelAction()
                }
            }
        }
    }

    companion object {
        /**
         * Name JS uses to refer to this native view.
         */
        const val REACT_CLASS = "CameraView"

        const val COMMAND_TAKE_PHOTO = 20
        const val COMMAND_START_SCANNING = 21
        const val COMMAND_STOP_SCANNING = 22
    }
}
