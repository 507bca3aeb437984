/*
 * Exposes a React Native module, named GABundleManager for JavaScript, that forwards bundle sync
 * and reload calls to an injected provider. Each call wraps the JavaScript promise in a
 * PromiseResolver so the provider settles it. reload first parses its JSON string argument into
 * BundleReloadData with the shared Gson instance.
 */
package com.dalveren.react.sdk.bridge.modules.app.bundle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.BundleReloadData;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = BundleManager.NAME)
public class BundleManager extends ReactContextBaseJavaModule {
  /**
   * Both getName and the ModuleName annotation use this value, so JavaScript finds the module
   * under one name.
   */
  public static final String NAME = "GABundleManager";
  private final IBundleManagerModuleProvider mImplementation;

  public BundleManager(
      ReactApplicationContext reactContext, IBundleManagerModuleProvider bundleManager) {
    super(reactContext);
    this.mImplementation = bundleManager;
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void sync(Promise promise) {
    this.mImplementation.sync(new PromiseResolver<SimpleResponse>(promise));
  }

  @ReactMethod
  public void reload(String data, Promise promise) {
    // Malformed JSON throws from Gson here, so the provider is never called. A null string gives
    // null reloadData, which is passed on as is.
    BundleReloadData reloadData = GsonUtil.GSON.fromJson(data, BundleReloadData.class);
    this.mImplementation.reload(reloadData, new PromiseResolver<SimpleResponse>(promise));
  }
}
