package com.pellavio.deliverynow.common.services.updatemeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.pellavio.cloudservicev2.common.ActionConstants;
import com.pellavio.deliverynow.deliverynow.activities.ForceUpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;

@RunWith(RobolectricTestRunner.class)
public class DNForceUpgradeReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setAppContext(new AppContext() {
            public Application getApplication() { return app; }
            public String getPackageName() { return app.getPackageName(); }
            public EnvironmentListener getEnvironmentListener() { return null; }
            public String getAppVersion() { return "1.0"; }
            public Activity getCurrentActivity() { return null; }
            public File getCacheDir() { return app.getCacheDir(); }
            public String getUserAgent() { return ""; }
        });
    }

    @Test
    public void updateRequiredBroadcastOpensTheForceUpdateScreenWhichSendsToTheStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DNForceUpgradeReceiver receiver = new DNForceUpgradeReceiver();
        receiver.register(activity);

        app.sendBroadcast(new Intent(ActionConstants.updateRequiredAction).setPackage(app.getPackageName())
                .putExtra("BROADCAST_UPDATE_REQUIRED_TO_WORK",
                        "{\"httpCode\":530,\"errorTitle\":\"New version\",\"errorMsg\":\"Please update\",\"appId\":\"foody.vn.deliverynow\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), started.getComponent().getClassName());

        ForceUpdateActivity screen = Robolectric.buildActivity(ForceUpdateActivity.class, started).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please update", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=foody.vn.deliverynow", shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
        receiver.unregister(activity);
    }

    @Test
    public void broadcastWithoutPayloadOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DNForceUpgradeReceiver().register(activity);

        app.sendBroadcast(new Intent(ActionConstants.updateRequiredAction).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
