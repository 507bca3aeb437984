/*
 * Returns the Logger2 stored in the static field when it is set; otherwise it builds a logger that
 * routes to AndroidLogs.
 */
package app.logging3;

public class LoggerHolder {

    public static Logger2 logger;

    public static Logger2 getLogger() {
        if (logger == null) {
            // A new instance is created on every call while logger is null and is never stored, so
            // assigning logger later affects all subsequent callers.
            return new Logger2() {
                @Override
                public void d(String tag, String message) {
                    AndroidLogs.debug(this, tag, message);
                }

                @Override
                public void e(String tag, String message) {
                    AndroidLogs.error(this, tag, message);
                }

                @Override
                public void e(String tag, String message, Throwable ex) {
                    AndroidLogs.errorWithThrowable(this, tag, message, ex);
                }
            };
        } else {
            return logger;
        }
    }
}
