/*
 * Treats null, empty and the literal text null as empty.
 */
package util.text;

public class StringUtils {

    public static boolean isNullOrEmptyText(String text) {
        return text == null || "".equals(text) || "null".equals(text);
    }

}
