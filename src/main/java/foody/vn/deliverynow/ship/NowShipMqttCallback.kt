/*
 * Routes incoming MQTT messages. messageArrived offers each message to the registered topic
 * processors in insertion order, and the first match handles it alone. Unmatched messages are
 * parsed as JSON, and their nested rn_payload object goes to the DeliveryApp application.
 * Connection loss and delivery completion are only logged.
 */
package foody.vn.deliverynow.ship

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.dalveren.android.log.impl.info
import com.dalveren.android.log.impl.warn
import foody.vn.deliverynow.push.mqtt.LoganCollectionProcessor
import mc.DeliveryApp
import mqtt.MqttMessageCallback
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject
import java.util.concurrent.ConcurrentLinkedDeque

@SuppressLint("SourceFileStructure")
class NowShipMqttCallback(private val context: Context) : MqttMessageCallback {

    /**
     * The concurrent deque lets messageArrived iterate while other threads add processors, without
     * a ConcurrentModificationException.
     */
    private var processors = ConcurrentLinkedDeque<TopicProcessor>()

    init {
        // default processor
        processors.add(LoganCollectionProcessor)
    }

    interface TopicProcessor {
        fun matchesTopic(topic: String): Boolean
        fun handleMessage(message: MqttMessage)
    }

    // Connection to the broker was lost.
    override fun connectionLost(cause: Throwable?) {
        warn(TAG) { "connectionLost ${Log.getStackTraceString(cause)}" }
    }

    // A message arrived: a matching processor consumes it, otherwise its RN payload goes to the app.
    override fun messageArrived(topic: String, message: MqttMessage) {
        for (processor in processors) {
            if (processor.matchesTopic(topic)) {
                warn(TAG) { "messageArrived $topic has processor, will skip the default" }
                processor.handleMessage(message)
                // Returning here keeps a topic claimed by a processor out of the rn_payload path.
                return
            }
        }
        try {
            val payload = String(message.payload)
            warn(TAG) { "payload: $payload" }
            val content = JSONObject(payload)
            // A payload of {"message":{"rn_payload":{"id":5}}} forwards the string {"id":5}, and a
            // missing key throws JSONException.
            val rnPayload =
                content.getJSONObject("message").getJSONObject("rn_payload").toString()

            (context.applicationContext as DeliveryApp).sendRnPayload(rnPayload)
        } catch (e: Exception) {
            // Malformed JSON, a missing key or an application context that isn't DeliveryApp all
            // end here, where they are logged and dropped, not rethrown.
            info(TAG) { Log.getStackTraceString(e) }
        }
    }


    // Delivery of an outgoing message completed.
    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        warn(TAG) { "deliveryComplete: $token" }
    }

    companion object {
        private const val TAG = "NowShipMqttCallback"
    }
}
