/*
 * Parses a decimal int, returning 0 for null, empty, non-numeric or out-of-range input.
 */
package app.media.util;

public class SafeParser {
    public static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
