/*
 * Reports whether live logging is enabled by asking native code. On failure it logs the stack
 * trace and returns the last value stored in the public log_enabled field, which starts as false.
 */
package com.dalveren.sz.livelogreport.config.model;

import android.util.Log;

public class LiveLogConfigData {

    static {
        try {
            System.loadLibrary("mmcxlog");
        } catch (Throwable e) {
        }
    }


    public boolean log_enabled = false;
    public int status = 0;

    public boolean getLogEnabled() {
        try {
            log_enabled = nativeLiveLogEnabled();
        } catch (Throwable e) {
            Log.e("LiveLogConfigData", Log.getStackTraceString(e));
        }

        return log_enabled;
    }

    private native boolean nativeLiveLogEnabled();
}
