/*
 * Supplies a Retrofit CallAdapter.Factory from
 * DeliveryNowNetworkModule.INSTANCE.provideCallAdapterFactory with no dependencies. It is the
 * call-adapter type that ApiHelperProvider takes, and a null result fails through Dagger's
 * Preconditions.
 */
package foody.vn.deliverynow.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.CallAdapter;

public final class RetrofitBuilderProvider implements Provider<CallAdapter.Factory> {
  @Override
  public CallAdapter.Factory get() {
    return provideCallAdapterFactory();
  }

  public static CallAdapter.Factory provideCallAdapterFactory() {
    return Preconditions.checkNotNullFromProvides(DeliveryNowNetworkModule.INSTANCE.provideCallAdapterFactory());
  }
}
