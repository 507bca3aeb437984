/*
 * Abstract per-tag logging target returned by AppLog.forTag; unlike Logger2, it has no verbose
 * level and its forTag returns nothing.
 */
package app.errorlog;

/**
 * Per-tag logging surface returned by forTag.
 */
public abstract class LogSink {
    public abstract void debug(String text, Object... args);

    public abstract void info(String text, Object... args);

    public abstract void error(String text, Object... args);

    public abstract void warn(String text, Object... args);

    public abstract void dump(Object pack);

    public abstract void forTag(String tag);
}
