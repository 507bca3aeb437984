package com.dalveren.sz.sysalia.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.ixtefen.android.appkit.tools.ApplicationInterface;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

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
public class SZMediaPickReactModuleTest {

    private static final int REQUEST_CODE_MEDIA_PICK = 11259137;

    private final List<Object> resolved = new ArrayList<>();
    private SZMediaPickReactModule module;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // as the app's start does
        ApplicationInterface.application = app;
        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        // as DNReactPackage.createNativeModules builds it (the package's other modules need the app's start)
        module = new SZMediaPickReactModule(reactContext);
    }

    @Test
    public void pickedMediaReachJsWhenTheHostIsBack() {
        module.select("{\"type\":\"photo\",\"limit\":3}", promise());
        ShadowLooper.idleMainLooper();
        Intent data = new Intent().putExtra("media_select_result_data", "{}");

        module.onActivityResult(null, REQUEST_CODE_MEDIA_PICK, Activity.RESULT_OK, data);
        assertTrue(resolved.isEmpty());
        module.onHostResume();

        assertEquals(1, resolved.size());
        assertTrue(resolved.get(0).toString(), resolved.get(0).toString().startsWith("{\"error\":0,\"errorMessage\":\"\""));
    }

    @Test
    public void cancelledPickResolvesCodeOne() {
        module.select("{\"type\":\"video\"}", promise());
        ShadowLooper.idleMainLooper();

        module.onActivityResult(null, 7, Activity.RESULT_OK, new Intent());
        module.onActivityResult(null, REQUEST_CODE_MEDIA_PICK, Activity.RESULT_CANCELED, null);
        module.onHostResume();
        module.onHostResume();

        assertEquals(1, resolved.size());
        assertTrue(resolved.get(0).toString(), resolved.get(0).toString().startsWith("{\"error\":1,\"errorMessage\":\"user canceled\""));
    }

    @Test
    public void uploadOfAMalformedParamFailsWithCodeMinusOne() {
        module.upload("not json", promise());

        assertEquals(1, resolved.size());
        assertTrue(resolved.get(0).toString(), resolved.get(0).toString().startsWith("{\"error\":-1,"));
    }

    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
