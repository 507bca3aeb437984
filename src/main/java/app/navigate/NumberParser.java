/*
 * Parses a decimal int and returns the default for invalid text, including null or values out of
 * int range.
 */
package app.navigate;

public class NumberParser {

    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
