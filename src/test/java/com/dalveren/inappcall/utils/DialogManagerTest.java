package com.dalveren.inappcall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.inappcall.model.CallAlternativeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import core.AppContextHolder;

/** When an in-app call cannot go ahead, the fallback offers an ordinary phone call. */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void oneNumberOpensTheDialerWithAnInternationalPrefix() {
        DialogManager.INSTANCE.showDefaultFailedDialog(activity, new CallAlternativeData("84912345678", ""));
        shadowOf(Looper.getMainLooper()).idle();

        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+84912345678", dial.getData().toString());
    }

    @Test
    public void aLocalNumberIsDialledAsGiven() {
        DialogManager.INSTANCE.showDefaultFailedDialog(activity, new CallAlternativeData("", "0912345678"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("tel:0912345678", shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void withoutNumbersOnlyAToastSaysTheCallIsNotAvailable() {
        DialogManager.INSTANCE.showDefaultFailedDialog(activity, new CallAlternativeData("", ""));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Voice call is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
