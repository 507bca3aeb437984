// Stand-in for the security SDK's manager (no Maven registry serves it): its React package and web-bridge provider register no module.
package app.security;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import webbridge.BridgeModule;
import webbridge.ModuleRegistry;

public class DefaultSecurityManager {

    public ReactPackage createReactPackage() {
        return new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                return Collections.emptyList();
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                return Collections.emptyList();
            }
        };
    }

    public ModuleRegistry createProvider(Context context) {
        return new ModuleRegistry() {
            @Override
            public List<BridgeModule> getModules() {
                return Collections.emptyList();
            }
        };
    }
}
