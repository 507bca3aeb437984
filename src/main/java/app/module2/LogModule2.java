package app.module2;

/** Where the tracking kit writes its log lines (levels as android.util.Log). */
public interface LogModule2 {
    void log(int level, String tag, String msg, Throwable throwable);
}
