package com.dalveren.react.sdk.util;

import android.app.Application;

/**
 * The name of the process this code runs in.
 */
public final class ProcessUtil {
    private ProcessUtil() {
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }
}
