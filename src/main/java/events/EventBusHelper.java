package events;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.WeakHashMap;

import adapt.AdaptRegionCallback;
import adapt.AdaptRegionEvent;

/**
 * Bus and window helper of the media screens: registers a screen's subscriber on the default bus
 * for the life of its activity, measures the window's top region and hands it to the screen's
 * AdaptRegionCallback, and lays content out below the status bar.
 */
public final class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private final WeakHashMap<Activity, AdaptRegionCallback> bindings = new WeakHashMap<>();

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the subscriber on the default bus and unregisters it when the activity is
     * destroyed. A subscriber without @Subscribe methods has nothing to receive and is skipped.
     */
    public void register(final Object subscriber, final Activity activity) {
        final EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            return;
        }
        final Application application = activity.getApplication();
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    bus.unregister(subscriber);
                    synchronized (bindings) {
                        bindings.remove(activity);
                    }
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /**
     * Binds the callback to the activity and hands it the measured region once the window is laid
     * out; a null callback clears the binding.
     */
    public void bindActivity(final Activity activity, final AdaptRegionCallback callback) {
        synchronized (bindings) {
            if (callback == null) {
                bindings.remove(activity);
                return;
            }
            bindings.put(activity, callback);
        }
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                AdaptRegionCallback bound;
                synchronized (bindings) {
                    bound = bindings.get(activity);
                }
                if (bound == callback && !activity.isFinishing()) {
                    callback.onAdaptRegion(measure(activity));
                }
            }
        });
    }

    public void requestAdapt(Activity activity, AdaptRegionCallback callback) {
        bindActivity(activity, callback);
    }

    /**
     * The window's top region: the status bar inset, the status bar height the resources give,
     * and whether content is drawn under the status bar (then it needs that height as top margin).
     */
    public static AdaptRegionEvent measure(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int topHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = decor.getRootWindowInsets();
            if (insets != null) {
                topHeight = insets.getSystemWindowInsetTop();
            }
        }
        int fallback = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            fallback = activity.getResources().getDimensionPixelSize(resId);
        }
        int flags = window.getAttributes().flags;
        boolean included = (flags & (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN)) != 0
                || (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        int marginTop = included ? (topHeight != 0 ? topHeight : fallback) : 0;
        return new AdaptRegionEvent(topHeight, fallback, included, marginTop);
    }

    /**
     * Lays the activity's content out below a visible status bar instead of under it.
     */
    public static void adjustStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN));
    }

    /**
     * Same as adjustStatusBar: the screen gives up the status bar area.
     */
    public static void register(Activity activity) {
        adjustStatusBar(activity);
    }
}
