/*
 * Holds process-wide app settings in one shared instance: the environment code, debug and
 * reporting flags, user identity, version data and the push service choice. Plain fields keep
 * their values until a setter replaces them. The getters that reach Android objects forward to the
 * AppContext given to setAppContext, so that call must come first; before it, those getters throw
 * NullPointerException. The environment checks compare the stored code with fixed values, and
 * getEnvironmentName maps the same code to a label.
 */
package appconfig2;

import android.app.Activity;
import android.app.Application;

import com.pellavio.app.PushNotificationService;

import java.io.File;

public class AppConfig {


    /**
     * Created eagerly, so the null branch in getInstance runs only if this public field is set to
     * null from outside.
     */
    public static AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }

        return instance;
    }

    // 1 = test, 2 = live, 3 = staging, 4 = QA
    public int environment = 1;
    public boolean debuggable = true;
    public boolean analyticsEnabled = true;
    public boolean crashReporting = true;

    public String appName = "Mealbox";
    public AppContext appContext;

    /**
     * Starts as an empty string, while userId starts as null, so callers must handle those two
     * unset forms differently.
     */
    public String userToken = "";
    public Integer userId;
    public String versionName = "1.0";
    /**
     * getClientId does not read this field; it returns the AppContext's package name.
     */
    public String clientId = "MealboxApp_Android";
    public int apiVersion = 1;

    public PushNotificationService pushService = PushNotificationService.GMS;

    public String getBaseVersionName() {
        String baseVersionName = this.versionName;
        // Keeps the text before the first underscore, so "1.0_beta" gives "1.0". With no
        // underscore, indexOf returns -1 and substring throws, and the catch returns the whole
        // name, so "1.0" stays "1.0". A null versionName is also returned unchanged.
        try {
            baseVersionName = baseVersionName.substring(0, baseVersionName.indexOf("_"));
        } catch (Exception e) {
        }
        return baseVersionName;
    }

    public void setAppContext(AppContext ctx) {
        this.appContext = ctx;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setCrashReporting(boolean crashReporting) {
        this.crashReporting = crashReporting;
    }

    /**
     * Only stores the code; no EnvironmentListener is called from here.
     */
    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public void setPushService(PushNotificationService pushService) {
        this.pushService = pushService;
    }


    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return this.getApplication().getPackageName();
    }

    public Integer getUserId() {
        return userId;
    }

    public Application getApplication() {
        return getAppContext().getApplication();
    }

    public String getUserToken() {
        return userToken;
    }


    public AppContext getAppContext() {
        return appContext;
    }

    public String getClientId() {
        return getAppContext().getPackageName();
    }

    /**
     * Any code outside 1 to 4 gives an empty string, and none of the is* checks below match such a
     * code either.
     */
    public String getEnvironmentName() {
        switch (this.environment) {

            case 1:
                return "Test";

            case 2:
                return "Live";

            case 3:
                return "Staging";

            case 4:
                return "QA";

            default:
                return "";
        }
    }

    public int getEnvironment() {
        return environment;
    }

    public File getCacheDir() {
        // Reads the field directly rather than through getAppContext, with the same
        // NullPointerException before setAppContext.
        return appContext.getCacheDir();
    }

    public EnvironmentListener getEnvironmentListener() {
        return getAppContext().getEnvironmentListener();
    }

    public Activity getActivity() {
        return getAppContext().getCurrentActivity();
    }

    public PushNotificationService getPushService() {
        return pushService;
    }

    public String getAppVersion() {
        return getAppContext().getAppVersion();
    }

    public boolean isStaging() {
        return environment == 3;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public boolean isTest() {
        return environment == 1;
    }

    public boolean isLive() {
        return environment == 2;
    }

    public boolean isQA() {
        return environment == 4;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

}
