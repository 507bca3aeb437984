/*
 * Builds the application-wide Dagger component through an ApplicationComponentManager and injects
 * the application into it before the base class's onCreate runs. The supplier hands this instance
 * to ApplicationContextModule as the context. generatedComponent goes to the manager, and inject
 * uses the injected flag so that only the first call injects.
 */
package foody.vn.deliverynow;

import application.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class HiltApplicationBase extends BaseApplication implements GeneratedComponentManager {
  /**
   * The manager calls this supplier when it needs the component; the builder is given this
   * application as its context module.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerApplicationComponent.builder()
              .applicationContextModule(new ApplicationContextModule(HiltApplicationBase.this))
              .build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    // Injection comes first so that injected fields are already set while BaseApplication.onCreate
    // executes.
    inject();
    super.onCreate();
  }

  public boolean injected = false;
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call, including one made during injection,
      // skips it.
      injected = true;
      ((ApplicationComponent) generatedComponent()).injectCustomApplication(UnsafeCasts.<CustomApplication>unsafeCast(this));
    }
  }
}
