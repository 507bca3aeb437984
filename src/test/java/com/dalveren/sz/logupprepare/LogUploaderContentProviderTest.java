package com.dalveren.sz.logupprepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.sz.loguploader.UploaderConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import core.AppContextHolder;
import env.EnvIndexStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploaderContentProviderTest {

    /** The provider prepares the log uploader for the app's environment once the start has settled. */
    @Test
    public void uploaderIsPreparedAfterTheStart() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvIndexStore.setEnvIndex(1);

        Robolectric.setupContentProvider(LogUploaderContentProvider.class);

        for (int i = 0; i < 150 && !(UploaderConfig.isInitialized() && UploaderConfig.getEnv() == 1); i++) {
            Thread.sleep(100);
        }
        assertTrue(UploaderConfig.isInitialized());
        assertEquals(1, UploaderConfig.getEnv());
    }
}
