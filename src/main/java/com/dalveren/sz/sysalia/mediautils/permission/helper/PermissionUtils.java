package com.dalveren.sz.sysalia.mediautils.permission.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The storage permissions the media pickers need for the running Android version: before 13 the
 * external-storage read permission, from 13 the media permissions of each kind, and from 14 also
 * the partial "selected photos" grant, which counts as access to images and videos.
 * Callers use the single instance, INSTANCE.
 */
public final class PermissionUtils {

    public static final PermissionUtils INSTANCE = new PermissionUtils();

    private static final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";

    private PermissionUtils() {
    }

    public String[] getReadStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 34) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    READ_MEDIA_VISUAL_USER_SELECTED};
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public String[] getReadAudioPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public boolean hasReadStoragePermissions(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 34 && isGranted(context, READ_MEDIA_VISUAL_USER_SELECTED)) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return isGranted(context, Manifest.permission.READ_MEDIA_IMAGES)
                    && isGranted(context, Manifest.permission.READ_MEDIA_VIDEO);
        }
        return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasReadAudioPermissions(Context context) {
        if (context == null) {
            return false;
        }
        for (String permission : getReadAudioPermissions()) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
