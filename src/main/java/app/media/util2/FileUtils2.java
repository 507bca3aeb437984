/*
 * Gathers file helpers for media code. They delete lists of files on a background executor, close
 * streams while logging failures, build file URIs, read sizes in whole MiB, and make sure the DCIM
 * Camera folder exists. Other helpers resolve a display name for a Uri, save a Bitmap as a
 * uniquely named JPEG, and split a path at its last dot. Each method is static and keeps no state.
 */
package app.media.util2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.ui.uti.PictureFileUtils;

import app.media.util.MediaDirs;

import async.AsyncExecutor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class FileUtils2 {


    /*
    异步删除列表中的文件
    */
    public static void deleteFiles(final List<String> list) {
        // A null or empty list returns at once without submitting a task.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Deletion runs on AsyncExecutor, so the call returns before any file is removed. Failures
        // are only printed.
        AsyncExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    for (String path : list) {
                        if (!TextUtils.isEmpty(path)) {
                            // Each path is stripped by PictureFileUtils.removeFilePrefix before
                            // the File is built. Empty entries are skipped.
                            File file = new File(PictureFileUtils.removeFilePrefix(path));
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Closes the given resource and prints any IOException instead of throwing it. A null argument
     * does nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String toFileUri(String path) {
        if (!path.startsWith("/")) return path;
        return "file://" + path;
    }

    public static void deleteFile(Context context, File file) {
        // Nothing is deleted when context is null, even though the context is not otherwise used.
        if (file.isFile() && file.exists() && context != null) {
            file.delete();
        }
    }

    public static int getFileSizeMb(String filepath) {
        int size = 0;
        try {
            File file = new File(filepath);
            if (file.exists()) {
                // 1048576 bytes is one MiB, and integer division truncates, so a 1.9 MiB file
                // reports 1. A missing file or any exception gives 0.
                size = (int) (file.length() / 1048576);
            }
        } catch (Exception e) {
        }
        return size;
    }

    public static boolean fileExists(String filepath) {
        if (TextUtils.isEmpty(filepath)) return false;
        return isExistingFile(new File(filepath));
    }

    public static String getCameraDirectory() {
        String cameraDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getPath();
        String sDirectory = cameraDir + "/Camera/";

        File directory = new File(sDirectory);
        // Creates DCIM/Camera/ on demand and returns the path with a trailing slash. The result of
        // mkdirs is ignored.
        if (!directory.isDirectory() || !directory.exists()) {
            directory.mkdirs();
        }
        return sDirectory;
    }

    public static String getFileName(Context ctx, Uri uri) {
        String result = null;
        // For content Uris the provider's DISPLAY_NAME column is used, and the cursor is always
        // closed in finally. The Uri needs a scheme, because getScheme() is dereferenced.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = ctx.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        // Non-content Uris, and content queries that yield nothing, fall back to the last segment
        // of the Uri path.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    public static boolean isExistingFile(File file) {
        return exists(file) && file.isFile();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        String rtn = "";
        UUID uuid = UUID.randomUUID();
        // A dashless random UUID keeps names unique, for example bitmap_3f2a….jpg.
        String filename = "bitmap_" + uuid.toString().replace("-", "") + ".jpg";
        File file = MediaDirs.getFileIn(context, filename, null);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The bitmap is written as a JPEG at quality 90. If an IOException occurs, the method
            // returns an empty string instead of the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            rtn = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * 拆分路径为: 文件名+扩展名
     *
     * @param path 文件完整路径
     * @return 0-文件名 1-扩展名
     */
    public static String[] splitExtension(String path) {
        String[] strings = new String[2];
        String fileExt = "";
        // The extension keeps its dot, so "/a/b.mp4" gives "/a/b" and ".mp4". A path with no dot
        // gives the whole path and an empty string.
        int index = path.lastIndexOf(".");
        if (index != -1) {
            strings[0] = path.substring(0, index);
            strings[1] = path.substring(index);
        } else {
            strings[0] = path;
            strings[1] = fileExt;
        }
        return strings;
    }
}
