/*
 * Treats a string as empty only when it is null or zero-length; whitespace counts as content.
 */
package app.upload.util;

public class FileUtils2 {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
