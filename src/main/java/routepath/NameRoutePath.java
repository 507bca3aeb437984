package routepath;

import app.path.RoutePath;
import app.routing.DeepLink;

/**
 * Matches a deep link whose path is exactly the given name.
 */
public class NameRoutePath extends RoutePath {
    private final String name;

    public NameRoutePath(String name) {
        this.name = name;
    }

    @Override
    public boolean matches(DeepLink deepLink) {
        return deepLink != null && deepLink.valid && name != null && name.equals(deepLink.getPath());
    }
}
