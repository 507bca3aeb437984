/*
 * Resolves the directories the media code writes to. The default folder name is a mutable static,
 * which resetDirName restores whenever it is null or empty. getExternalDir and getInternalDir name
 * a subfolder of the app's external or internal files dir, and getDirOrFallback prefers the
 * external one. Task-scoped prd and tmp dirs sit under the path the media cache manager gives for
 * the task's business id.
 */
package app.media.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheManager;

import java.io.File;

public class MediaDirs {
    /**
     * Public and mutable. getExternalDir and getInternalDir call resetDirName first, so a null or
     * empty value falls back to the default.
     */
    public static String defaultDirName = "shopeeMedia";

    public static void resetDirName() {
        if (defaultDirName == null || defaultDirName.isEmpty()) defaultDirName = "shopeeMedia";
    }

    public static void createCacheDirs(Context context) {
        // Empties the contents of both default folders; despite the name, nothing is created here.
        FileUtils2.deleteChildren(MediaDirs.getExternalDir(context, null));
        FileUtils2.deleteChildren(MediaDirs.getInternalDir(context, null));
    }

    public static File getExternalDir(Context context, String dir) {
        resetDirName();
        if (!TextUtils.isEmpty(dir)) {
            // getExternalFilesDir creates the folder if needed and returns null when shared
            // storage isn't available.
            return context.getExternalFilesDir(dir);
        }
        return context.getExternalFilesDir(defaultDirName);
    }

    public static File getInternalDir(Context context, String dir) {
        resetDirName();
        if (!TextUtils.isEmpty(dir)) {
            // Only builds the path. The directory itself is created by getInternalPath or
            // getDirOrFallback through ensureDirectory.
            return new File(context.getFilesDir(), dir);
        }
        return new File(context.getFilesDir(), defaultDirName);
    }

    public static String getPrdDir(Context context, String taskId) {
        if (!TextUtils.isEmpty(taskId)) {
            String businessId = MediaConfigUtils.getBusinessId(taskId);
            // The prd subfolder of the cache manager's path for this business and task, created if
            // missing. An empty taskId returns "" and touches no files.
            File dir = new File(SSZMediaCacheManager.getInstance(context).getController().resourceBusinessPath(businessId, taskId), "prd");
            FileUtils2.ensureDirectory(dir);
            return dir.getPath();
        }
        return "";
    }

    public static String getTmpDir(Context context, String taskId) {
        if (!TextUtils.isEmpty(taskId)) {
            String businessId = MediaConfigUtils.getBusinessId(taskId);
            File dir = new File(SSZMediaCacheManager.getInstance(context).getController().resourceBusinessPath(businessId, taskId), "tmp");
            FileUtils2.ensureDirectory(dir);
            return dir.getPath();
        }
        return "";
    }

    public static String getInternalPath(Context context, String dir) {
        File internalDir = getInternalDir(context, dir);
        FileUtils2.ensureDirectory(internalDir);
        return internalDir.getPath();
    }

    // external files dir if available, otherwise the internal one
    public static File getDirOrFallback(Context context, String dir) {
        File ret = getExternalDir(context, dir);
        if (ret == null) {
            ret = getInternalDir(context, dir);
        }
        // Runs on whichever dir was chosen, so the internal fallback gets created as well.
        FileUtils2.ensureDirectory(ret);
        return ret;
    }

    public static File getFileIn(Context context, String filename, String dirType) {
        // dirType is the subfolder name given to getDirOrFallback; null or empty selects the
        // default folder.
        return new File(getDirPath(context, dirType), filename);
    }

    public static String getFilePath(Context context, String filename, String dirType) {
        return new File(getDirPath(context, dirType), filename).getPath();
    }

    public static String getDirPath(Context context, String dirType) {
        File dir = getDirOrFallback(context, dirType);
        return dir.getPath();
    }
}
