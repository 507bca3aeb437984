/*
 * Routes static log calls to one lazily created Logger2 and, for reported errors, to an on-screen
 * ErrorReporter, an ErrorFileWriter and a NonFatalRecorder. setContext must run first: isReady
 * uses the stored context to call init once under a class lock, and every logging method calls
 * isReady before it touches logger. If init throws, logger becomes a NoOpLogger and failed is set,
 * so later calls go to the no-op logger and init is not retried. init also computes debuggable,
 * which decides whether report shows an error on screen and writes it to a file.
 */
package app.errorlog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.loguploader.UploaderConfig;

import logging.ConfiguredLogger;
import logging.DelegatingLogger;
import logging.LogPaths;
import logging.NoOpLogger;

/**
 * Static logging entry point; the logger is initialized lazily on first use.
 */
public class AppLog {
    /**
     * Set only when building the logger or registering upload paths throws, and it stops isReady
     * from running init again.
     */
    public static boolean failed = false;
    public static boolean debuggable;
    // The logger really used.
    public static volatile Logger2 logger;
    /**
     * Created on the first writeToFile call, using the same double-checked lock on the class as
     * logger.
     */
    public static volatile ErrorFileWriter fileWriter;

    public static final DelegatingLogger.NullDelegate noopLogger = new DelegatingLogger.NullDelegate();
    public static NonFatalRecorder nonFatalRecorder;
    public static ErrorReporter crashReporter;
    /**
     * Application context stored by setContext; isReady returns false while it is still null.
     */
    public static Context context;

    public static boolean isEnabled() {
        return logger != null;
    }

    /**
     * Returns true at once when a logger exists. Otherwise, given a context and no earlier
     * failure, it runs init inside a double check on the class lock, so concurrent first calls
     * build one logger.
     */
    public static boolean isReady() {
        if (isEnabled()) {
            return true;
        }
        if (context == null) {
            return false;
        }
        if (failed) {
            return false;
        }
        if (logger == null) {
            synchronized (AppLog.class) {
                if (logger == null) {
                    init(context);
                }
            }
        }
        if (logger == null) {
            return false;
        }
        return true;
    }

    public static void setContext(Context context) {
        if (context == null) {
            return;
        }
        // Stores the application context rather than the one passed in, so this static field never
        // holds on to an Activity.
        AppLog.context = context.getApplicationContext();
    }

    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }

        // A package name ending in ".int" counts as debuggable even when the manifest flag is off;
        // for example "a.b.int" gives true with flags 0.
        boolean metaDebug = context.getPackageName().endsWith(".int");
        boolean localDebug = false;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            localDebug = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            LegacyLog.log("Log", "checkLoggable: ", e);
        }
        return metaDebug || localDebug;
    }

    /**
     * The two try blocks are independent. A failed logger still leaves crashReporter and
     * nonFatalRecorder built, and a throw in the second block leaves them null, which report and
     * the non-fatal methods check for.
     */
    public static void init(Context context) {
        try {
            debuggable = isDebuggable(context);
            logger = new ConfiguredLogger(context, debuggable);
            // Registers the log directory with the uploader; a throw here also switches to
            // NoOpLogger.
            uploadLogs(context);
        } catch (Throwable e) {
            Log.e("Log", "init log failed", e);
            logger = new NoOpLogger();
            // disabled
            failed = true;
        }
        try {
            crashReporter = new ErrorReporter(context);
            nonFatalRecorder = new NonFatalRecorder();
        } catch (Throwable e) {
            Log.e("Log", "init log failed", e);
        }
    }

    public static void uploadLogs(Context context) {
        UploaderConfig.addExtraLogPath(LogPaths.getDirPath(context));
    }

    /**
     * Falls back to the shared NullDelegate when no logger can be made, so callers never receive
     * null.
     */
    public static LogSink forTag(String tag) {
        if (isReady() && isEnabled()) {
            return logger.forTag(tag);
        }
        return noopLogger();
    }

    public static LogSink noopLogger() {
        return noopLogger;
    }

    public static void verbose(String format, Object... args) {
        if (isReady()) {
            if (isEnabled()) {
                logger.verbose(format, args);
            }
        }
    }

    public static void debug(String format, Object... args) {
        if (isReady()) {
            if (isEnabled()) {
                logger.debug(format, args);
            }
        }
    }

    public static void info(String format, Object... args) {
        if (isReady()) {
            if (isEnabled()) {
                logger.info(format, args);
            }
        }
    }

    public static void warn(String format, Object... args) {
        if (isReady()) {
            if (isEnabled()) {
                logger.warn(format, args);
            }
        }
    }

    public static void dump(Object packed) {
        if (isReady()) {
            if (isEnabled()) {
                logger.dump(packed);
            }
        }
    }

    /**
     * Only logs: file and ganal are false, so nothing is shown on screen, written to a file or
     * recorded as a non-fatal.
     */
    public static void error(Throwable th, String tag, Object... args) {
        report(th, tag, false, false, args);
    }

    /**
     * @param th    exception
     * @param tag   tag msg
     * @param file  show the error and write it to a log file (debuggable builds only)
     * @param ganal also record the error as a non-fatal
     */
    public static void report(Throwable th, String tag, boolean file, boolean ganal, Object... args) {
        if (isReady()) {
            if (isEnabled()) {
                logger.error(th, tag, args);
            }
        }
        // These side channels run whether or not a logger exists, and any throw from them is
        // printed instead of leaving report.
        try {
            // A null tag makes crashReporter skip the on-screen report, but the error file is
            // still written.
            if (debuggable && file && crashReporter != null) {
                crashReporter.report(th, tag);
                writeToFile(th);
            }
            if (ganal && nonFatalRecorder != null) {
                if (!TextUtils.isEmpty(tag)) {
                    nonFatalRecorder.logToCrashlytics(tag);
                }
                // The new Throwable takes tag as its message and th as its cause, and its own
                // stack is captured here, so the recorded trace shows this report call with th
                // nested beneath it.
                nonFatalRecorder.recordNonFatal(new Throwable(tag, th));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    public static void logNonFatal(String error) {
        // Called only for its side effect of lazy init, which creates nonFatalRecorder.
        isReady();
        if (nonFatalRecorder != null) {
            nonFatalRecorder.logToCrashlytics(error);
        }
    }

    public static void recordNonFatal(Throwable th) {
        isReady();
        if (nonFatalRecorder != null) {
            nonFatalRecorder.recordNonFatal(th);
        }
    }

    /**
     * Needs context to be set, because the builder places files under the app's files directory.
     * The cap of 512 * 1000 is 512000 bytes for all files in that directory together.
     */
    public static void writeToFile(Throwable e) {
        if (fileWriter == null) {
            synchronized (AppLog.class) {
                if (fileWriter == null) {
                    // 最大500K
                    ErrorFileWriter.Builder builder = new ErrorFileWriter.Builder(context);
                    fileWriter = builder.setMaxSize(512 * 1000).setPrefix("error").build();
                }
            }
        }
        fileWriter.write(e, null);
    }

}
