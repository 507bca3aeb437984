package com.dalveren.android.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/** Finds a module by its JS name in the host's package list, as the React instance creates them. */
public final class HostModules {

    private HostModules() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends NativeModule> T named(ReactApplicationContext context, String name) {
        for (ReactPackage reactPackage : ReactManager.INSTANCE.getReactPackages()) {
            List<NativeModule> modules;
            try {
                modules = reactPackage.createNativeModules(context);
            } catch (UnsupportedOperationException turboPackage) {
                continue; // TurboModule packages hand their modules out by name only
            }
            for (NativeModule module : modules) {
                if (name.equals(module.getName())) return (T) module;
            }
        }
        return null;
    }
}
