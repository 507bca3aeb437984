package com.dalveren.sz.sysalia.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.ixtefen.android.appkit.tools.ApplicationInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.placeholder.Placeholder;
import app.resources5.LiveChatSdk;
import com.dalveren.sz.library.livechat.model.ApplicationInfo;
import core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
// The media SDK reads its network client and app data from the SDK registry that LiveChatSdk
// registers at the app's start (MainActivityAsyncTasks); the test shares the "appconfig2" sandbox of
// VideoChromeClientTest so that the registry stays out of the other tests.
@Config(application = Application.class, instrumentedPackages = {"appconfig2"})
public class SSZMusicChooseActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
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

    /** Opened the way the editor's music menu opens it, through SSZMusicChooseActivity.start. */
    @Test
    public void musicLibraryFillsTheScreen() {
        Activity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SSZMusicChooseActivity.start(editor, new SSZMediaGlobalConfig(), null, 2, 1);
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(SSZMusicChooseActivity.class.getName(), started.getComponent().getClassName());

        SSZMusicChooseActivity screen = Robolectric.buildActivity(SSZMusicChooseActivity.class, started).setup().get();

        assertFalse(screen.isFinishing());
        assertSame(screen.musicLibPanel, ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }
}
