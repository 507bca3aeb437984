/*
 * Assembles the ship MQTT link. createMqttServerInfo supplies the URL and client id, and
 * createMqttCallback supplies the message handler. provideMqttConnection joins both with a config
 * lambda.
 */
package foody.vn.deliverynow.di

import android.content.Context
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.core.mqtt.MqttConnection
import com.pellavio.core.mqtt.MqttServerInfo
import com.pellavio.deliverynow.common.services.cloudservice.DNServerConfigs
import foody.vn.deliverynow.ship.MqttConfigFactory
import foody.vn.deliverynow.ship.NowShipMqttCallback
import mqtt.MqttMessageCallback

object NowShipMqttModule {
    /**
     * The client id is the device id followed by the current time in milliseconds. For example,
     * device "abc" at time 123 gives "abc123", so each call yields a new id.
     */
    fun createMqttServerInfo(): MqttServerInfo = DNServerConfigs.getNowShipMqttUrl().let { url ->
        MqttServerInfo(
            url,
            "${DeviceInfo2.getDeviceId()}${System.currentTimeMillis()}"
        )
    }


    /**
     * The config is passed as a lambda, so MqttConfigFactory.createConfig runs when MqttConnection
     * calls it, not here.
     */
    fun provideMqttConnection(
        context: Context,
        serverInfo: MqttServerInfo,
        callback: MqttMessageCallback
    ): MqttConnection = MqttConnection(
        context,
        serverInfo,
        callback,
        { MqttConfigFactory.createConfig() }
    )

    fun createMqttCallback(context: Context): MqttMessageCallback = NowShipMqttCallback(context)
}
