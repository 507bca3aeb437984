package app.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.dalveren.addon.permissions.proto.PopupTapAction;

import java.util.ArrayList;
import java.util.List;

import app.permission2.CheckPermissionRequest;

/**
 * The app's permission provider for the React permission module: answers a check with the current
 * grant state of each permission (status 0 granted, 1 not granted) without showing any popup, and
 * knows the overlay permission as its one special permission.
 */
public class AppPermissionProvider implements PermissionProvider {

    private final Context context;

    public AppPermissionProvider(Context context) {
        this.context = context;
    }

    @Override
    public void requestPermissions(Context context, CheckPermissionRequest request, PermissionCallback callback) {
        List<Boolean> results = new ArrayList<>();
        List<Integer> statuses = new ArrayList<>();
        List<String> names = request.getPermissionList();
        if (names != null) {
            for (String name : names) {
                boolean granted = ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
                results.add(granted);
                statuses.add(granted ? 0 : 1);
            }
        }
        callback.onResult(results, statuses, PopupTapAction.NONE);
    }

    /**
     * Only the draw-over-other-apps permission is known; any other name has no entry.
     */
    @Override
    public PermissionEntry findPermission(String permissionName) {
        if (!Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissionName)) {
            return null;
        }
        return new PermissionEntry() {
            @Override
            public boolean isGranted() {
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            }

            @Override
            public String getName() {
                return Manifest.permission.SYSTEM_ALERT_WINDOW;
            }

            @Override
            public Intent getIntent() {
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
            }
        };
    }
}
