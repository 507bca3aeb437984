/*
 * Maps integer image error codes to short text messages; HashMap.get returns null for any code not
 * registered in the static block.
 */
package app.chat.error;

import java.util.HashMap;
import java.util.Map;

public class ImageErrorMessages {

    public static final Map<Integer, String> ERROR_MESSAGES = new HashMap<>();

    static {
        ERROR_MESSAGES.put(0, "");
        ERROR_MESSAGES.put(-100, "img id invalid");
        ERROR_MESSAGES.put(-101, "img schedule disable");
        ERROR_MESSAGES.put(-102, "endpoint domain invalid");
        ERROR_MESSAGES.put(-103, "other error");
    }
}
