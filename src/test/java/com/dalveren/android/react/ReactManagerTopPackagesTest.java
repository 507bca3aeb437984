package com.dalveren.android.react;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The host's package list hands JS the modules of the top-level packages (camera roll, push, geocoder, live chat addons). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReactManagerTopPackagesTest {

    @Test
    public void hostPackageListCarriesEachTopLevelModuleOnce() {
        Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        ReactManager.INSTANCE.setApplication(app);
        ReactApplicationContext context = new ReactApplicationContext(app);

        List<String> names = new ArrayList<>();
        for (NativeModule module : HostModules.all(context)) names.add(module.getName());
        for (String name : new String[] {"RNCCameraRoll", "RNPushNotification", "RNGeocoder",
                "GANetworkInfo", "GAMediaBrowser", "GAFilePicker"}) {
            assertEquals(name + " in " + names, 1, Collections.frequency(names, name));
        }
    }
}
