/*
 * Handles mediaSelect: for source 2 on API 33 or above, media is picked through
 * RNMediaSelectModuleHelper, and a non-empty pick goes to the handler's selectMediaWithEdits.
 * Every other request uses the handler's own selectMedia. Activity results reach the helper after
 * the base class has seen them.
 */
package com.dalveren.sz.library.mediabridge.bridge.web

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.google.gson.JsonArray
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.library.mediabridge.bridge.react.RNMediaSelectModuleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaSelectBridge(activity: Activity) :
    MediaBaseBridge<MediaSelectRequest>(activity, MediaSelectRequest::class.java) {

    private val helper = RNMediaSelectModuleHelper(activity)

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, requestCode, resultCode, data)
        helper.onActivityResult(requestCode, resultCode, data)
    }

    override fun handleRequest(request: MediaSelectRequest) {
        // Runs on the main dispatcher. Any exception becomes a response with error -1, the
        // exception message (or an empty string when it has none) and an empty data array.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (!webBridgeSelectMedia(request)) {
                    getMediaClient().selectMedia(activity, request, this@MediaSelectBridge)
                }
            } catch (exception: Exception) {
                sendResponse(
                    MediaResponse(
                        error = -1,
                        errorMessage = exception.message ?: "",
                        data = JsonArray()
                    )
                )
            }
        }
    }

    /**
     * @return true 当前函数会响应 Result, False 由外面操作
     */
    private suspend fun webBridgeSelectMedia(request: MediaSelectRequest): Boolean {
        // Only this pairing takes the helper path; for example, source 2 on SDK 32 returns false,
        // so handleRequest falls back to selectMedia.
        if (request.source == 2 && Build.VERSION.SDK_INT >= 33) {
            val list = helper.selectMedia(request)
            //列表为空时直接返回空结果, 否则继续处理所选媒体
            if (list == null || list.isEmpty()) {
                sendResponse(MediaResponse(0, "", JsonArray()))
            } else {
                getMediaClient().selectMediaWithEdits(activity, request, list, this@MediaSelectBridge)
            }
            // True in both branches, because a response was either sent here or left to
            // selectMediaWithEdits.
            return true
        }
        return false
    }

    override fun getModuleName(): String {
        return "mediaSelect"
    }

}
