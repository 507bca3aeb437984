package app.path;

import app.routing.DeepLink;

/**
 * The path part of a route: says whether a deep link is one the route opens.
 */
public abstract class RoutePath {
    public abstract boolean matches(DeepLink deepLink);
}
