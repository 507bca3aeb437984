package logcore;

/** The printer behind the log facade. */
public interface LogPrinter {
    void warn(String message, Object... args);

    void debug(String message, Object... args);

    void error(String message, Object... args);

    void exception(Throwable throwable, String message, Object... args);

    /** Sets the tag of the next line only. */
    void forTag(String tag);

    /** Sets the tag of the next line and returns this printer to chain on. */
    LogPrinter tag(String tag);

    void dump(Object obj);

    void info(String message, Object... args);

    void addOutput(LogOutput output);
}
