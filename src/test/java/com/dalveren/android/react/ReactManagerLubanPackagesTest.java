package com.dalveren.android.react;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import com.dalveren.luban.LuBanAsm;
import com.dalveren.luban.init.LuBanInit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// StorageModuleTest's sandbox (it too registers luban's modules first): luban's custom-event API is taken once a
// sandbox, and a test that lists the host's packages before the modules are registered leaves it the no-op one
@Config(application = Application.class, instrumentedPackages = {"com.dalveren.luban.module.storage"})
public class ReactManagerLubanPackagesTest {

    @Before
    public void registerLubansModules() {
        // the app's start registers luban's modules before the host lists its packages
        LuBanInit.INSTANCE.initSpearCollector();
    }

    @Test
    public void hostPackageListCarriesLubansApmInfoModuleOnce() {
        Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        ReactManager.INSTANCE.setApplication(app);
        ReactApplicationContext context = new ReactApplicationContext(app);

        int found = 0;
        for (ReactPackage reactPackage : ReactManager.INSTANCE.getReactPackages()) {
            if (!reactPackage.getClass().getName().startsWith("apm.react.")) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if ("APMInfoFeatures".equals(module.getName())) found++;
            }
        }
        assertEquals(1, found);
    }

    @Test
    public void hostPackageListCarriesTheCrashFeaturesModuleOnce() {
        Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        ReactManager.INSTANCE.setApplication(app);
        ReactApplicationContext context = new ReactApplicationContext(app);

        int found = 0;
        for (ReactPackage reactPackage : ReactManager.INSTANCE.getReactPackages()) {
            if (!reactPackage.getClass().getName().startsWith("react.crash.")) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if ("ZallaTecFeatures".equals(module.getName())) found++;
            }
        }
        assertEquals(1, found);
    }

    @Test
    public void lubansFeaturePackagesComeInTheirOrder() {
        Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        ReactApplicationContext context = new ReactApplicationContext(app);
        // the ZallaTec module hands on react.crash's package, then the custom events' and APM's follow
        List<String> names = new ArrayList<>();
        for (ReactPackage reactPackage : LuBanAsm.getLubanReactNativePackages(Collections.<ReactPackage>emptyList())) {
            for (NativeModule module : reactPackage.createNativeModules(context)) names.add(module.getName());
        }
        assertEquals(Arrays.asList("ZallaTecFeatures", "CustomEventFeatures", "APMInfoFeatures"), names);
    }
}
