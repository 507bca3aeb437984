/*
 * Turns log-collection requests into a log-collect broadcast. Requests arrive either as an FCM
 * data payload or as an MQTT message on a matching topic. Both entry points log the raw text and
 * pass it to parseAndUpload. That method needs a JSON object holding push_id, start_date and
 * end_date, and builds a LogCollectMsg from the two dates. uploadToLogan then skips any push_id
 * still held in a shared deque, so a request that arrives over both channels is broadcast once. An
 * exception from a bad payload is caught and logged at info level rather than thrown to the
 * caller.
 */
package foody.vn.deliverynow.push.mqtt

import com.pellavio.core.json.GsonHelper
import com.pellavio.core.json.safeParseJsonObject
import com.pellavio.utils.LoggerHelper
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.log.service.data.LogCollectMsg
import foody.vn.deliverynow.fcm.NowFcmMessageHandler
import foody.vn.deliverynow.ship.NowShipMqttCallback
import java.util.concurrent.ConcurrentLinkedDeque
import org.eclipse.paho.client.mqttv3.MqttMessage

object LoganCollectionProcessor : NowShipMqttCallback.TopicProcessor,
    NowFcmMessageHandler.PayloadProcessor {
    /**
     * Holds the push_id values already broadcast, shared by the FCM and MQTT paths.
     */
    private val receivedKeys = ConcurrentLinkedDeque<String?>()

    override fun process(strMap: Map<String, String>?) {
        // Only the "data" entry is read; a null map or a missing entry returns without any log.
        val data = strMap?.get("data") ?: return
        LogManager.warn("LoganCollectionProcessor") { "payload: $data" }
        try {
            parseAndUpload(data)
        } catch (e: Exception) {
            LogManager.info("LoganCollectionProcessor") { e.toString() }
        }
    }

    override fun handleMessage(message: MqttMessage) {
        try {
            if (message.payload == null) {
                LogManager.info("LoganCollectionProcessor") { "payload is null" }
                return
            }
            // Kotlin's String(ByteArray) decodes the payload bytes as UTF-8.
            val payload = String(message.payload)
            LogManager.warn("LoganCollectionProcessor") { "payload: $payload" }
            parseAndUpload(payload)
        } catch (exception: Exception) {
            LogManager.info("LoganCollectionProcessor") { exception.toString() }
        }
    }

    override fun matchesTopic(topic: String): Boolean {
        // This is a substring match, so any topic with "logan" anywhere in it, such as a/logan/b,
        // is routed here.
        return topic.contains("logan")
    }

    private fun parseAndUpload(jsonString: String?) {
        if (jsonString.isNullOrEmpty()) {
            LogManager.info("LoganCollectionProcessor") { "jsonString is null" }
            return
        }
        try {
            val messageJsonObj =
                GsonHelper.getDefaultGson().safeParseJsonObject(jsonString)
            if (messageJsonObj == null) {
                LogManager.info("LoganCollectionProcessor") { "messageJsonObj is null" }
                return
            }
            // All three keys must be present; a payload missing any of them is dropped without a
            // log line.
            if (messageJsonObj.has("push_id") && messageJsonObj.has("start_date") && messageJsonObj.has(
                    "end_date"
                )
            ) {
                val msg = LogCollectMsg().apply {
                    mBeginDate = messageJsonObj.optString("start_date")
                    mEndDate = messageJsonObj.optString("end_date")
                }
                uploadToLogan(messageJsonObj.optString("push_id"), msg)
            }
        } catch (e: Exception) {
            LogManager.info("LoganCollectionProcessor") { e.toString() }
        }
    }

    private fun uploadToLogan(key: String?, logCollectMsg: LogCollectMsg) {
        // A push_id is skipped only while it is still in the deque, so after a clear the same key
        // is broadcast again.
        if (receivedKeys.contains(key)) {
            LogManager.warn("LoganCollectionProcessor") { "already received the key $key, skip upload" }
            return
        }
        receivedKeys.add(key)
        LoggerHelper.sendLogCollectBroadcast(logCollectMsg)
        // Keep the remembered keys bounded
        if (receivedKeys.size > 20) {
            // On the 21st distinct key the whole deque is emptied rather than trimmed, including
            // the key just added.
            receivedKeys.clear()
        }
    }
}
