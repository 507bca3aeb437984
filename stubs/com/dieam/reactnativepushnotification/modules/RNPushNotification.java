// Stand-in for react-native-push-notification's native module (RNPushNotification), which no Maven registry serves.
package com.dieam.reactnativepushnotification.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNPushNotification extends ReactContextBaseJavaModule {

    public RNPushNotification(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNPushNotification";
    }
}
