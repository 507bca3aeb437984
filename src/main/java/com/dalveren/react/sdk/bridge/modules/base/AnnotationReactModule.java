package com.dalveren.react.sdk.bridge.modules.base;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Base of the SDK's built-in modules that need nothing but the React context, the ones
 * ModuleManager creates.
 */
public abstract class AnnotationReactModule extends ReactContextBaseJavaModule {

    public AnnotationReactModule(ReactApplicationContext context) {
        super(context);
    }
}
