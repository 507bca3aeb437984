package com.dalveren.addon.firebasetracker.bridge.react;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.android.react.ReactManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RNFirebaseTrackerModuleTest {

    private RNFirebaseTrackerModule tracker;
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        ReactManager.INSTANCE.setApplication(app);
        ReactApplicationContext context = new ReactApplicationContext(app);
        // the tracker module as the host's package list hands it to React Native
        for (ReactPackage reactPackage : ReactManager.INSTANCE.getReactPackages()) {
            if (!reactPackage.getClass().getName().startsWith("app.firebase.bridge.")) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (RNFirebaseTrackerModule.NAME.equals(module.getName())) tracker = (RNFirebaseTrackerModule) module;
            }
        }
        assertNotNull(tracker);
    }

    private PromiseImpl promise() {
        return new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args);
    }

    @Test
    public void jsEventIsHandedToTheTracker() {
        tracker.trackAction(0, "{\"name\":\"add_to_cart\",\"values\":\"{\\\"dish\\\":\\\"pho\\\"}\"}", promise());
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"error\":0"));
    }

    @Test
    public void screenNameWithoutAScreenAnswersAnError() {
        tracker.setScreenName(0, "{\"name\":\"home\"}", promise());
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"error\":1"));
    }
}
