/*
 * Implements the cookie provider on top of React Native's ForwardingCookieHandler. setCookie
 * stores one Set-cookie header for a URI and resolves 1, or 0 on any exception. getCookies reads
 * the Cookie header back and splits it into a JsonObject of name/value pairs, or an empty object
 * on any exception. Both methods catch every exception and resolve instead of rejecting, so
 * callers see failure only as 0 or an empty object.
 */
package com.dalveren.react.sdk.bridge.modules.app.cookie;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.CookieData;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;
import com.dalveren.react.sdk.util.GsonUtil;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.facebook.react.modules.network.ForwardingCookieHandler;

/**
 * Adapts JSON cookie requests to the URI-keyed header map API of ForwardingCookieHandler.
 */
public class CookieModuleProvider implements ICookieModuleProvider {
  private final ForwardingCookieHandler mCookieHandler;

  public CookieModuleProvider(ReactApplicationContext reactContext) {
    this.mCookieHandler = new ForwardingCookieHandler(reactContext);
  }

  @Override
  public void setCookie(
      String domain, String cookieStr, PromiseResolver<SimpleResponse> promise) {
    try {
      CookieData cookieData = GsonUtil.GSON.fromJson(cookieStr, CookieData.class);
      Map<String, List<String>> map = new HashMap<>();
      List<String> list = Collections.singletonList(cookieData.getCookieString());
      // The handler reads this map like response headers. The single list element carries the
      // whole cookie string taken from CookieData.
      map.put("Set-cookie", list);
      URI uri = new URI(domain);
      mCookieHandler.put(uri, map);
      // A JSON parse failure, a malformed domain URI or a storage error goes to the catch and
      // resolves 0 instead of rejecting.
      promise.resolve(SimpleResponse.with(1));
    } catch (Exception e) {
      promise.resolve(SimpleResponse.with(0));
    }
  }

  @Override
  public void getCookies(String domain, PromiseResolver<JsonObject> promise) {
    try {
      URI uri = new URI(domain);
      Map<String, List<String>> cookieMap = mCookieHandler.get(uri, new HashMap<String, List<String>>());
      // A null list means the handler has no cookies for this URI, and an empty object is
      // resolved.
      List<String> cookieList = cookieMap.get("Cookie");

      JsonObject result = new JsonObject();
      if (cookieList != null) {
        // Split the Cookie header into name/value pairs
        String[] cookies = cookieList.get(0).split(";");
        for (String cookie : cookies) {
          // Limit 2 keeps any later '=' in the value, so " b=x=y" gives key "b" and value "x=y". A
          // piece with no '=' is skipped. Keys are trimmed but values are not.
          String[] keyValue = cookie.split("=", 2);
          if (keyValue.length > 1) {
            String key = keyValue[0].trim();
            String value = keyValue[1];
            result.addProperty(key, value);
          }
        }
      }
      promise.resolve(result);
    } catch (Exception e) {
      promise.resolve(new JsonObject());
    }
  }
}
