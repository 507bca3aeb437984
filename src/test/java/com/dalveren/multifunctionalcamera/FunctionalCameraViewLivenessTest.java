package com.dalveren.multifunctionalcamera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.dalveren.multifunctionalcamera.function.UuidFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The camera view's liveness mode: the function picks the liveness check, which reports a missing face detector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionalCameraViewLivenessTest {

    @Test
    public void livenessModeWithoutAFaceDetectorReportsALibraryError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionalCameraView view = new FunctionalCameraView(activity);
        final List<String> events = new ArrayList<>();
        UuidFunction function = new UuidFunction.Builder().setLabel("{}").build();
        function.setListener(new UuidFunction.UuidListener() {
            @Override public void onResult(int code, String message) { events.add("result"); }
            @Override public void onGeneratedUUID(String uuid) { events.add("uuid"); }
            @Override public void onSaveCapturedImage(File capturedImageFile) { events.add("image"); }
            @Override public void onLibraryError() { events.add("libraryError"); }
            @Override public void onStateChanged(int oldState, int newState, int minState) { events.add("state"); }
        });

        view.selectFunction(function);
        ShadowLooper.idleMainLooper();

        assertEquals(java.util.Collections.singletonList("libraryError"), events);
    }
}
