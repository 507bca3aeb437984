/*
 * Static logging front end. Each log call first triggers one-time setup of the shared
 * LiveLogConfig singleton. It then drops the message unless a positive report level was set and
 * the config allows writing; otherwise it formats the message and forwards it to MMCLog. The short
 * names i, d, e and w delegate to the long ones; v has no long form. When the config's
 * open-log-level flag is set, debug, warn, error and verbose messages are all written at info
 * level. Formatting and forwarding errors are swallowed.
 */
package com.dalveren.sz.livelogreport.log;

import android.util.Log;

public class LiveLog {
    private static final String TAG = "LiveLog";
    /**
     * Cleared once setup starts and set back to true only if setup throws, so a failed setup is
     * retried on the next log call.
     */
    private static volatile boolean mNeedInit = true;

    //日志等级
    private static int sReportLevel = -1;

    static {
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("mmcxlog");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static boolean canWriteLog() {
        // With the initial level of -1, or any value up to 0, nothing is logged; setReportLevel
        // must first pass a positive value.
        if (sReportLevel <= 0) {
            return false;
        }
        return LiveLogConfig.getInstance().canWriteLog();
    }


    public static void setReportLevel(int sReportLevel) {
        LiveLog.sReportLevel = sReportLevel;
    }

    public static void debug(String tag, String format, String trace, Object... args) {
        LiveLog.initMMCLog();
        if (!canWriteLog()) {
            return;
        }
        try {
            // In default mode, debug text goes to MMCLog.d only while console output is on; in
            // open-log-level mode it is written at info level regardless.
            if (!LiveLogConfig.getInstance().isOpenLogLevel()) {
                if (LiveLogConfig.getInstance().getOpenConsoleLog()) {
                    String result = (args != null && args.length > 0) ? String.format(format, args) : format;
                    MMCLog.d(tag, result, trace);
                }
            } else {
                String result = (args != null && args.length > 0) ? String.format(format, args) : format;
                MMCLog.i(tag, result, trace);
            }
        } catch(Throwable tr) {
        }
    }

    public static void i(String tag, String format, String trace, Object... args) {
        LiveLog.info(tag, format, trace, args);
    }

    public static void info(String tag, String format, String trace, Object... args) {
        LiveLog.initMMCLog();
        if (!canWriteLog()) {
            return;
        }
        try {
            // String.format runs only when arguments are given, so a message without args is
            // passed as is even if it contains %; a format/argument mismatch throws and is
            // swallowed, which drops the message.
            String result = (args != null && args.length > 0) ? String.format(format, args) : format;
            MMCLog.i(tag, result, trace);
        } catch(Throwable tr) {
        }
    }

    public static void d(String tag, String format, String trace, Object... args) {
        LiveLog.debug(tag, format, trace, args);
    }

    public static void error(String tag, String format, String trace, Object... args) {
        LiveLog.initMMCLog();
        if (!canWriteLog()) {
            return;
        }
        try {
            String result = (args != null && args.length > 0) ? String.format(format, args) : format;
            if (!LiveLogConfig.getInstance().isOpenLogLevel()) {
                MMCLog.e(tag, result, trace);
            } else {
                MMCLog.i(tag, result, trace);
            }
        } catch(Throwable tr) {
        }
    }

    public static void e(String tag, String format, String trace, Object... args) {
        LiveLog.error(tag, format, trace, args);
    }

    public static void warn(String tag, String format, String trace, Object... args) {
        LiveLog.initMMCLog();
        if (!canWriteLog()) {
            return;
        }
        try {
            String result = (args != null && args.length > 0) ? String.format(format, args) : format;
            if (!LiveLogConfig.getInstance().isOpenLogLevel()) {
                MMCLog.w(tag, result, trace);
            } else {
                MMCLog.i(tag, result, trace);
            }
        } catch(Throwable tr) {
        }
    }

    public static void w(String tag, String format, String trace, Object... args) {
        LiveLog.warn(tag, format, trace, args);
    }

    public static void v(String tag, String format, String trace, Object... args) {
        LiveLog.initMMCLog();
        if (!canWriteLog()) {
            return;
        }
        try {
            String result = (args != null && args.length > 0) ? String.format(format, args) : format;
            if (!LiveLogConfig.getInstance().isOpenLogLevel()) {
                MMCLog.v(tag, result, trace);
            } else {
                MMCLog.i(tag, result, trace);
            }
        } catch(Throwable tr) {
        }
    }

    /**
     * 需要初始化mmc类
     */
    public static void initMMCLog() {
        // Checked without a lock, so two threads may both pass; LiveLogConfig.initMMClog is
        // synchronized and has its own once-only flag.
        if (!mNeedInit) return;

        mNeedInit = false;
        try {
            LiveLogConfig.getInstance().initMMClog();
            mNeedInit = false;
        } catch (Throwable e) {
            mNeedInit = true;
            Log.w(TAG, e.getMessage());
        }
    }
}
