// Stand-in for the WCS (chinanetcenter) Android SDK's Base64 helper (not served): URL-safe Base64 text to UTF-8 text.
package wcsutil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Base64Util {
    private Base64Util() {
    }

    /** "" when the text is not URL-safe Base64. */
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
