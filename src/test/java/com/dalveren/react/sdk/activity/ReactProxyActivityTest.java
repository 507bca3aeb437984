package com.dalveren.react.sdk.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.config.ReactInterface;
import com.dalveren.react.sdk.processmanager.SingleProcessCounter;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// ReactSDK's host is process-wide and the app's start fills it: this test puts its own host in its
// place, so it runs in the sandbox of an unrelated part's instrumented package ("appconfig2",
// VideoChromeClientTest's) to keep that host out of the other tests.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"appconfig2"})
public class ReactProxyActivityTest {

    /** The host's React page, which the proxy screen builds and hands its callbacks to. */
    public static class Page extends AbsPluginActivity {
        static ProxyActivity createdIn;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            createdIn = getProxyActivity();
        }
    }

    private Object previousHost;

    @After
    public void restoreHost() throws Exception {
        hostField().set(ReactSDK.INSTANCE, previousHost);
    }

    private static Field hostField() throws Exception {
        Field field = ReactSDK.class.getDeclaredField("mReactInterface");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void proxyScreenRunsTheHostsPageAndCountsItWhileOpen() throws Exception {
        previousHost = hostField().get(ReactSDK.INSTANCE);
        hostField().set(ReactSDK.INSTANCE, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReactInterface.class},
                (proxy, method, args) -> "getReactActivity".equals(method.getName()) ? Page.class : null));

        ActivityController<TransparentProxyActivity> screen = Robolectric.buildActivity(TransparentProxyActivity.class).create();
        assertSame(screen.get(), Page.createdIn);
        assertFalse(SingleProcessCounter.get().isAllActivityExit());

        screen.destroy();
        assertTrue(SingleProcessCounter.get().isAllActivityExit());
    }

    @Test
    public void aReactScreenWithNoPageToShowClosesWithoutCrashing() throws Exception {
        previousHost = hostField().get(ReactSDK.INSTANCE);
        hostField().set(ReactSDK.INSTANCE, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReactInterface.class},
                (proxy, method, args) -> "getReactActivity".equals(method.getName()) ? BaseReactActivity.class : null));

        ActivityController<TransparentProxyActivity> screen = Robolectric.buildActivity(TransparentProxyActivity.class).create();
        assertTrue(screen.get().isFinishing());

        screen.destroy();
        assertTrue(screen.get().isDestroyed());
    }
}
