/*
 * Assembles an MqttConnection from a Context, an MqttServerInfo and an MqttMessageCallback by
 * handing all three to NowShipMqttModule.INSTANCE.provideMqttConnection. MqttOptionsProvider and
 * MqttConfigProvider supply the server info and callback types, so they fit the inputs here. A
 * null connection from the module fails with a NullPointerException through Dagger's
 * Preconditions.
 */
package foody.vn.deliverynow.di;

import android.content.Context;

import com.pellavio.core.mqtt.MqttConnection;
import com.pellavio.core.mqtt.MqttServerInfo;

import dagger.internal.Preconditions;

import mqtt.MqttMessageCallback;

import javax.inject.Provider;

public final class MqttClientProvider implements Provider<MqttConnection> {
  private final Provider<Context> contextProvider;
  private final Provider<MqttServerInfo> serverInfoProvider;
  private final Provider<MqttMessageCallback> callbackProvider;

  public MqttClientProvider(Provider<Context> contextProvider,
                            Provider<MqttServerInfo> serverInfoProvider,
                            Provider<MqttMessageCallback> callbackProvider) {
    this.contextProvider = contextProvider;
    this.serverInfoProvider = serverInfoProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public MqttConnection get() {
    // All three providers are queried on every call, from left to right with the context first.
    return createMqttConnection(contextProvider.get(), serverInfoProvider.get(), callbackProvider.get());
  }

  public static MqttConnection createMqttConnection(Context context, MqttServerInfo mqttServerInfo, MqttMessageCallback callback) {
    return Preconditions.checkNotNullFromProvides(NowShipMqttModule.INSTANCE.provideMqttConnection(context,mqttServerInfo,callback));
  }
}
