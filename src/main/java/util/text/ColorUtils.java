/*
 * Formats a color int as #RRGGBB, dropping the alpha byte.
 */
package util.text;

public class ColorUtils {

    public static String toHexColor(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

}
