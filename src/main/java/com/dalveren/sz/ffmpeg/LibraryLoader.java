package com.dalveren.sz.ffmpeg;

/**
 * Loads a set of native libraries once, in the order given, and remembers whether all of them
 * loaded; a library that fails to load leaves the loader unavailable.
 */
public class LibraryLoader {
    private final String[] libraryNames;
    private volatile boolean loaded;
    private volatile boolean available;

    public LibraryLoader(String... libraryNames) {
        this.libraryNames = libraryNames;
    }

    public synchronized boolean isAvailable() {
        if (!loaded) {
            loaded = true;
            try {
                for (String name : libraryNames) {
                    System.loadLibrary(name);
                }
                available = true;
            } catch (Throwable e) {
                available = false;
            }
        }
        return available;
    }
}
