package com.dalveren.sz.sysalia.mediautils.gif;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where a GIF's bytes come from.
 */
public abstract class InputSource {

    /** Opens the bytes; the caller closes the stream. */
    public abstract InputStream open() throws IOException;

    /** Length in bytes, as the decoder's read wants it. */
    public abstract int length();

    /** A GIF file on disk. */
    public static final class FileSource extends InputSource {
        private final File file;

        public FileSource(String path) {
            this.file = new File(path);
        }

        @Override
        public InputStream open() throws IOException {
            return new FileInputStream(file);
        }

        @Override
        public int length() {
            return (int) file.length();
        }
    }
}
