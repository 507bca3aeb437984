package com.dalveren.sz.sysalia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.ixtefen.android.appkit.tools.ApplicationInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.placeholder.Placeholder;
import app.resources5.LiveChatSdk;
import com.dalveren.sz.library.livechat.model.ApplicationInfo;
import core.AppContextHolder;
import media.edit.MediaEditLayerView;

@RunWith(RobolectricTestRunner.class)
// The media SDK reads its network client and app data from the SDK registry that LiveChatSdk
// registers at the app's start (MainActivityAsyncTasks); the test shares the "appconfig2" sandbox of
// VideoChromeClientTest so that the registry stays out of the other tests.
@Config(application = Application.class, instrumentedPackages = {"appconfig2"})
public class SSZMediaEditActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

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

    /** Opens the editor the way the picker does, through SSZMediaEditActivity.launchWithMedia. */
    @Test
    public void editorOfAPickedImageCarriesTheStickerTools() throws Exception {
        File image = folder.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<SSZLocalMedia> media = new ArrayList<>();
        media.add(new SSZLocalMedia(image.getPath(), "image/jpeg"));
        Activity picker = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        SSZMediaEditActivity.launchWithMedia(picker, media, new SSZMediaGlobalConfig(), null);
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(SSZMediaEditActivity.class.getName(), started.getComponent().getClassName());
        SSZMediaEditActivity editor = Robolectric.buildActivity(SSZMediaEditActivity.class, started).setup().get();

        assertFalse(editor.isFinishing());
        MediaEditLayerView layer = find(editor.mediaEditView, MediaEditLayerView.class);
        assertNotNull(layer);
        assertNotNull(layer.getTextStickerPlugin());
        assertNotNull(layer.stickerPlugin);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
