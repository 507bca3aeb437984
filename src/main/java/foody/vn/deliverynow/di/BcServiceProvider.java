/*
 * Turns an ExchangeTokenService from the injected provider into a TokenStore through
 * DeliveryNowNetworkModule.INSTANCE.provideTokenRefresher, and Dagger's Preconditions rejects a
 * null result. Its input is the type that ApiHelperProvider supplies.
 */
package foody.vn.deliverynow.di;

import app.auth.TokenStore;
import dagger.internal.Preconditions;
import foody.vn.deliverynow.utils.ExchangeTokenService;

import javax.inject.Provider;

public final class BcServiceProvider implements Provider<TokenStore> {
  private final Provider<ExchangeTokenService> exchangeTokenServiceProvider;

  public BcServiceProvider(Provider<ExchangeTokenService> exchangeTokenServiceProvider) {
    this.exchangeTokenServiceProvider = exchangeTokenServiceProvider;
  }

  @Override
  public TokenStore get() {
    // Each call asks the provider again, and this class keeps no result.
    return provideTokenRefresher(exchangeTokenServiceProvider.get());
  }

  public static TokenStore provideTokenRefresher(ExchangeTokenService exchangeTokenService) {
    return Preconditions.checkNotNullFromProvides(DeliveryNowNetworkModule.INSTANCE.provideTokenRefresher(exchangeTokenService));
  }
}
