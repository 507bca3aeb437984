package com.dalveren.sz.sysalia.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalveren.sz.sysalia.SSZMediaManager;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.google.gson.Gson;
import com.ixtefen.android.appkit.tools.ApplicationInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.alvizo.AlbumFragment;
import app.alvizo.MediaPickerFragment;
import app.navigator.core.NavigationIntent;
import app.placeholder.Placeholder;
import app.resources5.LiveChatSdk;
import com.dalveren.sz.library.livechat.model.ApplicationInfo;
import core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
// The media SDK reads its network client and app data from the SDK registry that LiveChatSdk
// registers at the app's start (MainActivityAsyncTasks); the test shares the "appconfig2" sandbox of
// VideoChromeClientTest so that the registry stays out of the other tests.
@Config(application = Application.class, instrumentedPackages = {"appconfig2"})
public class SSZMediaActivityTest {

    private Application app;
    private String jobId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // as the app's start does
        AppContextHolder.init(app);
        ApplicationInterface.application = app;
        SysaLiaSupportLibrary.initWith(app);
        // as LiveChatManager does at the app's start: the SDK registry comes with it
        LiveChatSdk.INSTANCE.init(app, "-1", new ApplicationInfo("VN", "device", "34", "robolectric",
                "live", "en", "23871", "google", "robolectric"), new LiveChatSdk.Navigator() {
            @Override
            public void openPage(Activity activity, Placeholder msg, String url) {
            }

            @Override
            public void replacePage(Activity activity, Placeholder msg, String url) {
            }
        });
    }

    @After
    public void tearDown() {
        if (jobId != null) {
            SSZMediaManager.getInstance().removeJob(jobId);
        }
    }

    /** Opens the screen the way SSZMediaManager.openMediaWithJobId pushes it: the job's config as the page's data. */
    @Test
    public void pickerScreenOfAJobHoldsTheMediaPickerFragment() {
        SSZMediaGlobalConfig config = new SSZMediaGlobalConfig();
        jobId = SSZMediaManager.getInstance().createMediaJob(config);
        Intent intent = new Intent(app, SSZMediaActivity.class)
                .putExtra(NavigationIntent.KEY_DATA, new Gson().toJsonTree(config).toString());

        SSZMediaActivity activity = Robolectric.buildActivity(SSZMediaActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.cameraFragment);
        assertTrue(activity.cameraFragment instanceof MediaPickerFragment);
        // the pager has built the picker's page: its album page is in it
        assertTrue(activity.cameraFragment.isAdded());
        assertTrue(activity.cameraFragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AlbumFragment));
    }

    @Test
    public void screenWithoutAJobCloses() {
        SSZMediaActivity activity = Robolectric.buildActivity(SSZMediaActivity.class,
                new Intent(app, SSZMediaActivity.class)).setup().get();

        assertTrue(activity.isFinishing());
    }
}
