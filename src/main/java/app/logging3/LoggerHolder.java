package app.logging3;

public class LoggerHolder {

    public static Logger2 logger;

    /**
     * When no logger is set, a new fallback is built on each call and nothing is stored in the
     * field.
     */
    public static Logger2 getLogger() {
        if (logger == null) {
            // Errors go to Android Log; debug output is dropped because AndroidLogs.debug does
            // nothing.
            return new Logger2() {
                @Override
                public void d(String p, String m) {
                    AndroidLogs.debug(this, p, m);
                }

                @Override
                public void e(String p, String m) {
                    AndroidLogs.error(this, p, m);
                }

                @Override
                public void e(String p, String m, Throwable ex) {
                    AndroidLogs.errorWithThrowable(this, p, m, ex);
                }
            };
        } else {
            return logger;
        }
    }
}
