package com.dalveren.addon.clipboard.bridge.react;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.clipboard.ClipboardService;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RNClipboardModuleTest {
    private RNClipboardModule module;
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        List<NativeModule> modules = new ClipboardService(app).createReactPackage()
                .createNativeModules(new ReactApplicationContext(app));
        module = (RNClipboardModule) modules.get(0);
    }

    private PromiseImpl promise() {
        return new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args);
    }

    @Test
    public void copiedTextIsReadBack() {
        module.copyText(0, "{\"text\":\"hello\"}", promise());
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"error\":0"));

        module.getText(0, null, promise());
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"text\":\"hello\""));
    }

    @Test
    public void copyWithoutTextAnswersAnError() {
        module.copyText(0, "{}", promise());
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"error\":1"));
    }
}
