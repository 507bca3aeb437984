package com.dalveren.luban.tracker.base.eventHandler

import android.text.TextUtils
import android.util.Base64
import app.eventaction.BaseEvent
import app.network2.Logger2
import app.upload6.UploadConfigs
import service.holder.RemoteConfig2

/**
 * Entry point for storing tracker events before batched upload.
 */
object EventLogger2 {

    /**
     * Before adding event, should call isEventEnabled to confirm event is enabled
     */
    fun addEvent(type: Int, jsonString: String) {
        // Oversize events are dropped silently and do not count toward the rate limiter.
        if (EventSizeFilter.isOversize(jsonString, type)) {
            Logger2.debug("filter oversize $type" + jsonString.toByteArray().size)
            return
        }
        CacheManager.addEventAsync(type, jsonString)
        EventRateLimiter.recordEvent(type)
    }

    /**
     * Log user actions in database in order to bulk upload
     */
    fun logUserAction(userAction: BaseEvent) {
        if (!isEventEnabled(userAction.type)) return
        val actionData = userAction.data
        if (TextUtils.isEmpty(actionData)) {
            Logger2.warn("EventLogger", "userAction or action data null,will not log action")
            return
        }
        addEvent(userAction.type, actionData)
    }

    /**
     * Log events to DB and return if it succeeds
     */
    fun logBytes(data: ByteArray): Boolean {
        // Raw bytes are stored as NO_WRAP Base64 text, so the size limit applies to the encoded
        // form, about 4/3 of the input.
        val dataString: String = Base64.encodeToString(data, Base64.NO_WRAP)
        return if (EventSizeFilter.isOversize(dataString, 1)) {
            Logger2.debug("filter oversize 1" + data.size)
            false
        } else {
            // Written synchronously so the caller learns whether the event was stored.
            val result = CacheManager.addEventNow(1, dataString)
            EventRateLimiter.recordEvent(1)
            result
        }
    }

    /**
     * Before logUserActionSafe, should call isEventEnabled to confirm event is enabled
     */
    fun logUserActionSafe(userAction: BaseEvent) {
        try {
            logUserAction(userAction)
        } catch (e: Exception) {
            Logger2.logException(e)
            RemoteConfig2.getInstance().getErrorReporter().report(e)
        }
    }

    /**
     * Types without a config are treated as disabled.
     */
    fun isEventEnabled(type: Int): Boolean {
        val config = UploadConfigs.configs[type]
        return config?.enable ?: false
    }
}
