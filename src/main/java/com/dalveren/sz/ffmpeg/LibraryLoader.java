package com.dalveren.sz.ffmpeg;

/**
 * Loads a set of native libraries once, on the first availability check, and remembers whether
 * all of them loaded.
 */
public final class LibraryLoader {

    private final String[] nativeLibraries;
    private boolean loadAttempted;
    private boolean isAvailable;

    public LibraryLoader(String... libraries) {
        nativeLibraries = libraries;
    }

    public synchronized boolean isAvailable() {
        if (loadAttempted) {
            return isAvailable;
        }
        loadAttempted = true;
        try {
            for (String lib : nativeLibraries) {
                System.loadLibrary(lib);
            }
            isAvailable = true;
        } catch (UnsatisfiedLinkError e) {
            // A missing library leaves isAvailable false.
        }
        return isAvailable;
    }
}
