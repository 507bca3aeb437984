package com.dalveren.sz.sysalia.mediautils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaReadCallback;
import com.dalveren.sz.sysalia.mediautils.cache.controller.SSZMediaCacheCommonController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SSZMediaCacheManagerTest {

    /** What the magic-effect tab list writes under a key is read back under the same key. */
    @Test
    public void objectWrittenThroughControllerIsReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SSZMediaCacheCommonController controller = SSZMediaCacheManager.getInstance(context).getController();
        ArrayList<String> tabs = new ArrayList<>(Arrays.asList("hot", "new"));
        controller.addResource(tabs, "", "magic_tab_list", null);

        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<Object> read = new AtomicReference<>();
        controller.getResource(1002, "", "magic_tab_list", new ISSZMediaReadCallback<Object>() {
            @Override
            public void onReadError(String errorInfo) {
                read.set(errorInfo);
                latch.countDown();
            }

            @Override
            public void onReadResult(Object result) {
                read.set(result);
                latch.countDown();
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals(tabs, read.get());
    }
}
