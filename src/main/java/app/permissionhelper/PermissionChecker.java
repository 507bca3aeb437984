package app.permissionhelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks the draw-over-other-apps permission; when it is missing, opens the system settings page
 * for it with the caller's request code, so the return reaches the caller's onActivityResult.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /**
     * True when the app may draw overlays (always below API 23). Otherwise the settings page is
     * opened and false is returned.
     */
    public static boolean check(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
        return false;
    }
}
