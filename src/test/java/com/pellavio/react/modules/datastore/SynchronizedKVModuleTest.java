package com.pellavio.react.modules.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class SynchronizedKVModuleTest {

    @Test
    public void valuesAreKeptUnderTheirKeyAndANullValueRemovesTheKey() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        SynchronizedKVModule module = new SynchronizedKVModule(new ReactApplicationContext(app));

        module.set("tab", "orders");
        module.set("", "ignored");

        assertEquals("orders", module.get("tab"));
        assertNull(module.get(""));
        assertEquals("orders", app.getSharedPreferences(SynchronizedKVModule.CACHE_FILE_NAME, 0).getString("tab", null));

        module.set("tab", null);
        assertNull(module.get("tab"));
    }
}
