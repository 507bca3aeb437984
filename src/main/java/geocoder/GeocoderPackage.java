/*
 * Registers the geocoder native module with React Native: createNativeModules returns one
 * RNGeocoderModule built from the app context, and no view managers are exported, so it adds a
 * JavaScript-callable module without UI components.
 */
package geocoder;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.devfd.RNGeocoder.RNGeocoderModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public class GeocoderPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new RNGeocoderModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
