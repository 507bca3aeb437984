/*
 * Lazily created singleton holding a map from route names to activity classes, which MainRouter
 * turns into native routes.
 */
package com.dalveren.react.sdk.router;

import java.util.HashMap;
import java.util.Map;

public class RouterManager {
  private static volatile RouterManager instance = null;

  private Map<String, Class> routerMap = new HashMap<>();

  private RouterManager() {
    // Any Throwable from loading is printed and swallowed, so construction still returns an
    // instance.
    try {
      loadRouterMap();
    } catch (Throwable error) {
      error.printStackTrace();
    }
  }

  private void loadRouterMap() {
  }

  public static RouterManager get() {
    if (instance == null) {
      synchronized (RouterManager.class) {
        if (instance == null) {
          instance = new RouterManager();
        }
      }
    }
    return instance;
  }

  public Map<String, Class> getRouterMap() {
    return routerMap;
  }
}
