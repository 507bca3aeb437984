/*
 * Exposes media operations to JavaScript under the name GAMediaController and hands each one to a
 * MediaControllerHelper. Every bridge method takes a reactTag, a JSON string and a Promise. It
 * posts to the UI thread, wraps the Promise in a typed PromiseResolver and checks the tag with
 * isMatchingReactTag. It then reads the current Activity and the helper, parses the JSON with Gson
 * into the request type and passes all three to the helper. Activity results reaching the module
 * go straight to the helper, which is where results of screens it launched come back.
 */
package com.dalveren.react.sdk.bridge.modules.ui.mediacontroller

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.CropImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.CropImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.EditImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.EditImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetVideoRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetVideoResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ResizeImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ResizeImageResponse
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.annotation.ModuleName

/**
 * The annotation and getName both read NAME, so the JavaScript-visible name changes in one place.
 * The class is abstract, so only a subclass is ever instantiated.
 */
@ModuleName(name = MediaControllerModule.NAME)
abstract class MediaControllerModule(context: ReactApplicationContext) :
    ReactBaseActivityResultModule<MediaControllerHelper>(context) {
    companion object {
        const val NAME = "GAMediaController"
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Passes every result through unfiltered. If no helper is set, the safe call drops the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        helper?.onActivityResult(getCurrentActivity(), requestCode, resultCode, data)
    }

    /**
     * Intents delivered to the host activity are ignored by this module.
     */
    override fun onNewIntent(intent: Intent?) {
    }

    @ReactMethod
    fun resizeImage(reactTag: Int, data: String, promise: Promise) {
        // The body is posted to the UI thread, so the React method returns before parsing starts
        // and the helper runs on the main thread.
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<DataResponse<ResizeImageResponse>>(promise)
            // If the tag does not match, or the activity or helper below is null, the method ends
            // without this code resolving or rejecting the promise.
            if (isMatchingReactTag(reactTag)) {
                val activity = currentActivity
                // Copying the property into a local lets the null check smart-cast it and keeps
                // the checked value for the call.
                val helper = this.helper
                if (activity != null && helper != null) {
                    try {
                        // Gson throws on malformed JSON, for example a bare number where an object
                        // is expected. The catch below turns that into an error response.
                        val resizeImageRequest = GsonUtil.GSON.fromJson(data, ResizeImageRequest::class.java)
                        // fromJson yields null when data holds no JSON value, such as only
                        // whitespace; then the helper is not called.
                        if (resizeImageRequest != null) {
                            helper.resizeImage(activity, resizeImageRequest, promiseResolver)
                        }
                    } catch (e: Exception) {
                        // Catches both parse failures and exceptions thrown synchronously by the
                        // helper. The promise is resolved, not rejected, with an error
                        // DataResponse whose message falls back to an empty string when the
                        // exception has none.
                        promiseResolver.resolve(DataResponse.error(e.message ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Same flow as resizeImage, with a GetImageRequest parsed and passed to helper.getImage.
     */
    @ReactMethod
    fun getImage(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<DataResponse<GetImageResponse>>(promise)
            if (isMatchingReactTag(reactTag)) {
                val activity = currentActivity
                val helper = this.helper
                if (activity != null && helper != null) {
                    try {
                        val getImageRequest = GsonUtil.GSON.fromJson(data, GetImageRequest::class.java)
                        if (getImageRequest != null) {
                            helper.getImage(activity, getImageRequest, promiseResolver)
                        }
                    } catch (e: Exception) {
                        promiseResolver.resolve(DataResponse.error(e.message ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Same flow as resizeImage, with an EditImageRequest parsed and passed to helper.editImage.
     */
    @ReactMethod
    fun editImage(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<DataResponse<EditImageResponse>>(promise)
            if (isMatchingReactTag(reactTag)) {
                val activity = currentActivity
                val helper = this.helper
                if (activity != null && helper != null) {
                    try {
                        val editImageRequest = GsonUtil.GSON.fromJson(data, EditImageRequest::class.java)
                        if (editImageRequest != null) {
                            helper.editImage(activity, editImageRequest, promiseResolver)
                        }
                    } catch (e: Exception) {
                        promiseResolver.resolve(DataResponse.error(e.message ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Same flow as resizeImage, with a GetRecentImageRequest parsed and passed to
     * helper.getRecentImage.
     */
    @ReactMethod
    fun getRecentImage(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<DataResponse<GetRecentImageResponse>>(promise)
            if (isMatchingReactTag(reactTag)) {
                val activity = currentActivity
                val helper = this.helper
                if (activity != null && helper != null) {
                    try {
                        val getRecentImageRequest = GsonUtil.GSON.fromJson(data, GetRecentImageRequest::class.java)
                        if (getRecentImageRequest != null) {
                            helper.getRecentImage(activity, getRecentImageRequest, promiseResolver)
                        }
                    } catch (e: Exception) {
                        promiseResolver.resolve(DataResponse.error(e.message ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Same flow as resizeImage, with a GetVideoRequest parsed and passed to helper.getVideo.
     */
    @ReactMethod
    fun getVideo(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<DataResponse<GetVideoResponse>>(promise)
            if (isMatchingReactTag(reactTag)) {
                val activity = currentActivity
                val helper = this.helper
                if (activity != null && helper != null) {
                    try {
                        val getVideoRequest = GsonUtil.GSON.fromJson(data, GetVideoRequest::class.java)
                        if (getVideoRequest != null) {
                            helper.getVideo(activity, getVideoRequest, promiseResolver)
                        }
                    } catch (e: Exception) {
                        promiseResolver.resolve(DataResponse.error(e.message ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Same flow as resizeImage. The local named getImageRequest holds the parsed CropImageRequest
     * that goes to helper.cropImage.
     */
    @ReactMethod
    fun cropImage(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<DataResponse<CropImageResponse>>(promise)
            if (isMatchingReactTag(reactTag)) {
                val activity = currentActivity
                val helper = this.helper
                if (activity != null && helper != null) {
                    try {
                        val getImageRequest = GsonUtil.GSON.fromJson(data, CropImageRequest::class.java)
                        if (getImageRequest != null) {
                            helper.cropImage(activity, getImageRequest, promiseResolver)
                        }
                    } catch (e: Exception) {
                        promiseResolver.resolve(DataResponse.error(e.message ?: ""))
                    }
                }
            }
        }
    }
}
