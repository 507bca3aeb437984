/*
 * Implements the logging interface with empty methods, so every logging call does nothing; forTag
 * still returns a new NullDelegate on each call, giving callers a non-null sink that also discards
 * output.
 */
package logging;

import app.errorlog.LogSink;
import app.errorlog.Logger2;

public class NoOpLogger implements Logger2 {
    @Override
    public void debug(String message, Object... args) {

    }

    @Override
    public void error(Throwable throwable, String message, Object... args) {

    }

    @Override
    public void info(String message, Object... args) {

    }

    @Override
    public LogSink forTag(String tag) {
        return new DelegatingLogger.NullDelegate();
    }

    @Override
    public void warn(String message, Object... args) {

    }

    @Override
    public void verbose(String message, Object... args) {

    }

    @Override
    public void dump(Object obj) {

    }
}
