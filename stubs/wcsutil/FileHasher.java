// Stand-in for the WCS (chinanetcenter) Android SDK's file hash helper (not served): the storage's etag of a
// file (4 MB blocks, SHA-1), computed by the tree's app.file.path.EtagCalculator.
package wcsutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.file.path.EtagCalculator;

public final class FileHasher {
    private FileHasher() {
    }

    /** null when the file can't be read. */
    public static String hash(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return EtagCalculator.etagFromStream(in, file.length());
        } catch (IOException e) {
            return null;
        }
    }
}
