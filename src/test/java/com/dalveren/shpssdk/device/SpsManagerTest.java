package com.dalveren.shpssdk.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.dalveren.sz.loguploader.UploaderConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpsManagerTest {

    @Test
    public void lineLoggedBeforeLogBackendIsReadyIsWrittenAfterInit() {
        UploaderConfig.uninitialized = true;
        SpsManager.getInstance().log(5, "early line");
        UploaderConfig.uninitialized = false;
        try {
            SpsManager.Config2 config = new SpsManager.Config2();
            config.context = RuntimeEnvironment.getApplication();
            SpsManager.getInstance().init(config);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            shadowOf(RiskTokenManager.getInstance().getCallbackLooper()).idle();
        } finally {
            UploaderConfig.uninitialized = true;
        }

        boolean written = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            written |= item.type == Log.WARN && "early line".equals(item.msg);
        }
        assertTrue(written);
    }
}
