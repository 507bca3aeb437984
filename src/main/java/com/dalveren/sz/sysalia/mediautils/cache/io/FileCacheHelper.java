/*
 * Static helpers for a file-backed cache in which each entry is a file named by its key under a
 * root directory. get reads an entry fully into memory, and getObject turns those bytes into an
 * object through SSZMediaCacheUtil.toObject; put writes bytes or text to an entry, creating the
 * root directory first. deleteFile and getFolderSize walk directory trees recursively, and unZip
 * extracts an archive entry by entry, checking that each target stays within the output directory.
 * updateFileModifyDate and writeRecordTxt stamp the current time onto an entry; no state is kept
 * between calls.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheActionFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileCacheHelper {
    /**
     * Returns the whole file content, or null when the file is missing or an IOException occurs
     * before reading finishes; an empty file gives an empty array, not null.
     */
    public static byte[] get(String cacheDir, String key) {
        byte[] data = null;
        FileInputStream in = null;
        ByteArrayOutputStream bout = null;
        try {
            File file = new File(cacheDir, key);
            if (!file.exists()) {
                return null;
            }
            in = new FileInputStream(file);
            bout = new ByteArrayOutputStream();
            // The file is copied in 4096-byte chunks until read returns -1, so a 10000-byte file
            // takes reads of 4096, 4096 and 1808 bytes.
            byte[] buff = new byte[4096];
            int count = -1;
            while ((count = in.read(buff)) != -1) {
                bout.write(buff, 0, count);
            }
            data = bout.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * Only regular files add their length, so the total is the bytes of every file beneath this
     * directory, with subdirectories summed by recursion.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        for (File f : fileList) {
            // 如果下面还有文件
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                size = size + f.length();
            }
        }
        return size;
    }

    public static Object getObject(String cacheDir, String key) {
        byte[] data = get(cacheDir, key);
        if (data == null) {
            return null;
        }
        return SSZMediaCacheUtil.toObject(data);
    }

    /**
     * Creates the directory and any missing parents when it is absent; the mkdirs result is not
     * checked.
     */
    public static File getRootFile(String rootDir) {
        File cacheDirFile = new File(rootDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        return cacheDirFile;
    }

    /**
     * Writes testText in the platform default charset to textFilePath, replacing any earlier
     * content; failures are only printed.
     */
    public static void put(String testText, String textFilePath, String textFilePath1) {
        File textFile = new File(textFilePath);
        if (!textFile.exists()) {
            try {
                textFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] txtByte = testText.getBytes();
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(textFile);
            fileOutputStream.write(txtByte);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes data to rootDir/key, replacing existing content. Returns false for null data, or on
     * an IOException, in which case deleteFile removes the partly written file.
     */
    public static boolean put(byte[] data, String rootDir, String key) {
        getRootFile(rootDir);
        if (data == null) {
            return false;
        }
        File file = new File(rootDir, key);
        OutputStream out = null;
        try {
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                out = new BufferedOutputStream(new FileOutputStream(file));
                out.write(data);
                out.flush();
                return true;
            } catch (IOException e) {
                deleteFile(file);
                return false;
            }
        } finally {
            // This finally runs after the return value is chosen, so a close failure is printed
            // but does not change the true or false result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. A null or missing
     * file counts as success, and the first child that cannot be deleted stops the walk with
     * false.
     */
    public static synchronized boolean deleteFile(File file) {
        boolean result = false;
        if (file == null || !file.exists()) {
            return true;
        }
        //判断是否是目录
        if (file.isDirectory()) {
            //获取目录的所有子文件
            File[] listFiles = file.listFiles();
            //遍历
            for (File file2 : listFiles) {
                //递归
                result = deleteFile(file2);
                if (result == false) {
                    return result;
                }
            }
        }
        result = file.delete();
        return result;
    }

    /**
     * 解压zip文件到指定目录下
     */
    public static void unZip(File zipfile, String outPath) throws IOException {
        // Entry paths are appended after another separator, giving a doubled separator that File
        // and getCanonicalPath collapse.
        String outPathtmp = outPath + File.separator;
        if (!zipfile.exists()) {
            return;
        }
        // The archive is closed in the outer finally even when a check or copy throws; entries
        // already extracted stay on disk.
        ZipFile zipFile = new ZipFile(zipfile);
        try {
        Enumeration<ZipEntry> zipEntrys = (Enumeration<ZipEntry>) zipFile.entries();
        while (zipEntrys.hasMoreElements()) {
            ZipEntry zipEntry = zipEntrys.nextElement();
            String szName = "";
            //判断是否是文件夹，是文件夹就新建文件夹就行哦
            if (zipEntry.isDirectory()) {
                szName = zipEntry.getName();
                szName = outPathtmp + File.separator + szName;
                // For outPath /out and entry a/b/, szName goes from /out//a/b/ to /out//a/b.
                if (szName.endsWith(File.separator)) {
                    szName = szName.substring(0, szName.length() - 1);
                }
                File mkdir = new File(szName);
                // The check runs before mkdirs, so no directory outside outPath is created.
                checkInsideDir(outPathtmp, mkdir);
                mkdir.mkdirs();
            } else {
                //说明是文件
                File outFile = new File(outPathtmp + File.separator + zipEntry.getName());
                checkInsideDir(outPathtmp, outFile);
                if (!outFile.getParentFile().exists()) {
                    outFile.getParentFile().mkdirs();
                }
                // Creates the file at the entry path, then copies the entry stream's bytes into it.
                outFile.createNewFile();//如果只写这一句的话只会在目标文件下面创建空文件，上面的操作就行创建文件夹
                InputStream in = zipFile.getInputStream(zipEntry);
                OutputStream out = null;
                try {
                    out = new BufferedOutputStream(new FileOutputStream(outFile));
                    byte[] buff = new byte[4096];
                    int count;
                    while ((count = in.read(buff)) != -1) {
                        out.write(buff, 0, count);
                    }
                    out.flush();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    in.close();
                }
            }
        }
        } finally {
            zipFile.close();
        }
    }

    /**
     * Both paths are made canonical, which resolves .. segments and symbolic links. The target
     * passes if it equals the base or starts with the base plus a separator, so /out2/x fails
     * against base /out.
     */
    private static void checkInsideDir(String baseDir, File target) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + target.getPath());
        }
    }

    /**
     * Returns false when the file is missing or setLastModified reports failure.
     */
    public static boolean updateFileModifyDate(String rootDir, String key) {
        File file = new File(rootDir, key);
        if (!file.exists()) {
            return false;
        }
        return file.setLastModified(System.currentTimeMillis());
    }

    /**
     * Writes the action's MD5 and the current time, joined by ;, into record.txt inside the
     * directory that getCleanFile returns for the action's uuid under its resource type's root.
     * This needs the factory's context to be set.
     */
    public static void writeRecordTxt(SSZMediaCacheAction action) {
        String rootDir = SSZMediaCacheActionFactory.getInstance().convertDir(action.getResType());
        String uuidDirName = SSZMediaCacheUtil.getCleanFile(rootDir, action.getUuid(), 0);
        String textFilePath = uuidDirName + File.separator + "record.txt";
        String txtData = action.getMD5() + ";" + System.currentTimeMillis();
        SSZMediaCacheUtil.writeTxt(textFilePath, txtData);
    }
}
