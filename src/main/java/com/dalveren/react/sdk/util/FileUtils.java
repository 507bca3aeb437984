package com.dalveren.react.sdk.util;

import com.dalveren.react.sdk.ReactSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the bundle installer: directories, text content, zip archives and MD5 sums.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory() ? !deleteDir(f) : !f.delete()) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static String readContent(String path, String charset) {
        try (InputStream in = new FileInputStream(path)) {
            return read(in, charset);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readContentFromAssets(String path, String charset) {
        try (InputStream in = ReactSDK.INSTANCE.getContext().getAssets().open(path)) {
            return read(in, charset);
        } catch (IOException e) {
            return null;
        }
    }

    private static String read(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString(charset);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Unpacks the zip file into the directory it lies in; entries that would land outside it are
     * refused.
     */
    public static boolean unZip(String zipPath) {
        File zip = new File(zipPath);
        File destDir = zip.getParentFile();
        if (!zip.isFile() || destDir == null) {
            return false;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            String destCanonical = destDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(destCanonical)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String getFileMD5ToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
