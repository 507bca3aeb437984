package appops;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;

/**
 * The app-op lookups that app.compat.PermissionChecker2 makes; modes are AppOpsManager's (0 is allowed).
 */
public final class AppOpsCompat {

    private AppOpsCompat() {
    }

    /** The app op that guards the permission, or null when it has none. */
    public static String permissionToOp(String permission) {
        return AppOpsManagerCompat.permissionToOp(permission);
    }

    /** Notes the op for the given package on behalf of the caller; a failure is a mode, not a throw. */
    public static int noteProxyOpNoThrow(Context context, String op, String proxiedPackageName) {
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, proxiedPackageName);
    }

    /**
     * For the app itself: from API 29 the op is checked, not noted, first for the calling uid with the
     * given package and then for proxyUid with the app's own op package; before 29 it is noted.
     */
    public static int checkOrNoteProxyOp(Context context, int proxyUid, String op, String proxiedPackageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            if (appOpsManager == null) {
                return AppOpsManager.MODE_ERRORED;
            }
            int checkProxiedMode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), proxiedPackageName);
            if (checkProxiedMode != AppOpsManager.MODE_ALLOWED) {
                return checkProxiedMode;
            }
            return appOpsManager.checkOpNoThrow(op, proxyUid, context.getOpPackageName());
        }
        return noteProxyOpNoThrow(context, op, proxiedPackageName);
    }
}
