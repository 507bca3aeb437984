/*
 * Parses a link string, at construction, into a type code, a slash-joined path and a JSON object
 * of typed query parameters. Links with an http or https scheme are kept whole as web links with
 * empty params. Other links are classed by their first path segment when there are at least two
 * segments, and that segment is then dropped from the path. Any exception during parsing sets
 * valid to false and calls onParseFailed, which is empty. The fields are public, and calling parse
 * again overwrites them.
 */
package app.routing;

import android.net.Uri;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

public class DeepLink {
    public String url;
    public boolean valid;

    public Uri uri;
    // 0: native, 1: react native, 3: web, 4: dynamic rendering engine, -1: no type prefix
    public int type;
    public JsonObject params;
    public String path;

    public DeepLink(String url) {
        this.url = url;

        parse();
    }

    public final void parse() {
        try {
            uri = Uri.parse(url);
            // The scheme comparison is exact, so an upper-case "HTTP" scheme falls through to the
            // non-web branch.
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                type = 3;
                params = new JsonObject();
                // For web links path holds the entire url, not just its path part.
                path = url;
                valid = true;
                return;
            }

            type = -1;
            List<String> segments = uri.getPathSegments();
            if (segments.size() >= 2) {
                String legacyType = segments.get(0);
                if ("native".equals(legacyType) || "n".equals(legacyType)) {
                    type = 0;
                } else if ("react-native".equals(legacyType) || "rn".equals(legacyType)) {
                    type = 1;
                } else if ("dynamic-rendering-engine".equals(legacyType) || "dre".equals(legacyType)) {
                    type = 4;
                }
            }

            int pathSegmentStartIndex = type == -1 ? 0 : 1;
            StringBuilder pathBuilder = new StringBuilder();
            for (int i = pathSegmentStartIndex; i < segments.size(); ++i) {
                pathBuilder.append(segments.get(i));
                // A separator goes only between segments, with none trailing; no segments yields
                // an empty path.
                if (i < segments.size() - 1) {
                    pathBuilder.append("/");
                }
            }
            path = pathBuilder.toString();
            params = parseParams(uri);
            valid = true;
        } catch (Exception e) {
            // Fields set before the exception, such as uri or type, keep those values.
            valid = false;
            onParseFailed();
        }
    }

    public final void onParseFailed() {

    }

    /**
     * Stores a query parameter; a key suffix of ".d", ".i" or ".b" selects the value type,
     * any other "." suffix stores the value as string under the stripped key.
     */
    public final void putTypedParam(JsonObject o, String key, String value) {
        // Keys of two characters or fewer are stored unchanged. Examples: "n.i"="42" stores n as
        // integer 42. "n.i"="9999999999" overflows int and is stored as a long. "n.i"="abc" fails
        // both parses and is stored as the string "abc" under the full key "n.i".
        boolean added = false;
        if (key.length() > 2) {
            String type = key.substring(key.length() - 2);
            String realKey = key.substring(0, key.length() - 2);

            if (type.startsWith(".")) {
                if (".d".equals(type)) {
                    try {
                        o.addProperty(realKey, Double.parseDouble(value));
                        added = true;
                    } catch (Exception ignore) {
                    }
                } else if (".i".equals(type)) {
                    try {
                        o.addProperty(realKey, Integer.parseInt(value));
                        added = true;
                    } catch (Exception ignore) {
                        try {
                            o.addProperty(realKey, Long.parseLong(value));
                            added = true;
                        } catch (Exception ignore1) {
                        }
                    }
                } else if (".b".equals(type)) {
                    try {
                        // This never throws; any value other than "true" (in any case) becomes
                        // false, so "on" stores false.
                        o.addProperty(realKey, Boolean.parseBoolean(value));
                        added = true;
                    } catch (Exception ignore) {
                    }
                } else {
                    // ".j", ".s" and other suffixes: just put as string
                    o.addProperty(realKey, value);
                    added = true;
                }
            }
        }

        if (!added) {
            o.addProperty(key, value);
        }
    }

    public final JsonObject parseParams(Uri data) {
        JsonObject o = new JsonObject();

        // Names are distinct and getQueryParameter returns the first value, so a repeated key
        // keeps only its first value.
        Set<String> keys = data.getQueryParameterNames();
        if (keys != null) {
            for (String key : keys) {
                putTypedParam(o, key, data.getQueryParameter(key));
            }
        }

        return o;
    }

    public String getUrl() {
        return url;
    }

    public JsonObject getParams() {
        return params;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
