/*
 * Produces an MqttMessageCallback, the type MqttClientProvider consumes, by passing a Context from
 * the injected provider to NowShipMqttModule.INSTANCE.createMqttCallback and rejecting a null
 * result through Dagger's Preconditions.
 */
package foody.vn.deliverynow.di;

import android.content.Context;

import dagger.internal.Preconditions;

import mqtt.MqttMessageCallback;

import javax.inject.Provider;

public final class MqttConfigProvider implements Provider<MqttMessageCallback> {
  private final Provider<Context> contextProvider;

  public MqttConfigProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MqttMessageCallback get() {
    return createMqttCallback(contextProvider.get());
  }

  public static MqttMessageCallback createMqttCallback(Context context) {
    return Preconditions.checkNotNullFromProvides(NowShipMqttModule.INSTANCE.createMqttCallback(context));
  }
}
