// Stand-in for the coin animation library's React Native package (no Maven registry serves it): it registers no view or module.
package coins;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import as.CoinFormatter;

public class CoinAnimationPackage {
    private final CoinFormatter formatter;

    public CoinAnimationPackage(CoinFormatter formatter) {
        this.formatter = formatter;
    }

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
}
