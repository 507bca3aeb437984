package com.dalveren.sz.sysalia;

import android.content.Context;

/**
 * Holds the single SysaLiaSupportApplication; get returns null until initWith has run.
 */
public class SysaLiaSupportLibrary {
    private static SysaLiaSupportApplication application;

    /**
     * Init App
     */
    public synchronized static SysaLiaSupportApplication initWith(Context context) {
        // Only the first context is kept; later calls return the existing instance and ignore
        // their argument.
        if (application == null) {
            application = new SysaLiaSupportApplication(context);
        }
        return application;
    }

    public static SysaLiaSupportApplication get() {
        return application;
    }

    public static boolean isInitialized() {
        return application != null;
    }

}
