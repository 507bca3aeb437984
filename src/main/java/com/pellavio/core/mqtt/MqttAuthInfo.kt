/*
 * Immutable holder for an MQTT user name, password and topic list.
 */
package com.pellavio.core.mqtt

class MqttAuthInfo(
        val userName: String,
        val password: String,
        val topicList: List<String>
)
