/*
 * Contract for the active logger held in AppLog.logger, to which every static AppLog logging call
 * is forwarded.
 */
package app.errorlog;

public interface Logger2 {
    void debug(String text, Object... args);

    void warn(String text, Object... args);

    void info(String text, Object... args);

    void dump(Object pack);

    void verbose(String text, Object... args);

    void error(Throwable th, String str, Object... args);

    LogSink forTag(String tag);
}
