package com.dalveren.android.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/** The modules of the host's package list, as the React instance creates them, and one found by its JS name. */
public final class HostModules {

    private HostModules() {
    }

    /** Every module of the host's packages, in list order. */
    public static List<NativeModule> all(ReactApplicationContext context) {
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : ReactManager.INSTANCE.getReactPackages()) {
            try {
                modules.addAll(reactPackage.createNativeModules(context));
            } catch (UnsupportedOperationException turboPackage) {
                // TurboModule packages hand their modules out by name only
            }
        }
        return modules;
    }

    @SuppressWarnings("unchecked")
    public static <T extends NativeModule> T named(ReactApplicationContext context, String name) {
        for (NativeModule module : all(context)) {
            if (name.equals(module.getName())) return (T) module;
        }
        return null;
    }
}
