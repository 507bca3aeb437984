package com.dalveren.react.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.react.sdk.activity.AbsPluginActivity;
import com.dalveren.react.sdk.config.HotUpdateConfig;
import com.dalveren.react.sdk.config.IAppInfo;
import com.dalveren.react.sdk.config.IBaseConfig;
import com.dalveren.react.sdk.config.IDebugConfig;
import com.dalveren.react.sdk.config.NavigateConfig;
import com.dalveren.react.sdk.config.ProcessConfig;
import com.dalveren.react.sdk.config.ReactInstanceManagerConfig;
import com.dalveren.react.sdk.config.ReactInterface;
import com.dalveren.react.sdk.log.ILog;
import com.dalveren.react.sdk.packagemanager.app.AppVersion;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = foody.vn.deliverynow.CustomApplication.class)
public class ReactSDKTest {

    /** The host's answers: one bundle shipped in the APK, hot update off, defaults elsewhere. */
    static class Host implements ReactInterface {
        @Override public List<AppVersion> getAppVersionsInApk() { return Collections.singletonList(new AppVersion("now-food", 0, 3)); }
        @Override public ReactInstanceManagerConfig getInstanceManagerConfig() { return null; }
        @Override public IBaseConfig getConfig() { return null; }
        @Override public IDebugConfig getDebugConfig() { return null; }
        @Override public ProcessConfig getProcessConfig() { return null; }
        @Override public NavigateConfig getNavigateConfig() { return null; }
        @Override public ILog getLog() { return null; }
        @Override public List<ReactPackage> getReactPackages() { return Collections.emptyList(); }
        @Override public Class<? extends AbsPluginActivity> getReactActivity() { return null; }
        @Override public JSExceptionHandler getExceptionHandler() { return null; }
        @Override public boolean isEnablePreloadReactRuntime() { return false; }

        @Override public IAppInfo getAppInfo() {
            return new IAppInfo() {
                @Override public String getAppVersionName() { return "7.45.0"; }
                @Override public String getDeviceId() { return "device"; }
                @Override public String getUid() { return ""; }
                @Override public String getAppName() { return "foody"; }
                @Override public String getOsVersion() { return "15"; }
                @Override public String getRegion() { return "vn"; }
            };
        }

        @Override public HotUpdateConfig getHotUpdateConfig() {
            return new HotUpdateConfig() {
                @Override public boolean isEnableHotUpdate() { return false; }
                @Override public String getManifestUrl() { return ""; }
                @Override public HashMap<String, Object> getUpdateExtraParams() { return new HashMap<>(); }
            };
        }
    }

    @Test
    public void initInstallsTheApkBundlesThenReportsReady() throws Exception {
        // The JVM has no native library dir: SoLoader loads nothing here, as the start launcher sets up.
        SoLoader.setInTestMode();
        boolean[] ready = new boolean[1];
        ReactSDK.INSTANCE.setReactInitListener(() -> ready[0] = true);

        ReactSDK.INSTANCE.init(RuntimeEnvironment.getApplication(), new Host());
        for (int i = 0; i < 100 && !ready[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(ready[0]);
        assertTrue(ReactSDK.INSTANCE.isReady());
        assertEquals(3, ReactSDK.INSTANCE.getAppRecord("now-food").getVersion());
    }
}
