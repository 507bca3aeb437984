package com.dalveren.sz.sysalia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.SSZAlviZoEntity;
import com.dalveren.sz.sysalia.data.SSZAlviZoRuleEntity;
import com.dalveren.sz.sysalia.data.SSZTemplatePreviewParams;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.ixtefen.android.appkit.tools.ApplicationInterface;
import com.ixtefen.android.appkit.tools.BBAppResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.resource.IdRes;
import app.resource.StringResourceIds;
import trim.TrackerHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SSZAlviZoPreviewActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // as the app's start does
        ApplicationInterface.application = app;
        SysaLiaSupportLibrary.initWith(app);
    }

    @After
    public void tearDown() {
        // as the media screens do when they close; a preview load still running past the test
        // would otherwise reach Picasso's stats thread after Robolectric cleared its queue
        SSZMediaPicasso.shutdown();
    }

    /** Opens the preview the way the album does, through SSZAlviZoPreviewActivity.launch. */
    private SSZAlviZoPreviewActivity openPreview(File video, File image) {
        List<SSZAlviZoEntity> slots = new ArrayList<>();
        slots.add(slot(video.getPath(), "video/mp4", 1, 3000));
        slots.add(slot(image.getPath(), "image/jpeg", 2, 2000));
        SSZTemplatePreviewParams params = new SSZTemplatePreviewParams();
        params.setTemplateEntityList(slots);
        params.setLocalPath(folder.getRoot().getPath());
        params.setTemplateId("tpl-1");
        SSZMediaGlobalConfig config = new SSZMediaGlobalConfig();
        config.setJobId("job-1");

        Activity album = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SSZAlviZoPreviewActivity.launch(album, params, config, null, "tpl-1");
        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(SSZAlviZoPreviewActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SSZAlviZoPreviewActivity.class, started).setup().get();
    }

    private static SSZAlviZoEntity slot(String path, String type, long id, long duration) {
        SSZLocalMedia media = new SSZLocalMedia(path, type);
        media.setId(id);
        SSZAlviZoRuleEntity rule = new SSZAlviZoRuleEntity();
        rule.setDuration(duration);
        SSZAlviZoEntity entity = new SSZAlviZoEntity();
        entity.setData(media);
        entity.setRule(rule);
        return entity;
    }

    @Test
    public void previewPlaysTheTemplateSlotsAndATrimMakesTheExportStale() throws Exception {
        SSZAlviZoPreviewActivity preview = openPreview(folder.newFile("a.mp4"), folder.newFile("b.jpg"));

        assertEquals(2, preview.templatePreviewView.items.size());
        assertSame(preview.templatePreviewView, preview.playerContainer.getChildAt(preview.playerContainer.getChildCount() - 1));
        assertTrue(preview.templatePreviewView.isPlaying());
        // a video slot is there, so the trim hint shows
        assertEquals(View.VISIBLE, preview.instructionView.getVisibility());

        // the first slot plays for its template time, then the second is shown
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, preview.templatePreviewView.currentIndex);
        assertEquals(1, preview.currentPlayIndex);

        // the trimmer hands its result back on the preview's channel
        TrimVideoParams trim = new TrimVideoParams();
        trim.setChooseLeftTime(500);
        trim.setChooseRightTime(2500);
        FragmentActivity trimmer = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        preview.editParams.getMediaArrayList().get(0).setPosition(0);
        assertTrue(TrackerHelper.getInstance().dispatch(2, trimmer, trim, preview.editParams.getMediaArrayList().get(0)));

        assertTrue(trimmer.isFinishing());
        assertTrue(preview.hasChanged);
        assertEquals(0, preview.templatePreviewView.currentIndex);
        assertEquals(500, preview.templatePreviewView.items.get(0).getTrimmerEntity().getStartTime());

        // a tap pauses the preview and shows the stop icon
        preview.templatePreviewView.performClick();
        assertFalse(preview.templatePreviewView.isPlaying());
        assertEquals(View.VISIBLE, preview.videoStopIcon.getVisibility());
    }

    @Test
    public void exportWithADeletedSourceToastsAndKeepsNoFile() throws Exception {
        File video = folder.newFile("gone.mp4");
        SSZAlviZoPreviewActivity preview = openPreview(video, folder.newFile("c.jpg"));
        assertTrue(video.delete());

        preview.nextButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("", preview.videoTemplatePath);
        assertFalse(preview.loadingDialog.dialog.isShowing());
        android.widget.TextView message = ShadowToast.getLatestToast().getView().findViewById(IdRes.toast_message);
        assertEquals(BBAppResource.string(StringResourceIds.media_sdk_toast_file_deleted), message.getText().toString());
        // playback that the export paused runs on
        assertFalse(preview.playbackSuspended);
        assertTrue(preview.templatePreviewView.isPlaying());
        assertFalse(preview.templatePreviewView.held);
    }

    @Test
    public void theExportedVideoOpensTheEditorWithTheTemplate() throws Exception {
        // the editor's text views read the font scale through the app's context, as the app's start sets it
        core.AppContextHolder.init(app);
        SSZAlviZoPreviewActivity preview = openPreview(folder.newFile("d.mp4"), folder.newFile("e.jpg"));
        preview.videoTemplatePath = folder.newFile("export.mp4").getPath();

        preview.openEditorWithVideo();

        Intent started = shadowOf(preview).getNextStartedActivity();
        SSZMediaEditActivity editor = Robolectric.buildActivity(SSZMediaEditActivity.class, started).setup().get();
        assertEquals("tpl-1", editor.mediaEditView.mediaParams.getTemplateId());
        assertEquals(preview.videoTemplatePath, editor.mediaEditView.mediaParams.getMediaArrayList().get(0).getPath());
    }
}
