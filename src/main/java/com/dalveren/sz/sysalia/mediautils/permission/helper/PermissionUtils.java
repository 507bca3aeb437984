package com.dalveren.sz.sysalia.mediautils.permission.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The permissions that let the picker read the device's photos and videos, by platform level:
 * the media permissions from API 33 (with the partial "user selected" grant from API 34), the
 * storage permission before.
 */
public final class PermissionUtils {

    public static final PermissionUtils INSTANCE = new PermissionUtils();

    private PermissionUtils() {
    }

    public String[] getReadStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 34) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    /**
     * True when reading media is granted; from API 34 the partial "user selected" grant counts.
     */
    public boolean hasReadStoragePermissions(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 34
                && granted(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return granted(context, "android.permission.READ_MEDIA_IMAGES")
                    && granted(context, "android.permission.READ_MEDIA_VIDEO");
        }
        return granted(context, "android.permission.READ_EXTERNAL_STORAGE");
    }

    private static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
