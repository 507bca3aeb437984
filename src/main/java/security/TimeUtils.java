package security;

/** Request timestamps for the log uploader's signed calls, in seconds. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }
}
