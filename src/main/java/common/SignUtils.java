package common;

import java.util.Random;

import utils.Md5Utils;

/**
 * Request signatures of the MMS video API: the caller joins a random auth text, the request id,
 * biz, app code and time with "@" and signs "auth-digest-time", the digest being the MD5 of the
 * joined text as lower-case hex.
 */
public final class SignUtils {
    private static final String CHARS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    private SignUtils() {
    }

    /** A random auth text of the given length, of lower-case letters and digits. */
    public static String getAuthKey(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** MD5 of the text as lower-case hex. */
    public static String digest(String text) {
        return Md5Utils.getMD5(text);
    }
}
