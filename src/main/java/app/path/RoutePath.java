package app.path;

import app.routing.DeepLink;

/**
 * The path part of a route: decides whether a parsed deep link belongs to the route.
 */
public abstract class RoutePath {
    public abstract boolean matches(DeepLink deepLink);
}
