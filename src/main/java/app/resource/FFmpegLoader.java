/*
 * Holds one shared LibraryLoader built from three native library names and reports availability by
 * asking that loader.
 */
package app.resource;

import com.dalveren.sz.ffmpeg.LibraryLoader;

public class FFmpegLoader {

    public static final LibraryLoader libraryLoader = new LibraryLoader(
            "ffmpegsz", "sszenc", "sszmediasdk");

    public static boolean isAvailable() {
        return libraryLoader.isAvailable();
    }
}
