/*
 * File helpers for copying, recursive deletion, directory creation and name handling on plain
 * paths.
 */
package app.media.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class FileUtils2 {
  /**
   * Copies the whole file in one transferFrom call. It returns true only when no exception
   * occurred, and false when either file is null or the source does not exist.
   */
  public static boolean copyFile(File readFile, File writeFile) {
    boolean flag = false;
    FileInputStream fis = null;
    FileOutputStream fos = null;
    FileChannel fileChannelRead = null;
    FileChannel fileChannelWrite = null;
    if (readFile != null && writeFile != null && readFile.exists()) {
      try {
        fis = new FileInputStream(readFile);
        fileChannelRead = fis.getChannel();
        fos = new FileOutputStream(writeFile);
        fileChannelWrite = fos.getChannel();
        fileChannelWrite.transferFrom(fileChannelRead, 0, fileChannelRead.size());
        flag = true;
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        IoUtils.closeQuietly(fileChannelRead);
        IoUtils.closeQuietly(fileChannelWrite);
      }
    }
    return flag;
  }


  /**
   * Children are deleted first so the directory is empty when its own delete runs. A path that is
   * neither a file nor a directory, such as a missing one, is ignored.
   */
  public static void deleteFile(File deleteFile) {
    if (deleteFile.isDirectory()) {
      deleteChildren(deleteFile);
      deleteFile.delete();
    } else if (deleteFile.isFile()) {
      deleteFile.delete();
    }
  }

  public static void deleteChildren(File dir) {
    if (null != dir && dir.isDirectory()) {
      File[] files = dir.listFiles();
      if (null != files && files.length > 0) {
        for (int i = 0; i < files.length; i++) {
          deleteFile(files[i]);
        }
      }
    }
  }

  public static String getFileNameWithoutExtension(String path) {
    String name = path;
    if (!TextUtils.isEmpty(path)) {
      try {
        // Example: "/a/b/clip.mp4" gives "clip". A path without "/" uses the whole string, and
        // "archive.tar.gz" drops only ".gz".
        name = path.substring(path.lastIndexOf("/") + 1);
        if (name.contains(".")) {
          name = name.substring(0, name.lastIndexOf("."));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return name;
  }

  public static String appendSuffix(String name, String suffix) {
    // The suffix test ignores case, so "photo.JPG" with ".jpg" is left as it is. An empty name or
    // suffix returns the name unchanged.
    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(suffix) && !name.toLowerCase().endsWith(suffix.toLowerCase())) {
      name += suffix;
    }
    return name;
  }

  public static void ensureDirectory(File dir) {
    if (!dir.exists()) {
      dir.mkdirs();
    }
  }

}
