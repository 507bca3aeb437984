/*
 * Cuts text longer than maxLength down to that many chars plus "...". Null, empty or shorter text
 * comes back unchanged.
 */
package app.media.util;

import android.text.TextUtils;

public class TextShortener {

    public static String truncateWithEllipsis(String data, int maxLength) {
        if(!TextUtils.isEmpty(data) && data.length() > maxLength) {
            return data.substring(0, maxLength) + "...";
        }
        return data ;
    }
}
