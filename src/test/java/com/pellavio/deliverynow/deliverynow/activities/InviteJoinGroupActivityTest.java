package com.pellavio.deliverynow.deliverynow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pellavio.common.model.City;
import com.pellavio.common.model.OpenInAppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import app.navigate.FoodyNavigator;
import app.notify.NotifyExtras;
import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;
import core.AppContextHolder;
import http.CityManager;
import foody.vn.deliverynow.initializer.RestringInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteJoinGroupActivityTest {

    @Test
    public void inviteOpenedByTheNavigatorShowsTheDialogAndRejectCloses() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // The app's strings are read through Restring, which the app's start sets up.
        new RestringInitializer().create(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setAppContext(new AppContext() {
            public Application getApplication() { return app; }
            public String getPackageName() { return app.getPackageName(); }
            public EnvironmentListener getEnvironmentListener() { return null; }
            public String getAppVersion() { return "1.0"; }
            public Activity getCurrentActivity() { return null; }
            public File getCacheDir() { return app.getCacheDir(); }
            public String getUserAgent() { return ""; }
        });
        // Screens of this kind stay open only while a city is chosen (the app's start loads it).
        CityManager.getInstance().setCurrentCity(new City());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OpenInAppModel invite = new OpenInAppModel();
        invite.setExtraData("{\"sender_name\":\"Linh\",\"restaurant_name\":\"Pho 24\"}");

        FoodyNavigator.openInviteJoinGroup(from, invite);
        Intent started = shadowOf(from).getNextStartedActivity();
        InviteJoinGroupActivity screen = Robolectric.buildActivity(InviteJoinGroupActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.joinDialog.isShowing());
        assertEquals("Pho 24", screen.joinDialog.tvResName.getText().toString());
        assertEquals("Linh invited you to join a group order", screen.joinDialog.tvInvite.getText().toString());
        assertFalse(screen.isFinishing());

        screen.joinDialog.btnReject.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        CityManager.getInstance().setCurrentCity(null);
    }

    @Test
    public void withoutAnInviteTheScreenClosesAtOnce() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        InviteJoinGroupActivity screen = Robolectric.buildActivity(InviteJoinGroupActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenTurnedOffAndOnStillShowsOneDialog() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        new RestringInitializer().create(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setAppContext(new AppContext() {
            public Application getApplication() { return app; }
            public String getPackageName() { return app.getPackageName(); }
            public EnvironmentListener getEnvironmentListener() { return null; }
            public String getAppVersion() { return "1.0"; }
            public Activity getCurrentActivity() { return null; }
            public File getCacheDir() { return app.getCacheDir(); }
            public String getUserAgent() { return ""; }
        });
        CityManager.getInstance().setCurrentCity(new City());
        OpenInAppModel invite = new OpenInAppModel();
        invite.setExtraData("{\"sender_name\":\"Linh\",\"restaurant_name\":\"Pho 24\"}");
        Intent intent = new Intent(app, InviteJoinGroupActivity.class).putExtra(NotifyExtras.extraMsgInviteGroup, invite);
        ActivityController<InviteJoinGroupActivity> controller = Robolectric.buildActivity(InviteJoinGroupActivity.class, intent).setup();
        InviteJoinGroupActivity.JoinGroupDialog first = controller.get().joinDialog;

        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.isShowing());
        assertTrue(controller.get().joinDialog.isShowing());
        CityManager.getInstance().setCurrentCity(null);
    }
}
