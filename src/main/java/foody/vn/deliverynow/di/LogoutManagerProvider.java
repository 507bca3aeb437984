/*
 * Builds an ApplicationLogoutHandler from an Android Context through
 * DeliveryNowNetworkModule.INSTANCE.provideLogoutService. get() pulls the Context from the
 * injected provider, and the static method makes the module call and the null check.
 */
package foody.vn.deliverynow.di;

import android.content.Context;

import com.pellavio.logout.ApplicationLogoutHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogoutManagerProvider implements Provider<ApplicationLogoutHandler> {
  private final Provider<Context> contextProvider;

  public LogoutManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationLogoutHandler get() {
    // The Context is fetched again on every call.
    return provideLogoutService(contextProvider.get());
  }

  public static ApplicationLogoutHandler provideLogoutService(Context context) {
    return Preconditions.checkNotNullFromProvides(DeliveryNowNetworkModule.INSTANCE.provideLogoutService(context));
  }
}
