package com.dalveren.android.react;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import com.dalveren.luban.LuBanAsm;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReactManagerLubanPackagesTest {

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
    public void featureModulesWithoutAPackageAddNothing() {
        core.AppContextHolder.init(RuntimeEnvironment.getApplication());
        // neither the ZallaTec nor the custom feature module provides a package here: only APM's is handed back
        List<ReactPackage> packages = LuBanAsm.getLubanReactNativePackages(Collections.<ReactPackage>emptyList());
        assertEquals(1, packages.size());
        assertEquals("apm.react.ApmInfoReactPackage", packages.get(0).getClass().getName());
    }
}
