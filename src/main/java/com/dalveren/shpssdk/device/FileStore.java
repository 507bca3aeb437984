package com.dalveren.shpssdk.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import com.dalveren.shpssdk.http.net.body.IoUtils;

/**
 * Reads and writes small text files of the SDK.
 */
public final class FileStore {

    private FileStore() {
    }

    public static void writeFile(File dir, String name, String content) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name));
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /** The file's text, or "" when it is missing or unreadable. */
    public static String readFile(File dir, String name) {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
