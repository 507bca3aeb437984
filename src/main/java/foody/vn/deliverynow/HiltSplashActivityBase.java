/*
 * Gives SplashActivity Hilt injection on top of AppCompatActivity. A privately registered context
 * listener triggers inject, which casts the lazily created activity component to
 * SplashActivityComponent and fills the activity's fields. The component manager is built once
 * under double-checked locking on componentLock. The default view-model factory is wrapped so Hilt
 * view models resolve through this component, and the injected flag keeps injection to one run.
 */
package foody.vn.deliverynow;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class HiltSplashActivityBase extends AppCompatActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  public HiltSplashActivityBase() {
    super();
    registerContextListener();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getComponentManager() {
    // Unlocked fast path on the volatile field. Inside the lock the check repeats, so concurrent
    // first callers share a single manager.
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

  private void registerContextListener() {
    // Called from the constructor, so the listener is in place before the activity receives its
    // context and injection precedes the body of subclass onCreate after super.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps AppCompatActivity's factory. View models without Hilt bindings are still created by
    // that wrapped factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;
  public void inject() {
    if (!injected) {
      // The flag is set ahead of the inject call, so a repeated listener dispatch or manual call
      // returns without injecting again.
      injected = true;
      ((SplashActivityComponent) generatedComponent()).inject((SplashActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
