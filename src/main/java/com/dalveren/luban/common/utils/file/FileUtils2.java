package com.dalveren.luban.common.utils.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * A collection of file-related utilities for various common tasks involving the platform's Java File APIs.
 */
public final class FileUtils2 {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final char[] EMPTY_CHARS = new char[0];

    public interface ReplaceListener {
        /**
         * @return whether to replace
         */
        boolean onReplace();
    }

    public static Random random = new Random();

    /**
     * Accepts everything.
     */
    public static boolean acceptAll(File file) {
        return true;
    }

    /**
     * Generates a {@link File} object based on the given path name. If the given
     * path name is null, null will be returned instead. If the given path name is
     * just white spaces, null will be returned as well.
     *
     * @param pathName Path name of the {@link File} object to return.
     * @return A {@link File} object generated from the given path name.
     */
    public static File toFile(String pathName) {
        return FileUtils2.isBlank(pathName) ? null : new File(pathName);
    }

    public static boolean isBlank(String input) {
        if (input == null) {
            return true;
        }
        for (int i = 0, strLen = input.length(); i < strLen; i++) {
            if (!Character.isWhitespace(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the given directory if it does not already exist.
     * Does nothing if there is already such a directory. If this method fails to
     * create the new directory (when, for instance, there is no rights to do so),
     * nothing will be done, and false will be returned.
     *
     * @param dir The directory to create.
     * @return true if there is already a directory at the given path or if the
     * new directory is successfully created; false if this procedure fails
     * to create the new directory as required.
     */
    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean deleteFileOrDir(String pathname) {
        return deleteFileOrDir(toFile(pathname));
    }

    public static boolean deleteFileOrDir(File fileOrDir) {
        if (fileOrDir == null) {
            return false;
        }
        if (fileOrDir.isDirectory()) {
            return deleteDir(fileOrDir);
        } else {
            return deleteFile(fileOrDir);
        }
    }

    /**
     * Deletes all content in the given directory. This will not actually delete the
     * directory itself. It is equivalent to the command "rm -rf &lt;dir_path&gt;/*".
     *
     * @param dir The directory whose contents are to be deleted.
     * @return true if all content in a directory is deleted, while the directory
     * itself is kept; or false if an error occurs during the deletion.
     */
    public static boolean deleteAllInDir(File dir) {
        return deleteFilesMatching(dir, f -> acceptAll(f));
    }

    /**
     * Deletes the directory with the given path name. This is equivalent to the
     * command "rm -rf &lt;dir_path&gt;".
     *
     * @param pathname Path name of the directory to delete.
     * @return true if the directory is deleted; false if an error occurs during
     * the deletion.
     */
    public static boolean deleteDirByPath(String pathname) {
        return deleteDir(toFile(pathname));
    }

    /**
     * Deletes everything under and including the given directory. This is
     * equivalent to the command "rm -rf &lt;dir_path&gt;".
     *
     * @param dir The directory to delete.
     * @return true if everything is deleted; false if an error occurs during the
     * deletion.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        // dir doesn't exist then return true
        if (!dir.exists()) {
            return true;
        }
        // dir isn't a directory then return false
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Deletes the given file. Returns true if it does not exist, false if it is not a file
     * or cannot be deleted.
     */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * Deletes the entries of the given directory accepted by the filter, keeping the directory itself.
     */
    public static boolean deleteFilesMatching(File dir, FileFilter fileFilter) {
        if (dir == null) {
            return false;
        }
        // dir doesn't exist then return true
        if (!dir.exists()) {
            return true;
        }
        // dir isn't a directory then return false
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (fileFilter.accept(file)) {
                    if (file.isFile()) {
                        if (!file.delete()) {
                            return false;
                        }
                    } else if (file.isDirectory()) {
                        if (!deleteDir(file)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Copies an entire source directory and its contents to a target one, without
     * prompting for replacement if there is already a file with the same name.
     * This is equivalent to the UNIX command "cp -r &lt;srcDir&gt; &lt;dstDir&gt;".
     *
     * @param srcDir The source directory for copying its content.
     * @param dstDir The destination directory to copy source contents to.
     * @return true if all the source content is copied; false otherwise.
     */
    public static boolean copyDir(File srcDir, File dstDir) {
        return copyOrMoveDir(srcDir, dstDir, false);
    }

    /**
     * Copies a source file to a target one, without prompting for replacement if
     * there is already a file with the same name.
     *
     * @param srcFile The source file to copy.
     * @param dstFile The destination file to copy source to.
     * @return true if the source is correctly copied to the destination file; false
     * otherwise.
     */
    public static boolean copyFile(File srcFile, File dstFile) {
        return copyOrMoveFile(srcFile, dstFile, false);
    }

    public static boolean copyOrMoveDir(File srcDir, File dstDir, boolean isMove) {
        return copyOrMoveDir(srcDir, dstDir, new ReplaceListener() {
            @Override
            public boolean onReplace() {
                return true;
            }
        }, isMove);
    }

    public static boolean copyOrMoveFile(File srcFile, File dstFile, boolean isMove) {
        return copyOrMoveFile(srcFile, dstFile, new ReplaceListener() {
            @Override
            public boolean onReplace() {
                return true;
            }
        }, isMove);
    }

    public static boolean copyOrMoveDir(File srcDir, File dstDir, ReplaceListener listener, boolean isMove) {
        if (srcDir == null || dstDir == null) {
            return false;
        }
        // The destination directory path must not contain the source path.
        //  For example:
        //      src = /storage/cache
        //      dst = /storage/cache/test
        // If the destination directory does not exist, it will be created.
        // If an exception occurs during the copying process, the destination directory will copy until the exception occurs,
        // and the copied contents will not be deleted.
        String srcPath = srcDir.getPath() + File.separator;
        String dstPath = dstDir.getPath() + File.separator;
        if (dstPath.contains(srcPath)) {
            return false;
        }
        if (!srcDir.exists() || !srcDir.isDirectory()) {
            return false;
        }
        if (dstDir.exists()) {
            if (listener == null || listener.onReplace()) { // clear the existing destination directory
                if (!deleteAllInDir(dstDir)) { // unsuccessfully delete then return false
                    return false;
                }
            } else {
                return true;
            }
        }
        if (!createOrExistsDir(dstDir)) {
            return false;
        }
        File[] files = srcDir.listFiles();
        for (File file : files) {
            File destFile = new File(dstPath + file.getName());
            if (file.isFile()) {
                if (!copyOrMoveFile(file, destFile, listener, isMove)) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!copyOrMoveDir(file, destFile, listener, isMove)) {
                    return false;
                }
            }
        }
        return !isMove || deleteDir(srcDir);
    }

    public static boolean copyOrMoveFile(File srcFile, File destFile, ReplaceListener listener, boolean isMove) {
        if (srcFile == null || destFile == null) {
            return false;
        }
        // The source path and the destination path are the same
        if (srcFile.equals(destFile)) {
            return false;
        }
        if (!srcFile.exists() || !srcFile.isFile()) {
            return false;
        }
        if (destFile.exists()) {
            if (listener == null || listener.onReplace()) {
                if (!destFile.delete()) {// unsuccessfully delete then return false
                    return false;
                }
            } else {
                return true;
            }
        }
        if (!createOrExistsDir(destFile.getParentFile())) {
            return false;
        }
        try {
            return writeFile(destFile, new FileInputStream(srcFile))
                    && !(isMove && !deleteFile(srcFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes everything to a file.
     *
     * @param filePath The path of the file to write input to.
     * @param is       The input stream containing data that will be written to the file.
     * @return true if everything is successfully written to the file; false otherwise.
     */
    public static boolean writeFile(File filePath, InputStream is) {
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(filePath));
            byte data[] = new byte[8192];
            for (int len; (len = is.read(data, 0, 8192)) != -1; ) {
                os.write(data, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
