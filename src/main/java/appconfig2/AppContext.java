/*
 * Abstracts the host app's Android objects and metadata so AppConfig can forward its getters here;
 * only the store URL has a default, taken from a static helper.
 */
package appconfig2;

import android.app.Activity;
import android.app.Application;

import java.io.File;

public interface AppContext {
    Application getApplication();

    String getPackageName();

    EnvironmentListener getEnvironmentListener();

    String getAppVersion();

    Activity getCurrentActivity();

    File getCacheDir();

    String getUserAgent();

    /** The app's store page. */
    default String getStoreUrl() {
        return http.AppStoreUrls.getAppStoreUrl();
    }
}
