package application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;
import core.ActivityTracker;

/**
 * Application base: registers the application as AppConfig's host context, so AppConfig's
 * application, activity, cache and version getters read through it.
 */
public abstract class BaseApplication extends Application implements AppContext {

    /**
     * Set as soon as the base context is attached: the application's injection, which runs before
     * onCreate, already reads AppConfig.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppConfig.getInstance().setAppContext(this);
    }

    @Override
    public Application getApplication() {
        return this;
    }

    @Override
    public EnvironmentListener getEnvironmentListener() {
        return null;
    }

    @Override
    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return AppConfig.getInstance().versionName;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return ActivityTracker.INSTANCE.getTopActivity();
    }

    @Override
    public String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
