package modules;

/** Where the MMS SDKs write their log lines (levels as android.util.Log). */
public interface Logger2 {
    void log(int level, String tag, String msg, Throwable tr);
}
