/*
 * Fills a RouteRegistry at construction with two groups. A React Native group holds the single
 * catch-all AppReactRoute under index 1, and a native group under index 0 is built from
 * RouterManager's name-to-activity map.
 */
package com.dalveren.react.sdk.router;

import android.app.Activity;

import app.routing.Route;
import app.routing.RouteGroup;
import app.routing.RouteRegistry;

import routepath.NameRoutePath;
import app.path.RoutePath;

import java.util.Iterator;
import java.util.Map;

public class MainRouter {

  private final RouteRegistry mRegistry;

  public MainRouter(RouteRegistry registry) {
    mRegistry = registry;
    initRNRouter();
    initNativeRouter();
  }

  /**
   * Each map entry becomes an anonymous Route whose path is the entry's key as a name path and
   * whose activity is the entry's class. The final entry variable gives each route its own
   * captured entry.
   */
  private void addNativeRouterByAnnotation(RouteGroup nativeRoutes) {
    Map<String, Class> routerMap = RouterManager.get().getRouterMap();
    Iterator<Map.Entry<String, Class>> iterator = routerMap.entrySet().iterator();
    while (iterator.hasNext()) {
      final Map.Entry<String, Class> entry = iterator.next();
      final String name = entry.getKey();
      Route route =
          new Route() {
            @Override
            public Class<? extends Activity> getActivity() {
              return entry.getValue();
            }

            @Override
            public RoutePath getPath() {
              return new NameRoutePath(name);
            }
          };
      nativeRoutes.addRoute(route);
    }
  }

  private void initNativeRouter() {
    RouteGroup nativeRoutes = new RouteGroup("Native-Router");
    addNativeRouterByAnnotation(nativeRoutes);
    mRegistry.addGroup(0, nativeRoutes);
  }

  private void initRNRouter() {
    RouteGroup rnRoutes = new RouteGroup("React-Native");
    rnRoutes.addRoute(new AppReactRoute());
    mRegistry.addGroup(1, rnRoutes);
  }
}
