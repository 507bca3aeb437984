/*
 * Adapts a LogPrinter to the LogSink type by forwarding each call to the wrapped printer. Each
 * call is wrapped in a catch for any Throwable, whose stack trace is printed instead of thrown.
 * ConfiguredLogger builds one around a tagged facade printer. The nested NullDelegate wraps a
 * printer whose void methods do nothing, and NoOpLogger hands it out so tagged logging can still
 * be called without producing output.
 */
package logging;

import app.errorlog.LogSink;

import logcore.LogOutput;
import logcore.LogPrinter;

public class DelegatingLogger extends LogSink {
    /**
     * Public and mutable: replacing it redirects every later call. If it is null, each call throws
     * NullPointerException, which the catch blocks print.
     */
    public LogPrinter delegate;

    public DelegatingLogger(LogPrinter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void error(String message, Object... args) {
        try {
            delegate.error(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void debug(String message, Object... args) {
        try {
            delegate.debug(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dump(Object obj) {
        try {
            delegate.dump(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void info(String message, Object... args) {
        try {
            delegate.info(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns nothing here; the tag is passed on to the delegate and no new sink is produced.
     */
    @Override
    public void forTag(String tag) {
        try {
            delegate.forTag(tag);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void warn(String message, Object... args) {
        try {
            delegate.warn(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs no arguments because it supplies its own printer, so a placeholder sink can be created
     * anywhere.
     */
    public static class NullDelegate extends DelegatingLogger {
        public NullDelegate() {
            // Every void method of this anonymous printer has an empty body, so forwarded calls
            // produce no output and cannot throw.
            super(new LogPrinter() {
                @Override
                public void warn(String message, Object... args) {

                }

                @Override
                public void debug(String message, Object... args) {

                }

                @Override
                public void error(String message, Object... args) {

                }

                @Override
                public void exception(Throwable throwable, String message, Object... args) {

                }

                @Override
                public void forTag(String tag) {

                }

                @Override
                public LogPrinter tag(String tag) {
                    return null;
                }

                @Override
                public void dump(Object obj) {

                }

                @Override
                public void info(String message, Object... args) {

                }

                @Override
                public void addOutput(LogOutput species) {

                }
            });
        }
    }
}
