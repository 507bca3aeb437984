/*
 * Writes the given MqttConnection straight into MainActivity's mqttClient field through one static
 * helper.
 */
package foody.vn.deliverynow;

import com.pellavio.core.mqtt.MqttConnection;

import util.types.Factory;

public final class MainActivity_MembersInjector implements Factory<MainActivity> {
    public static void injectMqttManager(MainActivity mainActivity, MqttConnection mqttClient) {
        mainActivity.mqttClient = mqttClient;
    }
}
