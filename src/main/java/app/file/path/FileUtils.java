/*
 * Reads a whole file into memory, and turns a file-scheme URI string into a plain path. Failures
 * and results go to the shared logger.
 */
package app.file.path;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import logging.Logger;

public class FileUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Returns null when any exception occurs while opening or reading, and NormalUploader treats
     * null as a failed read. On success it returns the complete file contents.
     */
    public static byte[] readFileBytes(File file) {
        byte[] array = new byte[1024];
        byte[] result = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (true) {
                int count = fis.read(array);
                if (count == -1) {
                    break;
                }
                baos.write(array, 0, count);
            }
            fis.close();
            baos.close();
            result = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log("debug", "USS_FileUtils", "FileUtils", "file2byte", "exception:" + e, Thread.currentThread().getName());
        }
        return result;
    }

    public static String getRealFilePath(String path) {
        String realPath;
        if (path == null) {
            return "";
        }
        // Any string starting with "file" is parsed as a URI and reduced to its path component.
        // Other strings are returned unchanged.
        if (path.startsWith("file")) {
            realPath = Uri.parse(path).getPath();
        } else {
            realPath = path;
        }
        Logger.getInstance().log("debug", "USS_FileUtils", "FileUtils", "getRealFilePath", "origin path:" + path + ", real path=" + realPath, Thread.currentThread().getName());
        // Uri.getPath can yield null, so null maps to "", just as a null input does.
        if (realPath != null) {
            return realPath;
        }
        return "";
    }
}
