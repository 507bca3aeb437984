/*
 * Sends breadcrumb messages to Firebase Crashlytics and records non-fatal throwables with both
 * Crashlytics and LubanNonFatalRecorder, printing or swallowing any failure.
 */
package app.errorlog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalveren.luban.deps.nonfatal.LubanNonFatalRecorder;

public class NonFatalRecorder {
    public void logToCrashlytics(String log) {
        try {
            FirebaseCrashlytics.getInstance().log(log);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void recordNonFatal(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        try {
            // If this call throws, the LubanNonFatalRecorder call after it is skipped.
            FirebaseCrashlytics.getInstance().recordException(throwable);
            LubanNonFatalRecorder.INSTANCE.recordException(throwable);
        } catch (Throwable ignored) {
        }
    }
}
