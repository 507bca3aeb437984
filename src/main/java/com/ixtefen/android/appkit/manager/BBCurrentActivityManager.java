/*
 * Tracks the app's current activity in a single shared instance through a weak reference, so the
 * manager never keeps an activity from being garbage collected. Callers register an activity with
 * setCurrentActivity. The login callbacks treat a missing or collected activity as an inactive app
 * and end the process, and do nothing while an activity is held.
 */
package com.ixtefen.android.appkit.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.ixtefen.android.appkit.logging.BBAppLogger;

import java.lang.ref.WeakReference;

public class BBCurrentActivityManager {

    private static BBCurrentActivityManager ourInstance = new BBCurrentActivityManager();
    /**
     * Null until setCurrentActivity runs; get() can also return null once the activity is
     * collected.
     */
    private WeakReference<Activity> m_current;

    public Activity getCurrentActivity() {
        return ((m_current == null) ? null : m_current.get());
    }

    private Activity __getActivity() {
        return ((m_current == null) ? null : m_current.get());
    }

    /**
     * Any context that is neither an activity nor a wrapper directly around one counts as valid;
     * only one level of wrapping is unwrapped.
     */
    public static boolean isActivityContextValid(Context context) {
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }
        if (context instanceof ContextWrapper) {
            Context unwrappedContext = ((ContextWrapper) context).getBaseContext();
            if (unwrappedContext instanceof Activity) {
                return !((Activity) unwrappedContext).isFinishing();
            }
        }
        return true;
    }

    public void onDuplicateLogin() {
        if (__getActivity() == null) {
            // app not active, immediate exit
            BBAppLogger.e("App not active");
            System.runFinalization();
            System.exit(0);
        }
    }

    public void onLoginError(int error) {
        if (__getActivity() == null) {
            // app not active, immediate exit
            BBAppLogger.e("App not active");
            System.runFinalization();
            System.exit(0);
        }
    }

    private BBCurrentActivityManager() {
    }

    public static BBCurrentActivityManager getInstance() {
        return ourInstance;
    }

    public void setCurrentActivity(Activity activity) {
        if (activity == null) {
            m_current = null;
        }
        else {
            m_current = new WeakReference<Activity>(activity);
        }
    }
}
