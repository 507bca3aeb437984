/*
 * Exposes a React Native module named GACookies. Its setCookie and getCookies calls are posted to
 * a background thread through BGThreadUtil and then handed to an ICookieModuleProvider. The
 * JavaScript promise is wrapped in a PromiseResolver, so the provider decides when the promise
 * settles and with what. This class only moves the work off the calling thread.
 */
package com.dalveren.react.sdk.bridge.modules.app.cookie;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.BGThreadUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = CookieModule.NAME)
public class CookieModule extends ReactContextBaseJavaModule {
  public static final String NAME = "GACookies";

  private final ICookieModuleProvider mImplementation;

  public CookieModule(
      ReactApplicationContext reactContext, ICookieModuleProvider implementation) {
    super(reactContext);
    this.mImplementation = implementation;
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void setCookie(final String domainId, final String cookieObj, final Promise promise) {
    // The parameters are final so the anonymous Runnable can capture them. The method returns
    // before the provider runs, so JavaScript learns the outcome only through the promise.
    BGThreadUtil.post(
        new Runnable() {
          @Override
          public void run() {
            mImplementation.setCookie(domainId, cookieObj, new PromiseResolver<>(promise));
          }
        });
  }

  @ReactMethod
  public void getCookies(final String uri, final Promise promise) {
    BGThreadUtil.post(
        new Runnable() {
          @Override
          public void run() {
            mImplementation.getCookies(
                uri, new PromiseResolver<JsonObject>(promise));
          }
        });
  }
}
