/*
 * A named, ordered list of routes; lookup returns the first route whose path matches, or null.
 * Adding and finding both lock on the group.
 */
package app.routing;

import java.util.ArrayList;

public class RouteGroup {
    public ArrayList<Route> routes;
    public final String name;

    public RouteGroup(String name) {
        this.name = name;
        this.routes = new ArrayList<>();
    }

    public RouteGroup addRoute(Route route) {
        synchronized (this) {
            this.routes.add(route);
        }
        return this;
    }

    public Route findRoute(DeepLink deepLink) {
        Route route = null;
        synchronized (this) {
            for (Route r : this.routes) {
                // Routes added earlier win when several match.
                if (r.getPath().matches(deepLink)) {
                    route = r;
                    break;
                }
            }
        }
        return route;
    }
}
