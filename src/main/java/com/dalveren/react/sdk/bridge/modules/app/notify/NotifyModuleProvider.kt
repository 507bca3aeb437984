/*
 * Turns app notifications from JavaScript into in-process broadcasts. Only the page-mount type is
 * acted on: its JSON payload is parsed into PageDidMountMessage, and its react tag is sent in a
 * local broadcast that receivers match by ACTION_PAGE_DID_MOUNT.
 */
package com.dalveren.react.sdk.bridge.modules.app.notify

import android.content.Context
import android.content.Intent

import com.google.gson.JsonElement
import com.dalveren.react.sdk.bridge.protocol.PageDidMountMessage
import com.dalveren.react.sdk.util.GsonUtil

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class NotifyModuleProvider(context: Context) : INotifyModuleProvider {
    private val appContext: Context = context.applicationContext
    override fun notifyAppEvent(notifyType: String, notifyMessage: JsonElement) {
        if ("notifyPageDidMount" == notifyType) {
            val pageDidMount = GsonUtil.GSON.fromJson(notifyMessage, PageDidMountMessage::class.java)
            // A JSON null payload parses to null, so the tag falls back to -1.
            val reactTag = pageDidMount?.reactTag ?: -1
            val intent = Intent(ACTION_PAGE_DID_MOUNT)
            intent.putExtra(EXTRA_REACT_TAG, reactTag)
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
        }
    }

    companion object {
        const val ACTION_PAGE_DID_MOUNT = "PAGE_DID_MOUNT"
        const val EXTRA_REACT_TAG = "EXTRA_REACT_TAG"
    }
}
