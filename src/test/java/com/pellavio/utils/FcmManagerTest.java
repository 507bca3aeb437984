package com.pellavio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.pellavio.deliverynow.common.DNGlobalData;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;
import core.AppContextHolder;

/**
 * The push token manager without a FirebaseApp. It fills the app's settings singletons, so it runs with an
 * instrumentedPackages value that the app-config tests already use, in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"appconfig2"})
public class FcmManagerTest {

    @Test
    public void changedPushPermissionIsStoredAndAFailedTokenFetchIsOnlyRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppConfig.getInstance().setAppContext(new AppContext() {
            public Application getApplication() { return app; }
            public String getPackageName() { return app.getPackageName(); }
            public EnvironmentListener getEnvironmentListener() { return null; }
            public String getAppVersion() { return "1.0"; }
            public Activity getCurrentActivity() { return null; }
            public File getCacheDir() { return app.getCacheDir(); }
            public String getUserAgent() { return ""; }
        });
        String allowPush = DNGlobalData.LocalDbFields.dn_system_allow_push.name();
        DNGlobalData.getInstance().putBoolean(allowPush, false);

        FcmManager.INSTANCE.registerPushToken();
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // the system's permission (on) replaced the stored one (off)
        assertTrue(DNGlobalData.getInstance().getBoolean(allowPush));
        // the change asked for a new token; without a FirebaseApp the fetch fails, is recorded, not thrown
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseCrashlytics").size());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).throwable instanceof IllegalStateException);
        // and no token was saved, so none is reported
        String token = FoodySettings.getInstance().getDeviceToken();
        assertTrue(token, token == null || token.isEmpty());
    }
}
