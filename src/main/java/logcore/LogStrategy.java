package logcore;

/** Where a formatted line finally goes (logcat, a file). */
public interface LogStrategy {
    void log(int priority, String tag, String message);
}
