package logcore;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Static log entry point: formats each call once and writes it to every registered output. */
public final class LogFacade {
    private static final Printer printer = new Printer();

    private LogFacade() {
    }

    public static void addOutput(LogOutput output) {
        printer.addOutput(output);
    }

    public static LogPrinter tag(String tag) {
        return printer.tag(tag);
    }

    public static void debug(String message, Object... args) {
        printer.debug(message, args);
    }

    public static void info(String message, Object... args) {
        printer.info(message, args);
    }

    public static void warn(String message, Object... args) {
        printer.warn(message, args);
    }

    public static void verbose(String message, Object... args) {
        printer.log(Log.VERBOSE, null, message, args);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        printer.exception(throwable, message, args);
    }

    public static void dump(Object obj) {
        printer.dump(obj);
    }

    static final class Printer implements LogPrinter {
        private final List<LogOutput> outputs = new CopyOnWriteArrayList<>();
        private final ThreadLocal<String> onceTag = new ThreadLocal<>();

        @Override
        public void addOutput(LogOutput output) {
            outputs.add(output);
        }

        @Override
        public LogPrinter tag(String tag) {
            onceTag.set(tag);
            return this;
        }

        @Override
        public void forTag(String tag) {
            onceTag.set(tag);
        }

        @Override
        public void debug(String message, Object... args) {
            log(Log.DEBUG, null, message, args);
        }

        @Override
        public void info(String message, Object... args) {
            log(Log.INFO, null, message, args);
        }

        @Override
        public void warn(String message, Object... args) {
            log(Log.WARN, null, message, args);
        }

        @Override
        public void error(String message, Object... args) {
            log(Log.ERROR, null, message, args);
        }

        @Override
        public void exception(Throwable throwable, String message, Object... args) {
            log(Log.ERROR, throwable, message, args);
        }

        @Override
        public void dump(Object obj) {
            log(Log.DEBUG, null, String.valueOf(obj));
        }

        void log(int priority, Throwable throwable, String message, Object... args) {
            String tag = onceTag.get();
            onceTag.remove();
            String text = message == null ? "" : (args == null || args.length == 0 ? message : String.format(message, args));
            if (throwable != null) {
                text = text + " : " + Log.getStackTraceString(throwable);
            }
            if (text.isEmpty()) {
                text = "Empty/NULL log message";
            }
            for (LogOutput output : outputs) {
                if (output.isLoggable(priority, tag)) {
                    output.log(priority, tag, text);
                }
            }
        }
    }
}
