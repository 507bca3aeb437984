package com.dalveren.sz.library.mediabridge.bridge.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.ixtefen.android.appkit.tools.ApplicationInterface;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.upload4.MediaUploadManager;
import core.AppContextHolder;
import foody.vn.deliverynow.livechat.ChatMemberListProvider;

// The live chat SDK and the upload manager are singletons; the test shares the "appconfig2" sandbox
// of VideoChromeClientTest (where LiveChatManagerTest also runs) so that they stay out of the others.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"appconfig2"})
public class RNMediaSelectModuleTest {

    /** GAMediaSelect as the host gets it: from the live chat addons that ReactManager.getReactPackages lists. */
    private RNMediaSelectModule hostModule(ReactApplicationContext context) {
        for (ReactPackage reactPackage : new ChatMemberListProvider().getMembers()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if ("GAMediaSelect".equals(module.getName())) return (RNMediaSelectModule) module;
            }
        }
        return null;
    }

    @Test
    public void uploadProgressListenerIsHeldUntilJsStopsListening() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationInterface.application = app;
        // no JS engine runs here: the events the module emits go nowhere
        RNMediaSelectModule module = hostModule(new ReactApplicationContext(app) {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                        (proxy, method, args) -> null);
            }
        });
        assertNotNull(module);

        module.mediaStartListeningForUploadProgress(1, "{}", new PromiseImpl(args -> { }, args -> { }));
        assertNotNull(MediaUploadManager.INSTANCE.getListener());

        module.mediaStopListeningForUploadProgress(1, "{}", new PromiseImpl(args -> { }, args -> { }));
        assertNull(MediaUploadManager.INSTANCE.getListener());
    }

    @Test
    public void mediaSelectWithNoCurrentActivityStillAnswersJs() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationInterface.application = app;
        RNMediaSelectModule module = hostModule(new ReactApplicationContext(app) {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                        (proxy, method, args) -> null);
            }
        });
        List<Object> answers = new ArrayList<>();

        module.mediaSelect(1, "{}", new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
    }
}
