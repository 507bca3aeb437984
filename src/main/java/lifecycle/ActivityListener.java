package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity callbacks as the APM's LifecycleManager hands them on, plus the app's moves to the
 * foreground (first start) and background (last stop). Every callback is optional.
 */
public interface ActivityListener extends Application.ActivityLifecycleCallbacks {
    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    default void onActivityStarted(Activity activity) {}

    @Override
    default void onActivityResumed(Activity activity) {}

    @Override
    default void onActivityPaused(Activity activity) {}

    @Override
    default void onActivityStopped(Activity activity) {}

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    default void onActivityDestroyed(Activity activity) {}

    default void onForeground(Activity activity) {}

    default void onBackground(Activity activity) {}
}
