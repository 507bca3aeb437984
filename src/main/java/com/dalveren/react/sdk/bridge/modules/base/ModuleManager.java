package com.dalveren.react.sdk.bridge.modules.base;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.react.sdk.annotation.ModuleName;
import com.dalveren.react.sdk.bridge.modules.app.storage.DataStorageModule;
import com.dalveren.react.sdk.bridge.modules.app.storage.PrivateDataStorageModule;
import com.dalveren.react.sdk.bridge.modules.ui.devicescreen.DeviceScreenModule;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.view.boundbox.ImageBoundBoxViewManager;
import com.dalveren.react.sdk.view.nestedscroll.RNNestedScrollCoordinatorViewManager;
import com.dalveren.react.sdk.view.scrollcoordinator.ReactScrollCoordinatorViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the SDK's own @ModuleName (and AnnotationReactModule) modules that need nothing but the
 * React context; modules that need a host provider are created by the host's packages instead.
 */
public final class ModuleManager {

    private static final String TAG = "ModuleManager";

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final List<Class<? extends NativeModule>> mModules =
            Arrays.<Class<? extends NativeModule>>asList(DeviceScreenModule.class,
                    DataStorageModule.class, PrivateDataStorageModule.class);

    private ModuleManager() {
    }

    public static ModuleManager get() {
        return INSTANCE;
    }

    public List<NativeModule> getModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>(mModules.size());
        for (Class<? extends NativeModule> moduleClass : mModules) {
            if (!moduleClass.isAnnotationPresent(ModuleName.class)
                    && !AnnotationReactModule.class.isAssignableFrom(moduleClass)) {
                continue;
            }
            try {
                modules.add(moduleClass.getConstructor(ReactApplicationContext.class).newInstance(reactContext));
            } catch (Exception e) {
                ReactLog.e(TAG, "cannot create " + moduleClass.getName() + ": " + e);
            }
        }
        return modules;
    }

    /**
     * The SDK's own native views: the nested-scroll and the scroll-coordinator containers, and the
     * image bound-box picker.
     */
    public List<ViewManager> getViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new RNNestedScrollCoordinatorViewManager(),
                new ReactScrollCoordinatorViewManager(), new ImageBoundBoxViewManager());
    }
}
