package com.dalveren.sz.sysalia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.SysaLiaProcessLifecycleObserver;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.bgm.trim.BGMVoiceCutView;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;
import com.ixtefen.android.appkit.tools.ApplicationInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.sticker2.ImageStickerType;
import media.edit.MediaPickEditFragment;
import sticker.StickerEditorDialog;

/** The media picker's editor: the picked photo gets its edit page and the edit menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SSZMediaEditActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<SSZMediaEditActivity> controller;

    private SSZMediaEditActivity openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the app's start does
        core.AppContextHolder.init(app);
        ApplicationInterface.application = app;
        SysaLiaSupportLibrary.initWith(app);
        ArrayList<SSZLocalMedia> picked = new ArrayList<>();
        picked.add(new SSZLocalMedia(folder.newFile("a.jpg").getPath(), "image/jpeg"));
        SSZMediaGlobalConfig config = new SSZMediaGlobalConfig();
        config.setJobId("job-1");

        Activity picker = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SSZMediaEditActivity.launchWithMedia(picker, picked, config, null);
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(SSZMediaEditActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(SSZMediaEditActivity.class, started).setup();
        SSZMediaEditActivity editor = controller.get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    @Test
    public void pickedPhotoOpensInItsEditPage() throws Exception {
        SSZMediaEditActivity editor = openEditor();
        MediaPickEditFragment page = editor.mediaEditView.editController.pagerAdapter.getPageFragment(0);
        assertNotNull(page);
        assertNotNull(page.getView());
        // the edit menu: sound, trim, magic, text, sticker and music
        assertEquals(6, editor.mediaEditView.menuItemMap.size());
    }

    @Test
    public void stickerButtonOfThePageOpensTheStickerEditor() throws Exception {
        SSZMediaEditActivity editor = openEditor();

        // what the edit menu's sticker item does for the page shown
        editor.mediaEditView.editController.getCurrentEditView().getStickerInstance()
                .showAddStickerDialog(editor.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();

        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("StickerEditorDialogFragment") instanceof StickerEditorDialog);
    }

    /** After a rotation the system rebuilds the sticker editor without its host; it closes instead of crashing. */
    @Test
    public void stickerEditorRebuiltWithoutItsHostCloses() throws Exception {
        SSZMediaEditActivity editor = openEditor();

        // what the fragment manager restores: the no-argument dialog, with no host from newInstance
        new StickerEditorDialog().show(editor.getSupportFragmentManager(), "StickerEditorDialogFragment");
        ShadowLooper.idleMainLooper();

        assertNull(editor.getSupportFragmentManager().findFragmentByTag("StickerEditorDialogFragment"));
    }

    /** A Buyer sticker's touch listener keeps the larger max scale its type is given. */
    @Test
    public void buyerStickerGetsItsLargerMaxScale() throws Exception {
        SSZMediaEditActivity editor = openEditor();
        sticker.framework.view.StickerManager stickers =
                editor.mediaEditView.editController.getCurrentEditView().getStickerInstance().stickerController;
        stickers.registerStickerType(new ImageStickerType<Object>() {
            @Override
            public int getType() {
                return StickerType.Buyer.code;
            }
        });
        StickerVm vm = new StickerVm();
        vm.type = StickerType.Buyer.code;

        assertEquals(6f, stickers.createTouchListener(vm, new View(editor)).getMaxScale(), 0f);
    }

    /** A pinch that does not turn still scales the selected sticker. */
    @Test
    public void pinchWithoutTurnScalesTheSticker() throws Exception {
        SSZMediaEditActivity editor = openEditor();
        app.resources2.StickerManager manager = editor.mediaEditView.editController.getCurrentEditView().getStickerInstance();
        manager.stickerController.registerStickerType(new ImageStickerType<Object>());
        StickerVm vm = new StickerVm();
        vm.type = StickerType.Image.code;
        View view = new View(editor);
        manager.stickerController.createTouchListener(vm, view).setCoverCheckEnabled(false);
        manager.stickerController.currentView = view;

        assertTrue(manager.moveOutOfRange(2f, 0f));
        assertEquals(2f, view.getScaleX(), 0f);
    }

    /** A closed editor's music trim card no longer hears the app go to the background or return. */
    @Test
    public void closedEditorsMusicCardStopsListeningToTheApp() throws Exception {
        SSZMediaEditActivity editor = openEditor();
        BGMVoiceCutView card = editor.mediaEditView.editController.getCurrentEditView().musicCutView;
        assertTrue(SysaLiaProcessLifecycleObserver.getInstance().listeners.contains(card));

        controller.pause().stop().destroy();

        assertFalse(SysaLiaProcessLifecycleObserver.getInstance().listeners.contains(card));
    }
}
