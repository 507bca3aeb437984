package com.dalveren.shpssdk.device;

/**
 * Looks for a hooking framework loaded into the process.
 */
public final class FrameworkDetector {

    private static final FrameworkDetector INSTANCE = new FrameworkDetector();

    private static final String[] FRAMEWORK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "com.saurik.substrate.MS$2",
    };

    private FrameworkDetector() {
    }

    public static FrameworkDetector getInstance() {
        return INSTANCE;
    }

    /** True when a framework's class can be loaded. The report is not written to here. */
    public boolean detect(Object report) {
        for (String name : FRAMEWORK_CLASSES) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }
}
