package app.errorlog;

@Deprecated
public class LegacyLog {
    /**
     * The tag becomes AppLog.warn's format string and pay becomes its arguments.
     */
    public static void log(String tag, Object... pay) {
        AppLog.warn(tag, pay);
    }
}
