package com.dalveren.sz.sysalia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;

import com.dalveren.sz.sysalia.SSZMediaManager;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.SSZMediaResult;
import com.dalveren.sz.sysalia.data.SSZMediaResultFile;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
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
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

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
        // as the media screens do when they close; a load still running past the test would
        // otherwise reach Picasso's stats thread after Robolectric cleared its queue
        SSZMediaPicasso.shutdown();
    }

    /** Opens the screen the way SSZMediaManager.openMediaWithJobId starts it: the job's config as the page's data. */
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

    /** An H.264 clip ticked in the album opens in the editor, and the editor's next returns it with its cover. */
    @Test
    public void pickedClipIsEditedAndReturnedWithItsCover() throws Exception {
        File clip = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240), new byte[0]);
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        SSZMediaGlobalConfig config = new SSZMediaGlobalConfig();
        config.getAlbumConfig().setMaxCount(1);
        jobId = SSZMediaManager.getInstance().createMediaJob(config);
        SSZMediaActivity activity = Robolectric.buildActivity(SSZMediaActivity.class, new Intent(app, SSZMediaActivity.class)
                .putExtra(NavigationIntent.KEY_DATA, new Gson().toJsonTree(config).toString())).setup().get();
        AlbumFragment album = (AlbumFragment) activity.cameraFragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlbumFragment).findFirst().get();

        // the album shows the 5 s clip and the user ticks it
        album.galleryView.setLocalMediaList(new ArrayList<>(Collections.singletonList(
                new SSZLocalMedia(clip.getPath(), 5000, 2, "video/mp4", 320, 240))));
        album.galleryView.onCheckClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        SSZMediaEditActivity editor = Robolectric.buildActivity(SSZMediaEditActivity.class, started).setup().get();
        editor.mediaEditView.mediaBottomBar.nextTextView.performClick();
        long deadline = System.currentTimeMillis() + 10_000;
        while (!editor.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        SSZMediaResult result = new Gson().fromJson(shadowOf(editor).getResultIntent()
                .getStringExtra("media_select_result_data"), SSZMediaResult.class);
        SSZMediaResultFile file = result.getFiles().get(0);
        assertTrue(file.isVideo);
        assertEquals(5000, file.videoDuration);
        assertTrue(new File(Uri.parse(file.videoCoverOriginalUri).getPath()).isFile());
    }

    @Test
    public void screenWithoutAJobCloses() {
        SSZMediaActivity activity = Robolectric.buildActivity(SSZMediaActivity.class,
                new Intent(app, SSZMediaActivity.class)).setup().get();

        assertTrue(activity.isFinishing());
    }
}
