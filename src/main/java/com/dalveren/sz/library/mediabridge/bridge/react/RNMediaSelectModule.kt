/*
 * Exposes media selection, upload and cleanup to React Native under the name GAMediaSelect. Every
 * React method wraps its promise in a MediaResponder, and most parse the JSON params with Gson
 * into a request entity and pass it to one shared MediaBridgeHandler along with that responder. In
 * the methods that parse, exceptions from parsing or from the handler call are caught and resolved
 * as an error carrying the exception message. Activity results are forwarded to the helper, and
 * upload progress is pushed to JS as events by UploadProgressListener.
 */
package com.dalveren.sz.library.mediabridge.bridge.react

import android.content.Intent
import android.os.Build
import app.media.bridge.MediaBridgeHandler
import app.upload4.BridgeEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaCleanWithTimeRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaGetStatusRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaStartUploadRequest
import com.dalveren.react.modules.imageview.bridge.GsonHolder
import com.dalveren.react.sdk.annotation.ModuleName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@ModuleName(name = "GAMediaSelect")
class RNMediaSelectModule(private val context: ReactApplicationContext) :
    ReactBaseActivityResultModule<RNMediaSelectModuleHelper>(context) {
    /**
     * One handler per module instance, shared by every React method below, so listener
     * registration and later upload calls act on the same object.
     */
    private val mediaProvider = MediaBridgeHandler(context)
    override fun initHelper(host: IReactHost?): RNMediaSelectModuleHelper {
        // The helper captures whatever activity is current when initHelper runs, which may differ
        // from the activity mediaSelect reads later.
        return RNMediaSelectModuleHelper(currentActivity)
    }

    override fun getName(): String {
        return "GAMediaSelect"
    }

    @ReactMethod
    fun mediaSelect(reactTag: Int, params: String?, promise: Promise) {
        // Runs on the main thread in GlobalScope, so the work is not tied to the module's lifetime
        // and the method returns before the promise is settled.
        GlobalScope.launch(Dispatchers.Main) {
            // Without a current activity the promise is resolved with an error, so the JS caller
            // still gets a reply.
            val responder = MediaResponder(context, promise)
            val activity = currentActivity ?: run {
                responder.resolveWithError("No current activity")
                return@launch
            }
            try {
                // Gson returns null for null params, so the request.source read below throws a
                // NullPointerException that the catch turns into an error reply.
                val request = GsonHolder.gson.fromJson(params, MediaSelectRequest::class.java)
                // Source 2 on API 33+ is picked through the helper before handing over to the provider
                if (request.source != 2
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                ) {
                    mediaProvider.selectMedia(activity, request, responder)
                    return@launch
                }
                val pickedUris = helper?.selectMedia(request)
                // A missing helper or nothing picked is not an error: the caller gets a
                // MediaResponse of 0, an empty string and an empty JSON array.
                if (pickedUris.isNullOrEmpty()) {
                    responder.sendResponse(MediaResponse(0, "", JsonArray()))
                    return@launch
                }
                mediaProvider.selectMediaWithEdits(activity, request, pickedUris, responder)
            } catch (e: Exception) {
                responder.resolveWithError(e.message.orEmpty())
            }
        }
    }

    @ReactMethod
    fun mediaDeleteWithIds(reactTag: Int, params: String?, promise: Promise) {
        // This method and the three after it run directly on the calling thread, with no coroutine
        // and no need for an activity.
        val responder = MediaResponder(context, promise)
        try {
            val request = GsonHolder.gson.fromJson(params, MediaOnlyIdsRequest::class.java)
            mediaProvider.deleteMediaInfo(request, responder)
        } catch (e: Exception) {
            responder.resolveWithError(e.message.orEmpty())
        }
    }
    @ReactMethod
    fun mediaGetStatusWithId(reactTag: Int, params: String?, promise: Promise) {
        val responder = MediaResponder(context, promise)
        try {
            val request = GsonHolder.gson.fromJson(params, MediaGetStatusRequest::class.java)
            mediaProvider.getMediaStatus(request, responder)
        } catch (e: Exception) {
            responder.resolveWithError(e.message.orEmpty())
        }
    }
    @ReactMethod
    fun mediaCleanUpWithTimestamp(reactTag: Int, params: String?, promise: Promise) {
        val responder = MediaResponder(context, promise)
        try {
            val request = GsonHolder.gson.fromJson(params, MediaCleanWithTimeRequest::class.java)
            mediaProvider.cleanMediaBefore(request, responder)
        } catch (e: Exception) {
            responder.resolveWithError(e.message.orEmpty())
        }
    }
    @ReactMethod
    fun mediaCancelUploadWithIds(reactTag: Int, params: String?, promise: Promise) {
        val responder = MediaResponder(context, promise)
        try {
            val request = GsonHolder.gson.fromJson(params, MediaOnlyIdsRequest::class.java)
            // Cancelling is carried out as deleteMediaFiles on the handler for the requested ids.
            mediaProvider.deleteMediaFiles(request, responder)
        } catch (e: Exception) {
            responder.resolveWithError(e.message.orEmpty())
        }
    }
    @ReactMethod
    fun mediaStartUploadWithId(reactTag: Int, params: String?, promise: Promise) {
        // When there is no current activity the promise is resolved with an error.
        val activity = currentActivity
        // The activity check comes before parsing, so a missing activity is reported even when
        // params are invalid.
        if (activity == null) {
            MediaResponder(context, promise).resolveWithError("No current activity")
        } else {
            val responder = MediaResponder(context, promise)
            try {
                val request = GsonHolder.gson.fromJson(params, MediaStartUploadRequest::class.java)
                mediaProvider.startUpload(activity, request, responder)
            } catch (e: Exception) {
                responder.resolveWithError(e.message.orEmpty())
            }
        }
    }
    @ReactMethod
    fun mediaStartListeningForUploadProgress(reactTag: Int, params: String?, promise: Promise) {
        val responder = MediaResponder(context, promise)
        // No try here; the same responder is used by the listener to push progress events and is
        // also passed to the handler.
        mediaProvider.registerUploadListener(UploadProgressListener(responder), responder)
    }
    @ReactMethod
    fun mediaStopListeningForUploadProgress(reactTag: Int, params: String?, promise: Promise) {
        val responder = MediaResponder(context, promise)
        // Stopping is delegated to resetUploads; this module keeps no reference to the listener.
        mediaProvider.resetUploads(responder)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are dropped when no helper has been created.
        helper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
    }
    /**
     * Forwards every handler event unchanged to JS as MEDIA_SELECT_UPLOAD_PROGRESS_EVENT through
     * the responder it was built with.
     */
    internal class UploadProgressListener(private val responder: MediaResponder) : BridgeEventListener {
        override fun onEvent(value: JsonObject) {
            responder.sendEvent("MEDIA_SELECT_UPLOAD_PROGRESS_EVENT", value)
        }
    }
}
