/*
 * Matches a MIME type against type/subtype filters in which * stands for any type or any subtype,
 * returning the first filter that matches in array order.
 */
package app.compat;

public final class MimeTypeMatcher {

    // Returns the first filter that matches the MIME type, or null.
    public static String findMatchingType(String mimeType, String[] acceptTypes) {
        if (mimeType == null) {
            return null;
        }
        String[] mimeTypeParts = mimeType.split("/");
        // A malformed filter throws as soon as it is reached, so filters after it are never tried,
        // even if one of them would match.
        for (String acceptType : acceptTypes) {
            if (matchesTypeFilter(mimeTypeParts, acceptType.split("/"))) {
                return acceptType;
            }
        }
        return null;
    }

    public static boolean matchesTypeFilter(String[] type, String[] typeFilter) {
        // The filter is validated before the type's shape, so a bad filter throws even when the
        // type itself is malformed.
        if (typeFilter.length != 2) {
            throw new IllegalArgumentException("Ill-formatted MIME type filter. Must be type/subtype.");
        } else if (typeFilter[0].isEmpty() || typeFilter[1].isEmpty()) {
            throw new IllegalArgumentException("Ill-formatted MIME type filter. Type or subtype empty.");
        } else if (type.length != 2) {
            return false;
        } else {
            if ("*".equals(typeFilter[0]) || typeFilter[0].equals(type[0])) {
                return "*".equals(typeFilter[1]) || typeFilter[1].equals(type[1]);
            }
            return false;
        }
    }
}
