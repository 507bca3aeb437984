/*
 * Supplies the MqttServerInfo type that MqttClientProvider takes, straight from
 * NowShipMqttModule.INSTANCE.createMqttServerInfo with no arguments, and a null result throws
 * through Dagger's Preconditions.
 */
package foody.vn.deliverynow.di;

import com.pellavio.core.mqtt.MqttServerInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MqttOptionsProvider implements Provider<MqttServerInfo> {
  @Override
  public MqttServerInfo get() {
    return createMqttServerInfo();
  }

  public static MqttServerInfo createMqttServerInfo() {
    return Preconditions.checkNotNullFromProvides(NowShipMqttModule.INSTANCE.createMqttServerInfo());
  }
}
