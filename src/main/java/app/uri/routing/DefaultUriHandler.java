/*
 * Singleton URI handler that takes its route table from GlobalMonitorConfig and passes itself to
 * UriRouting's default matcher for lookups.
 */
package app.uri.routing;

import android.net.Uri;

import java.util.Map;

import app.uri.core.RouteHandler;
import app.uri.core.UriRouting;
import app.uri.core.UriHandler;

public final class DefaultUriHandler implements UriHandler {
    public static final DefaultUriHandler INSTANCE = new DefaultUriHandler();

    @Override
    public final RouteHandler[] getRoutes() {
        // Asks GlobalMonitorConfig for routes on every call, and this class keeps no copy of them.
        return GlobalMonitorConfig.createRoutes();
    }

    @Override
    public RouteHandler[] match(Uri uri, Map params) {
        return UriRouting.matchDefault(this, uri, params);
    }
}
