/*
 * Builds the stack trace string on the calling thread, then shows the error on the main thread
 * through a lazily created ErrorPopup, falling back to an ErrorToast when the popup throws. Both
 * views are cached in fields after first creation and are touched only from the main-thread
 * handler.
 */
package app.errorlog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.UnknownHostException;

/**
 * 错误信息转发器
 */
public class ErrorReporter {
    public ErrorPopup popup;
    public ErrorToast errorWriter;
    public Handler handler = new Handler(Looper.getMainLooper());

    public final Context context;

    public ErrorReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public final String getStackTrace(Throwable st) {
        if (st == null) {
            return "";
        }

        Throwable cause = st;
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                // no stack trace is reported for an UnknownHostException in the cause chain
                return "";
            }
            cause = cause.getCause();
        }

        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        st.printStackTrace(printWriter);
        printWriter.flush();
        return result.toString();
    }

    public void report(final Throwable st, final String message) {
        // A null message drops the report entirely, so AppLog.report with a null tag shows
        // nothing.
        if (st == null || message == null) {
            return;
        }
        final String stackTrace = getStackTrace(st);
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean fallback = false;
                try {
                    // popup is assigned only after its constructor succeeds, so a failed build is
                    // tried again on the next report.
                    if (popup == null) {
                        popup = new ErrorPopup();
                    }
                    popup.showError(stackTrace, message);
                } catch (Exception e) {
                    fallback = true;
                }
                if (fallback) {
                    try {
                        if (errorWriter == null) {
                            errorWriter = new ErrorToast(context);
                        }
                        errorWriter.showError(stackTrace, message);
                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }
}
