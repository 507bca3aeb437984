package com.dalveren.sz.sysalia.mediautils.cache.io.disklru;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/** Helpers shared by the media cache's journal code. */
public final class Util {
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /** Deletes a file, or a directory and everything under it. */
    public static void deleteContents(File file) throws IOException {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContents(f);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete file: " + file);
        }
    }
}
