/*
 * Implements LogModule2 by mapping the Android priority constants to Log.w and Log.e. It prefixes
 * the caller's tag with |DefaultLog| and passes the message and throwable through unchanged.
 */
package app.log;

import android.util.Log;

import app.module2.LogModule2;

public class DefaultLogger implements LogModule2 {

    @Override
    public void log(int priority, String tag, String msg, Throwable tr) {
        // only warnings and errors reach the system log
        switch (priority) {
            case Log.DEBUG:
                new StringBuilder().append("|DefaultLog|").append(tag);
                break;
            case Log.INFO:
                new StringBuilder().append("|DefaultLog|").append(tag);
                break;
            case Log.WARN:
                // For tag "Net" the system log tag becomes "|DefaultLog|Net".
                Log.w("|DefaultLog|" + tag, msg, tr);
                break;
            case Log.ERROR:
                Log.e("|DefaultLog|" + tag, msg, tr);
                break;
            default:
                new StringBuilder().append("|DefaultLog|").append(tag);
                break;
        }
    }
}
