// Stand-in for @react-native-community/cameraroll's native module (CameraRollModule), which no Maven registry serves.
package com.reactnativecommunity.cameraroll;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class CameraRollModule extends ReactContextBaseJavaModule {

    public CameraRollModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCCameraRoll";
    }
}
