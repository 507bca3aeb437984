/*
 * Forwards only warnings and errors to the Android log under a "|DefaultLog|" tag prefix,
 * appending the throwable's stack trace to the message; debug, info and other priorities are
 * dropped.
 */
package app.network3;

import android.util.Log;

import modules.Logger2;

public class DefaultLogger implements Logger2 {
    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        switch (priority) {
            case Log.DEBUG:
                break;
            case Log.INFO:
                break;
            case Log.WARN:
                Log.w("|DefaultLog|" + tag, "" + message + " " + Log.getStackTraceString(t));
                break;
            case Log.ERROR:
                Log.e("|DefaultLog|" + tag, "" + message + " " + Log.getStackTraceString(t));
                break;
            default:
                break;
        }
    }
}
