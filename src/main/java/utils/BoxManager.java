package utils;

import android.content.Context;

import java.io.File;

/**
 * Where camera captures are written: the caller's file when one is given, otherwise a new
 * time-stamped file in the app's cache folder; thumbnails sit beside their capture.
 */
public final class BoxManager {

    private BoxManager() {
    }

    public static File getOutputFile(Context context, File file) {
        File out = file != null ? file : new File(new File(context.getCacheDir(), "camera"),
                "capture_" + System.currentTimeMillis());
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return out;
    }

    /** photo.jpg gives photo_thumb.jpg; a name without extension gets the suffix at its end. */
    public static File getThumbnailFile(File out) {
        String name = out.getName();
        int dot = name.lastIndexOf('.');
        String thumbName = dot > 0
                ? name.substring(0, dot) + "_thumb" + name.substring(dot)
                : name + "_thumb";
        return new File(out.getParentFile(), thumbName);
    }
}
