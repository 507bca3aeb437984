/*
 * Supplies an ExchangeTokenService by taking a CallAdapter.Factory and a Converter.Factory from
 * the two injected providers and passing both to DeliveryNowNetworkModule.INSTANCE. Both get() and
 * the static method reach the same module call, and Dagger's Preconditions check turns a null
 * result into a NullPointerException.
 */
package foody.vn.deliverynow.di;

import dagger.internal.Preconditions;
import foody.vn.deliverynow.utils.ExchangeTokenService;

import javax.inject.Provider;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class ApiHelperProvider implements Provider<ExchangeTokenService> {
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
  private final Provider<Converter.Factory> converterFactoryProvider;

  public ApiHelperProvider(Provider<CallAdapter.Factory> callAdapterFactoryProvider,
                           Provider<Converter.Factory> converterFactoryProvider) {
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public ExchangeTokenService get() {
    // Nothing is cached, so each get() asks both providers again and calls the module again.
    return provideExchangeTokenService(callAdapterFactoryProvider.get(), converterFactoryProvider.get());
  }

  public static ExchangeTokenService provideExchangeTokenService(CallAdapter.Factory callAdapterFactory,
                                                                 Converter.Factory converterFactory) {
    return Preconditions.checkNotNullFromProvides(DeliveryNowNetworkModule.INSTANCE.provideExchangeTokenService(callAdapterFactory,converterFactory));
  }
}
