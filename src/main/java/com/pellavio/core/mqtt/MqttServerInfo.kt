/*
 * Immutable pair of an MQTT server URL and a client ID.
 */
package com.pellavio.core.mqtt

class MqttServerInfo(
        val serverUrl: String,
        val clientId: String
)
