/*
 * Strips characters outside chosen ASCII ranges from a string. When nothing is removed, the same
 * instance is returned instead of a copy. Null input throws.
 */
package net.jalvovia;

public class StringSanitizer {
    public static String removeNonPrintableAscii(String input) {
        StringBuilder sb = new StringBuilder(input.length());
        boolean filtered = false;
        for (int i = 0, len = input.length(); i < len; i++) {
            char c = input.charAt(i);
            // Keeps 0x21 to 0x7e only, so spaces are removed too: "a b\n" becomes "ab".
            if ((c > 0x20 && c < 0x7f)) {
                sb.append(c);
            } else {
                filtered = true;
            }
        }
        return filtered ? sb.toString() : input;
    }

    public static String removeControlChars(String input) {
        StringBuilder sb = new StringBuilder(input.length());
        boolean filtered = false;
        for (int i = 0, len = input.length(); i < len; i++) {
            char c = input.charAt(i);
            // Keeps 0x20 to 0x7e plus tab, so spaces stay while newlines, DEL and all non-ASCII
            // characters are removed.
            if ((c > 0x1f && c < 0x7f) || c == '\t') {
                sb.append(c);
            } else {
                filtered = true;
            }
        }
        return filtered ? sb.toString() : input;
    }
}
