/*
 * Gives MainActivity Hilt injection. The constructor registers a context listener that calls
 * inject once the activity has a context. inject casts the activity component to
 * MainActivityComponent and fills MainActivity's fields. The component manager is created lazily
 * with double-checked locking, and the default view-model factory is wrapped by Hilt's activity
 * factory around ViewCacheActivity's own. The injected flag limits injection to one run per
 * instance.
 */
package foody.vn.deliverynow;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.ui.base2.ViewCacheActivity;

public abstract class HiltMainActivityBase extends ViewCacheActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  public HiltMainActivityBase() {
    super();
    registerContextListener();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getComponentManager() {
    // The volatile field lets this unlocked read see a fully built manager. The second null check
    // under componentLock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final void registerContextListener() {
    // Registering from the constructor makes injection happen when the context first becomes
    // available, before code that a subclass's onCreate runs after its super call.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-bound view models come from the activity component; all others go to the parent factory
    // passed in.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a later context dispatch or direct call does not
      // inject a second time.
      injected = true;
      ((MainActivityComponent) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
