/*
 * A process-wide registry, created lazily with double-checked locking on the volatile instance,
 * that maps a link type code to a set of route groups. findRoute takes the set for the link's type
 * and returns the first match from any group, or null.
 */
package app.routing;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public class RouteRegistry {
    public static volatile RouteRegistry instance;
    public final SparseArray<Set<RouteGroup>> routeGroups;

    public RouteRegistry() {
        this.routeGroups = new SparseArray<>();
    }

    public static RouteRegistry getInstance() {
        if (instance == null) {
            synchronized (RouteRegistry.class) {
                if (instance == null) {
                    instance = new RouteRegistry();
                }
            }
        }
        return instance;
    }

    public void addGroup(int type, RouteGroup group) {
        synchronized (this) {
            Set<RouteGroup> list = routeGroups.get(type);
            if (list == null) {
                // RouteGroup does not override equals, so the set drops only a repeat of the same
                // group object.
                list = new HashSet<>();
            }
            list.add(group);
            routeGroups.put(type, list);
        }
    }

    public Route findRoute(DeepLink deepLink) {
        Route route = null;
        synchronized (this) {
            // Invalid links are looked up too, under whatever type value they hold, such as -1.
            Set<RouteGroup> list = routeGroups.get(deepLink.getType());
            if (list != null) {
                // HashSet iteration order is unspecified, so if two groups match, which one wins
                // does not follow registration order.
                for (RouteGroup group : list) {
                    route = group.findRoute(deepLink);
                    if (route != null) {
                        break;
                    }
                }
            }
        }

        return route;
    }
}
