/*
 * Applies a binary patch through a native function from bsdiff-lib, which is loaded when the class
 * initializes; applyPatch prints any Throwable and turns it into 5.
 */
package com.dalveren.bsdiff;

public class BSDiff {
    static {
        System.loadLibrary("bsdiff-lib");
    }

    public static int applyPatch(String oldPath, String newPath, String patchPath) {
        try {
            return bsPatch(oldPath, newPath, patchPath);
        } catch (Throwable e) {
            e.printStackTrace();
            return 5;
        }
    }

    private static native int bsPatch(String oldPath, String newPath, String patchPath);
}
