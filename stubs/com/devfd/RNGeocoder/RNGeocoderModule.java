// Stand-in for react-native-geocoder's native module (RNGeocoderModule), which no Maven registry serves.
package com.devfd.RNGeocoder;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNGeocoderModule extends ReactContextBaseJavaModule {

    public RNGeocoderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNGeocoder";
    }
}
