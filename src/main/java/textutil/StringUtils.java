package textutil;

/**
 * String checks shared by the app's helpers.
 */
public class StringUtils {

    /**
     * True for null and for the empty string; blanks count as text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
