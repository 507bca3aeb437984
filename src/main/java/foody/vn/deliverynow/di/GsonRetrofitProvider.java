/*
 * Wraps a Gson from the injected provider into a Retrofit Converter.Factory through
 * DeliveryNowNetworkModule.INSTANCE.provideConverterFactory, and a null result fails fast through
 * Dagger's Preconditions. The factory is the converter type that ApiHelperProvider takes.
 */
package foody.vn.deliverynow.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class GsonRetrofitProvider implements Provider<Converter.Factory> {
  private final Provider<Gson> gsonProvider;

  public GsonRetrofitProvider(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(gsonProvider.get());
  }

  public static Converter.Factory provideConverterFactory(Gson gson) {
    return Preconditions.checkNotNullFromProvides(DeliveryNowNetworkModule.INSTANCE.provideConverterFactory(gson));
  }
}
