package mqtt

import org.eclipse.paho.client.mqttv3.MqttCallback

/**
 * The callback the app's MQTT client hands messages and connection events to.
 */
interface MqttMessageCallback : MqttCallback
