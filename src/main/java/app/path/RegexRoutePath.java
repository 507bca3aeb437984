package app.path;

import java.util.regex.Pattern;

import app.routing.DeepLink;

/**
 * Matches a deep link whose path matches the whole regular expression.
 */
public class RegexRoutePath extends RoutePath {
    public final Pattern pattern;

    public RegexRoutePath(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public boolean matches(DeepLink deepLink) {
        return deepLink.getPath() != null && pattern.matcher(deepLink.getPath()).matches();
    }
}
