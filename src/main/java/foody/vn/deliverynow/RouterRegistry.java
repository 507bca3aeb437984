/*
 * Fills the RouteRegistry passed to the constructor with three route groups. The React Native
 * group holds DNReactActivityConfig, the native group holds ProductDetailRound and BizChatRoute,
 * and the web group holds WebLaunchHandler. The constructor registers them in that order, React
 * Native first, and each group is added with its own fixed integer as the first argument to
 * addGroup.
 */
package foody.vn.deliverynow;

import nativerouter.BizChatRoute;
import nativerouter.ProductDetailRound;
import app.react.packages.DNReactActivityConfig;
import app.routing.RouteGroup;
import app.routing.RouteRegistry;

import foody.vn.deliverynow.web.WebLaunchHandler;

public class RouterRegistry {
    public final RouteRegistry registry;

    public RouterRegistry(RouteRegistry registry) {
        this.registry = registry;
        registerReactNativeRouter();
        registerNativeRouter();
        registerWebRouter();
    }

    public final void registerNativeRouter() {
        RouteGroup callingRoutes = new RouteGroup(
            "Native-Router"
        );
        callingRoutes.addRoute(new ProductDetailRound());
        callingRoutes.addRoute(new BizChatRoute());
        // The first addGroup argument is fixed per group: 0 here, 1 for React Native and 3 for
        // web.
        registry.addGroup(0, callingRoutes);
    }

    public final void registerReactNativeRouter() {
        RouteGroup callingRoutes = new RouteGroup(
            "React-Native"
        );
        callingRoutes.addRoute(new DNReactActivityConfig());
        registry.addGroup(1, callingRoutes);
    }

    public final void registerWebRouter() {
        RouteGroup callingRoutes = new RouteGroup(
            "Web"
        );
        callingRoutes.addRoute(new WebLaunchHandler());
        registry.addGroup(3, callingRoutes);
    }
}
