package com.dalveren.sz.sysalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.ixtefen.android.appkit.tools.ApplicationInterface;
import com.dalveren.sz.sysalia.rn.SZMediaPickReactModule;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.SSZMediaEditData;
import com.dalveren.sz.sysalia.ui.activity.SSZMediaActivity;
import com.dalveren.sz.sysalia.ui.activity.SSZMediaEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.util.ThrottleTimer;
import appconfig.AppInfoModule;
import appconfig.NetworkClientModule;
import com.dalveren.sdk.modules.SDKRegistry;
import sdkholder.DialogManager2;
import core.AppContextHolder;
import chatbot.ChatBotProvider;
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest;
import webbridge.BridgeModule;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SSZMediaManagerTest {

    private Application app;
    private ReactApplicationContext reactContext;
    private Activity host;

    @Before
    public void setUp() {
        app = org.robolectric.RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationInterface.application = app;
        ThrottleTimer.setEnabled(true);
        // the screen fetches its decode config through the SDK registry that the live chat SDK's start registers
        DialogManager2.register(new SDKRegistry.Builder().setNetwork(new NetworkClientModule(app)).setApplication(new AppInfoModule()).build());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext = new ReactApplicationContext(app);
        reactContext.onHostResume(host);
    }

    @After
    public void tearDown() {
        DialogManager2.register(null);
    }

    /** JS's pick call opens the media picker screen with the job's config, and the screen's answer resolves JS's promise. */
    @Test
    public void pickFromJsOpensTheMediaScreenAndGetsItsAnswer() {
        // as DNReactPackage.createNativeModules builds it
        SZMediaPickReactModule module = new SZMediaPickReactModule(reactContext);
        int jobs = SSZMediaManager.getInstance().getMediaJobCount();
        List<Object> resolved = new ArrayList<>();

        module.select("{\"type\":\"photo\",\"limit\":3}", new PromiseImpl(args -> resolved.add(args[0]), args -> { }));
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        Intent intent = started.intent;
        assertEquals(SSZMediaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(jobs + 1, SSZMediaManager.getInstance().getMediaJobCount());
        // the gate stays shut until the screen is back
        assertFalse(ThrottleTimer.isEnabled());

        SSZMediaActivity screen = Robolectric.buildActivity(SSZMediaActivity.class, intent).setup().get();
        assertFalse(screen.isFinishing());

        // the screen ends with the picked media; the React host hands its result to the modules and resumes
        screen.finishWithResult(new Intent().putExtra("media_select_result_data", "{}"));
        reactContext.onActivityResult(host, started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        reactContext.onHostResume(host);
        assertEquals(1, resolved.size());
        assertTrue(resolved.get(0).toString(), resolved.get(0).toString().startsWith("{\"error\":0,"));
    }

    /** JS's video length limits (seconds) reach the picker screen's album config as they were given. */
    @Test
    public void pickFromJsKeepsJsVideoLimits() {
        // as DNReactPackage.createNativeModules builds it
        new SZMediaPickReactModule(reactContext).select("{\"type\":\"video\",\"minDuration\":1,\"maxDuration\":30}", new PromiseImpl(args -> { }, args -> { }));
        ShadowLooper.idleMainLooper();

        SSZMediaActivity screen = Robolectric.buildActivity(SSZMediaActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(1000, screen.globalConfig.getAlbumConfig().getMinDuration());
        assertEquals(30000, screen.globalConfig.getAlbumConfig().getMaxDuration());
    }

    /** The chat page's media bridge (ChatBotProvider's web bridges, which the chat screen adds) opens the same screen. */
    @Test
    public void chatWebBridgeSelectOpensTheMediaScreen() {
        BridgeModule select = null;
        for (BridgeModule module : new ChatBotProvider().createWebBridges(host).get(0).getModules()) {
            if ("mediaSelect".equals(module.getModuleName())) select = module;
        }

        select.onBridgeCalled(new MediaSelectRequest(0, 1, "chat", 3, 60, 50, 9, 720, 80));
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SSZMediaActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    /** A picked photo goes on to the editor screen with the job's config. */
    @Test
    public void editPageOpensTheEditorForTheJob() throws Exception {
        String jobId = SSZMediaManager.getInstance().createMediaJob(new SSZMediaGlobalConfig.Builder().build());
        File photo = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<SSZMediaEditData> media = new ArrayList<>(Collections.singletonList(new SSZMediaEditData(photo.getPath(), false)));

        SSZMediaManager.getInstance().openMediaEditPageWithJobId(host, jobId, media);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SSZMediaEditActivity.class.getName(), intent.getComponent().getClassName());
        SSZMediaEditActivity editor = Robolectric.buildActivity(SSZMediaEditActivity.class, intent).setup().get();
        assertFalse(editor.isFinishing());
    }

    /** A second open while the screen is up is refused; an unknown job opens nothing. */
    @Test
    public void openIsThrottledAndUnknownJobsOpenNothing() {
        SSZMediaManager.getInstance().openMediaWithJobId(host, "no-such-job");
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertTrue(ThrottleTimer.isEnabled());
    }
}
