/*
 * Starts endpoint configuration once per process and relays app foreground and background events
 * to one listener. init stores the application context and marks itself done. It then loads the
 * config on a new thread: the config model goes into the cache, a folder-map fetch is scheduled
 * and foreground tracking starts.
 */
package mmc.endpoint;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalveren.sz.endpoint.endpointservice.model.EndRetriverCache;

import app.network5.ConfigLoader;

import endpoint.fetch.FolderMapHolder;

import app.network5.ForegroundTracker;

import app.device.MmsLog;

public class SessionTracker {
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;
    public static int code = 101;
    public static boolean enabled = true;
    public static boolean initialized;
    public static LifecycleCallback listener;

    public static synchronized void init(Context context) {
        long startTime;
        synchronized (SessionTracker.class) {
            // Only the first call with a non-null context does any work. Later calls just log the
            // current flag.
            if (!initialized && context != null) {
                startTime = System.currentTimeMillis();
                appContext = context.getApplicationContext();
                // Receives the caller's context rather than appContext. The load runs off the
                // calling thread.
                new Thread(() -> initConfig(context)).start();
                // Set before the background load finishes, so callers can see initialized as true
                // while the config is still loading.
                initialized = true;
                new StringBuilder().append("initWith, cost time = ").append(System.currentTimeMillis() - startTime);
            } else {
                MmsLog.logDebug("MmcEndpointLibrary", "init hasInit:" + initialized);
            }
        }
    }

    public static void initConfig(Context context) {
        // Steps run in order: the cache is filled before the fetch is scheduled. A failure at any
        // step stops the rest.
        try {
            long startTime = System.currentTimeMillis();
            EndRetriverCache.getInstance().updateMemoryData(0, ConfigLoader.loadConfigModel(context));
            FolderMapHolder.getInstance().scheduleFetch(0);
            ForegroundTracker.init(context);
            MmsLog.logInformation("MmcEndpointLibrary", "initConfig, cost time = " + (System.currentTimeMillis() - startTime));
        } catch (Throwable e) {
            MmsLog.logError("MmcEndpointLibrary", "initWith error");
        }
    }

    public interface LifecycleCallback {
        void onBackground();

        void onForeground();
    }

    public static void notifyForeground() {
        // Copied to a local first, so a concurrent setListener(null) cannot clear it between the
        // null check and the call.
        LifecycleCallback lifecycleCallback = listener;
        if (lifecycleCallback != null) {
            lifecycleCallback.onForeground();
        }
    }

    public static void notifyBackground() {
        LifecycleCallback lifecycleCallback = listener;
        if (lifecycleCallback != null) {
            lifecycleCallback.onBackground();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getCode() {
        return code;
    }

    public static void setListener(LifecycleCallback lifecycleCallback) {
        listener = lifecycleCallback;
    }
}
