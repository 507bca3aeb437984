package com.pellavio.react.modules.dnnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dalveren.react.sdk.bridge.modules.base.ModuleManagerTest;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;
import app.react.packages.DNReactPackage;
import core.AppContextHolder;
import foody.vn.deliverynow.initializer.react.NavigatorInitializer;
import foody.vn.deliverynow.react.ui.DNReactActivity;

/** The native-screen navigator module as the app's package builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNNavigatorModuleTest {

    private ReactApplicationContext context;
    private DNNavigatorModule module;
    private final List<Object> resolved = new ArrayList<>();

    @Before
    public void setUp() {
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
        context = new ReactApplicationContext(app);
        for (NativeModule m : new DNReactPackage(new NavigatorInitializer().create(app)).createNativeModules(context)) {
            if (m instanceof DNNavigatorModule) module = (DNNavigatorModule) m;
        }
        assertNotNull(module);
    }

    @Test
    public void tagCheckAnswersWhetherTheCallerIsTheScreenOnTop() {
        // a React screen whose root view has tag 7
        context.onHostResume(Robolectric.buildActivity(ModuleManagerTest.HostActivity.class).setup().get());
        module.isMatchingReactTag(7, new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected")));
        module.isMatchingReactTag(3, new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected")));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("{\"status\":0,\"data\":true}", "{\"status\":0,\"data\":false}"), resolved);
    }

    @Test
    public void navigationAskingToPopClosesTheReactScreen() {
        DNReactActivity screen = Robolectric.buildActivity(DNReactActivity.class).get();
        context.onHostResume(screen);
        module.navigateNativeRL(7, "ORDER_DETAIL", "{\"orderCode\":\"A1\",\"foodyServiceId\":1}", "{\"popCount\":1}");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void navigationWithoutOptionsLeavesTheReactScreenOpen() {
        DNReactActivity screen = Robolectric.buildActivity(DNReactActivity.class).get();
        context.onHostResume(screen);
        // JS may leave the options out
        module.navigateNativeRL(7, "ORDER_DETAIL", "{\"orderCode\":\"A1\",\"foodyServiceId\":1}", null);
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
    }
}
