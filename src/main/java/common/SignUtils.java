package common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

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

    /** MD5 of the text as lower-case hex; "" when MD5 is not there. */
    public static String digest(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
