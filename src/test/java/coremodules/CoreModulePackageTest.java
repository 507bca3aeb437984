package coremodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalveren.android.react.ReactManager;
import com.dalveren.react.sdk.bridge.modules.app.storage.DataStorageModule;
import com.facebook.react.NativeModuleRegistryBuilder;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import foody.vn.deliverynow.CustomApplication;
import foody.vn.deliverynow.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;


@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class CoreModulePackageTest {

    @Test
    public void instanceManagersPackagesRegisterEachNameOnce() {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.installStartupProvider();
        for (int i = 0; i < 600 && !ReactManager.INSTANCE.isReactReady(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ReactInstanceManager manager = ReactManager.INSTANCE.getInstanceManager();
        assertNotNull(manager);

        // the registry React builds as the context starts: a JS name given twice throws
        ReactApplicationContext context = new ReactApplicationContext(app);
        NativeModuleRegistryBuilder builder = new NativeModuleRegistryBuilder(context, manager);
        for (ReactPackage reactPackage : manager.getPackages()) {
            builder.processPackage(reactPackage);
        }
        NativeModuleRegistry registry = builder.build();
        Set<String> views = new HashSet<>();
        for (ViewManager<?, ?> view : manager.getOrCreateViewManagers(context)) {
            assertTrue(view.getName(), views.add(view.getName()));
        }
        assertTrue(views.toString(), views.contains("RNNestedScrollCoordinatorView"));

        // what JS stores it reads back
        DataStorageModule storage = (DataStorageModule) registry.getModule("GADataStorage");
        storage.set("rn.lastTab", "orders");
        final Object[] answer = new Object[1];
        storage.get("rn.lastTab", new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));
        assertEquals("orders", answer[0]);
    }
}
