package routepath;

import java.util.regex.Pattern;

import app.path.RoutePath;
import app.routing.DeepLink;

/**
 * Matches a deep link whose whole path matches the regular expression.
 */
public class RegexRoutePath extends RoutePath {
    private final Pattern pattern;

    public RegexRoutePath(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public boolean matches(DeepLink deepLink) {
        return deepLink != null && deepLink.valid && deepLink.getPath() != null
                && pattern.matcher(deepLink.getPath()).matches();
    }
}
