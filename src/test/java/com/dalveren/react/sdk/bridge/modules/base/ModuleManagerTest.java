package com.dalveren.react.sdk.bridge.modules.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;

import com.dalveren.react.sdk.activity.IReactHost;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    /** A React screen whose root view has tag 7. */
    public static class HostActivity extends Activity implements IReactHost {
        private final Map<String, ReactBaseModuleHelper> helpers = new HashMap<>();

        @Override
        public Activity getContext() {
            return this;
        }

        @Override
        public void putHelper(String moduleName, ReactBaseModuleHelper helper) {
            helpers.put(moduleName, helper);
        }

        @Override
        public ReactBaseModuleHelper getHelper(String moduleName) {
            return helpers.get(moduleName);
        }

        @Override
        public int getReactTag() {
            return 7;
        }
    }

    private final Object[] resolved = new Object[1];

    private Object callAutoLock(int reactTag, HostActivity activity) throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(activity);
        context.onHostResume(activity);
        NativeModule module = null;
        for (NativeModule m : ModuleManager.get().getModules(context)) {
            if ("GADeviceScreen".equals(m.getName())) {
                module = m;
            }
        }
        assertNotNull(module);
        Method method = module.getClass().getMethod("enabledAutoLock", int.class, String.class,
                com.facebook.react.bridge.Promise.class);
        assertNotNull(method.getAnnotation(ReactMethod.class));
        method.invoke(module, reactTag, "{\"isEnabled\":false}",
                new PromiseImpl(args -> resolved[0] = args[0], args -> resolved[0] = args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        return resolved[0];
    }

    @Test
    public void deviceScreenModuleKeepsScreenOnForTheScreenOnTop() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        Object result = callAutoLock(7, activity);
        assertTrue(String.valueOf(result), String.valueOf(result).contains("\"error\":0"));
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void deviceScreenModuleRefusesAnotherScreensTag() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        Object result = callAutoLock(3, activity);
        assertTrue(String.valueOf(result), String.valueOf(result).contains("\"error\":1"));
        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
