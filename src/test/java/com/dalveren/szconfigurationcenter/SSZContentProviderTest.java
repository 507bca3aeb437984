package com.dalveren.szconfigurationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalveren.sz.loguploader.PrefsHelper;

import video.config.SdkContextHolder;
import video.config.VideoConfigManager;

@RunWith(RobolectricTestRunner.class)
public class SSZContentProviderTest {

    // The push SDK section disables every device ("ALL"/"ALL"); the play section lists another maker only.
    private static final String CONFIG = "{\"code\":0,\"data\":{\"expire_time\":3600,"
            + "\"push_sdk\":{\"retry_times\":3,\"extend_android\":\"{\\\"blacklist\\\":[{\\\"man\\\":\\\"ALL\\\",\\\"model\\\":\\\"ALL\\\"}]}\"},"
            + "\"play_sdk\":{\"extend_android\":\"{\\\"blacklist\\\":[{\\\"man\\\":\\\"NoSuchMaker\\\",\\\"model\\\":\\\"ALL\\\"}]}\"}}}";

    @After
    public void reset() {
        VideoConfigManager.sInstance = null;
        SdkContextHolder.instance = null;
        PrefsHelper.instance = null;
    }

    @Test
    public void providerStartSetsUpTheConfigCentre() {
        Robolectric.setupContentProvider(SSZContentProvider.class);

        assertNotNull(SdkContextHolder.getInstance());
        assertNotNull(VideoConfigManager.getInstance().configLoader.callback);
    }

    @Test
    public void receivedConfigDrivesBlacklistsAndIsReadBackFromDisk() {
        Context context = RuntimeEnvironment.getApplication();
        SdkContextHolder.getOrCreate(context);
        VideoConfigManager manager = VideoConfigManager.getInstance();
        manager.init();
        assertEquals(1, manager.getRetryTimes(SceneType.SCENE_PUSH));

        manager.configLoader.onResponse(CONFIG, true);

        assertTrue(manager.isInBlackList(SceneType.SCENE_PUSH));
        assertFalse(manager.isInBlackList(SceneType.SCENE_PLAYER));
        assertEquals(3, manager.getRetryTimes(SceneType.SCENE_PUSH));

        // A new manager (next start) reads the saved config back without the network.
        VideoConfigManager.sInstance = null;
        VideoConfigManager next = VideoConfigManager.getInstance();
        next.configLoader.setCallback(next.listener);
        next.loadLocalConfig();
        assertTrue(next.isInBlackList(SceneType.SCENE_PUSH));
    }
}
