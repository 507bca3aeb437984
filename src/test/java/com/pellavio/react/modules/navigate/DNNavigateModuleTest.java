package com.pellavio.react.modules.navigate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalveren.react.sdk.bridge.modules.base.ModuleManagerTest;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.navigator.core.NavigationIntent;
import app.react.packages.DNReactPackage;
import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;
import core.AppContextHolder;
import foody.vn.deliverynow.initializer.react.NavigatorInitializer;
import foody.vn.deliverynow.react.ui.DNReactActivity;

/** The page navigation module as the app's package builds it, called from a React screen whose root tag is 7. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNNavigateModuleTest {

    @Test
    public void pushFromTheScreenOnTopOpensTheReactScreenWithItsModule() {
        Application app = RuntimeEnvironment.getApplication();
        // as the app's start does: the package's modules read the app context as they are built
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
        ModuleManagerTest.HostActivity screen = Robolectric.buildActivity(ModuleManagerTest.HostActivity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.onHostResume(screen);
        DNNavigateModule module = null;
        for (NativeModule m : new DNReactPackage(new NavigatorInitializer().create(app)).createNativeModules(context)) {
            if (m instanceof DNNavigateModule) module = (DNNavigateModule) m;
        }
        assertNotNull(module);

        // a call from another screen's root view is dropped
        module.push(3, "now-food", "ShopPage", 0, "{\"propsString\":\"{\\\"id\\\":5}\"}");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(screen).getNextStartedActivity());

        module.push(7, "now-food", "ShopPage", 0, "{\"propsString\":\"{\\\"id\\\":5}\"}");
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DNReactActivity.class.getName(), started.getComponent().getClassName());
        // the screen learns which React module to run from the push data
        String data = started.getStringExtra(NavigationIntent.KEY_DATA);
        assertTrue(data, data.contains("\"moduleName\":\"ShopPage\"") && data.contains("\"propsString\":\"{\\\"id\\\":5}\""));
    }
}
