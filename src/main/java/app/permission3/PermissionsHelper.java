package app.permission3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions for a React screen. A request's answer comes back through
 * onPermissionResult, which the screen calls from onRequestPermissionsResult.
 */
public class PermissionsHelper {
    public static final int REQUEST_CODE = 0x5250;

    public interface Callback {
        void onResult(List<Boolean> permissionResults);
    }

    private Callback pending;
    private String pendingHint;

    public void checkPermissions(Context context, List<String> permissions, Callback callback) {
        if (callback == null) {
            return;
        }
        if (permissions == null) {
            callback.onResult(null);
            return;
        }
        List<Boolean> results = new ArrayList<>();
        for (String permission : permissions) {
            results.add(ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED);
        }
        callback.onResult(results);
    }

    public void requestPermissions(Activity activity, List<String> permissions, String hintWhenDenied,
                                   Callback callback) {
        if (permissions == null || permissions.isEmpty()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        pending = callback;
        pendingHint = hintWhenDenied;
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE);
    }

    public void onPermissionResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        Callback callback = pending;
        pending = null;
        List<Boolean> results = new ArrayList<>();
        boolean denied = false;
        for (int grant : grantResults) {
            results.add(grant == PackageManager.PERMISSION_GRANTED);
            denied |= grant != PackageManager.PERMISSION_GRANTED;
        }
        if (denied && !TextUtils.isEmpty(pendingHint)) {
            Toast.makeText(activity, pendingHint, Toast.LENGTH_SHORT).show();
        }
        callback.onResult(results);
    }
}
