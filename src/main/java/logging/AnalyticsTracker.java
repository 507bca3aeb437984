package logging;

import android.content.Context;

/** The log uploader's settings for the SDK's own log files: folder, file name prefix and level. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private Context context;
    private String logDir;
    private String logNamePrefix;
    private int logLevel;
    private boolean active;

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public AnalyticsTracker setContext(Context context) {
        this.context = context;
        return this;
    }

    public AnalyticsTracker setLogDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public String getLogDir() {
        return logDir;
    }

    public AnalyticsTracker setLogNamePrefix(String logNamePrefix) {
        this.logNamePrefix = logNamePrefix;
        return this;
    }

    public String getLogNamePrefix() {
        return logNamePrefix;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /** Whether a task is writing to the SDK's log now; the upload flow clears it when it ends. */
    public AnalyticsTracker setActive(boolean active) {
        this.active = active;
        return this;
    }

    /** Lines go straight to the log, nothing is held back: flushing has nothing left to write. */
    public void flush(boolean sync) {
    }
}
