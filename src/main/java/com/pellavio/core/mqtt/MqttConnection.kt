/*
 * Builds a Paho Android MQTT client from server info and holds an auth provider.
 */
package com.pellavio.core.mqtt

import android.content.Context
import mqtt.MqttMessageCallback
import org.eclipse.paho.android.service.MqttAndroidClient

class MqttConnection(
        context: Context,
        mqttServerInfo: MqttServerInfo,
        callback: MqttMessageCallback,
        val authInfoProvider: () -> MqttAuthInfo?
) {

    /**
     * The callback is attached during construction, before any caller can reach the client.
     */
    val client = MqttAndroidClient(context, mqttServerInfo.serverUrl, mqttServerInfo.clientId).apply {
        setCallback(callback)
    }

    companion object
}
