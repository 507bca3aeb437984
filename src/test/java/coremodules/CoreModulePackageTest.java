package coremodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.react.sdk.bridge.modules.app.storage.DataStorageModule;
import com.dalveren.react.sdk.util.MMKVHelper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreModulePackageTest {

    @Test
    public void coreSdkPackageGivesTheStorageModulesAndTheScrollViews() {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext context = new ReactApplicationContext(app);
        CoreModulePackage corePackage = new CoreModulePackage();

        List<String> names = new ArrayList<>();
        DataStorageModule storage = null;
        for (NativeModule module : corePackage.createNativeModules(context)) {
            names.add(module.getName());
            if ("GADataStorage".equals(module.getName())) {
                storage = (DataStorageModule) module;
            }
        }
        assertTrue(names.toString(), names.contains("GADataStorage"));
        assertTrue(names.toString(), names.contains("GAPrivateDataStorage"));

        List<String> views = new ArrayList<>();
        for (ViewManager<?, ?> manager : corePackage.createViewManagers(context)) {
            views.add(manager.getName());
        }
        assertTrue(views.toString(), views.contains("RNNestedScrollCoordinatorView"));
        assertTrue(views.toString(), views.contains("ReactScrollCoordinatorView"));

        // what JS stores it reads back
        MMKVHelper.init(app);
        storage.set("rn.lastTab", "orders");
        final Object[] answer = new Object[1];
        storage.get("rn.lastTab", new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));
        assertEquals("orders", answer[0]);
    }
}
