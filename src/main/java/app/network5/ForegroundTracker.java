/*
 * Tracks whether the app is in the foreground by counting started activities through Application
 * lifecycle callbacks, and tells SessionTracker about the changes. init must run once to seed the
 * state from ActivityManager and register the callbacks. When the started count drops to zero, a
 * one-second delay on the main thread is followed by a recheck on the SDK executor before
 * notifyBackground is sent. A quick switch between activities therefore does not count as leaving.
 * sInForeground and sNumStart are static state shared by all of these paths.
 */
package app.network5;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import mmc.endpoint.SessionTracker;

import app.device.MmsLog;
import app.device.MmsSdkUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ForegroundTracker {
    /**
     * Started minus stopped activities; reset to 0 once it reaches zero or below, so a stray extra
     * stop does not leave it negative.
     */
    public static AtomicInteger sNumStart = new AtomicInteger(0);
    // 应用是否在前台
    public static volatile boolean sInForeground = false;

    public static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static boolean isInBackground(Context context) {
        // Defaults to background, so an exception or an app process missing from the list reports
        // background.
        boolean bRet = true;

        try {
            ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procs = mgr.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo proc : procs) {
                if (TextUtils.equals(proc.processName, context.getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND counts; visible or service importance reports
                    // background.
                    if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == proc.importance) {
                        bRet = false;
                    } else {
                        bRet = true;
                    }
                    break;
                }
            }
        } catch (Throwable e) {
            MmsLog.logError("EPAppUtil", "isBackground, e = " + e);
        }
        MmsLog.logInformation("EPAppUtil", "isBackground, ret = " + bRet);

        return bRet;
    }

    public static void init(Context context) {
        // Seeds the flag from process importance, because activities started before the callbacks
        // are registered never reach the counter.
        sInForeground = !isInBackground(context);

        if(sInForeground) {
            SessionTracker.notifyForeground();
        }

        Context appContext = context.getApplicationContext();
        // When the application context is not an Application, no callbacks are registered and only
        // this initial state is set.
        if (appContext instanceof Application) {
            Application app = (Application) appContext.getApplicationContext();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // With SessionTracker disabled the counter stays untouched, and
                    // shouldTreatAsForeground reports true regardless.
                    if (!SessionTracker.enabled) {
                        return;
                    }
                    sNumStart.addAndGet(1);
                    // Only the change from background notifies, so a second started activity sends
                    // nothing.
                    if (!isInForeground()) {
                        setInForeground(true);
                        SessionTracker.notifyForeground();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(final Activity activity) {
                    if (!SessionTracker.enabled) {
                        return;
                    }
                    sNumStart.addAndGet(-1);

                    // Another activity is still started, for example when the new one started
                    // before the old one stopped.
                    if (sNumStart.get() > 0) {
                        return;
                    }

                    sNumStart.set(0);
                    if(isInForeground()) {
                        // The one-second delay lets a following start raise the count again, in
                        // which case checkBackgroundDelayed returns early.
                        getMainHandler().postDelayed(() -> scheduleBackgroundCheckFromActivity(activity), 1_000);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }

                private void scheduleBackgroundCheckFromActivity(Activity activity) {
                    onBecameBackground(activity.getApplicationContext());
                }
            });
        }
    }

    public static boolean shouldTreatAsForeground() {
        if (!SessionTracker.enabled) return true;
        return isInForeground();
    }

    public static void checkBackgroundDelayed(Context context) {
        // Class lock keeps concurrent executor checks from interleaving the read, update and
        // notify steps.
        synchronized (ForegroundTracker.class) {
            if (!isInForeground() || startedActivityCount().get() > 0) {
                return;
            }
            // Rechecks process importance rather than trusting the counter alone; only a confirmed
            // background state sends notifyBackground.
            setInForeground(!isInBackground(context));

            if (!isInForeground()) {
                SessionTracker.notifyBackground();
            }
        }
    }

    public static AtomicInteger startedActivityCount() {
        return sNumStart;
    }

    public static boolean isInForeground() {
        return sInForeground;
    }

    public static boolean setInForeground(boolean inForeground) {
        return sInForeground = inForeground;
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    public static void onBecameBackground(Context context) {
        scheduleBackgroundCheck(context);
    }

    public static void scheduleBackgroundCheck(final Context context) {
        // Moves the check off the main thread that posted it, onto MmsSdkUtils' executor.
        MmsSdkUtils.getExecutorService().submit(() -> checkBackgroundDelayed(context));
    }
}
