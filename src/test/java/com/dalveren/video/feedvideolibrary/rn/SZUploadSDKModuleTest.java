package com.dalveren.video.feedvideolibrary.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.ixtefen.android.appkit.tools.ApplicationInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SZUploadSDKModuleTest {

    private final List<Object> resolved = new ArrayList<>();
    private SZUploadSDKModule module;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // as the app's start does
        ApplicationInterface.application = app;
        // as DNReactPackage.createNativeModules builds it (the package's other modules need the app's start)
        module = new SZUploadSDKModule(new ReactApplicationContext(app));
    }

    @Test
    public void tokenWithoutUploadServicesResolvesCode1000() {
        module.upload("{\"biz\":3,\"videoPath\":\"file:///sdcard/v.mp4\",\"coverPath\":\"/sdcard/c.jpg\",\"token\":{}}", promise());
        ShadowLooper.idleMainLooper();

        assertTrue(resolved.size() >= 1);
        assertEquals("{\"code\":1000}", resolved.get(0));
    }

    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
