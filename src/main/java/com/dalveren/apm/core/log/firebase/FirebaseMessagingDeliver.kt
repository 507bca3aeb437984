/*
 * Handles a push data map: when its type key asks for an app log, the JSON content is parsed into
 * a PushMessage and passed to the log API to start an upload. Any other map, including an empty
 * one, is ignored.
 */
package com.dalveren.apm.core.log.firebase

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.core.Apm
import json.GsonProvider
import push.PushMessage

object FirebaseMessagingDeliver {
    private const val TAG = "FirebaseMessagingDeliver"
    fun pushConfigManager(remoteMessage: MutableMap<String, String>) {
        if (remoteMessage.isEmpty()) return
        if (remoteMessage["mdap_notification_type"] == "push_type_app_log") {
            try {
                // Any exception from parsing or from the upload call is caught below and logged,
                // so it never reaches the caller.
                val pushMessage = GsonProvider.getGson().fromJson(remoteMessage["mdap_notification_content"], PushMessage::class.java)
                Apm.getLogApi().uploadLogByPush(pushMessage)
                ApmLog.debug("FirebaseMessagingDeliver", "Message data map: $pushMessage")
            } catch (e: Exception) {
                ApmLog.error("FirebaseMessagingDeliver", e)
            }
        }
    }
}
