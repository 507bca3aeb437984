package com.dalveren.react.sdk.bridge.modules.app.fileloader;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.annotation.ModuleName;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.FileData;

/**
 * Reads text files of the running RN app's sandbox for JS through the provider.
 */
@ModuleName(name = FileLoaderModule.NAME)
public class FileLoaderModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAFileLoader";

    private final IFileLoaderModuleProvider mImplementation;

    public FileLoaderModule(ReactApplicationContext context, IFileLoaderModuleProvider implementation) {
        super(context);
        mImplementation = implementation;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void loadTextAsset(String data, Promise promise) {
        PromiseResolver<FileData> resolver = new PromiseResolver<>(promise);
        try {
            mImplementation.loadTextAsset(data, resolver);
        } catch (Exception e) {
            resolver.resolve(new FileData(null, 0));
        }
    }
}
