/*
 * Supplies a Gson from DeliveryNowNetworkModule.INSTANCE.provideGson, which takes no inputs, and
 * fails with a NullPointerException through Dagger's Preconditions if the module returns null.
 */
package foody.vn.deliverynow.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonProvider implements Provider<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(DeliveryNowNetworkModule.INSTANCE.provideGson());
  }
}
