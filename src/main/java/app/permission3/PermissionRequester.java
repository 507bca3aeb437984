/*
 * Declares two permission operations, checking and requesting a list of permissions, and each
 * reports through PermissionsHelper.Callback.
 */
package app.permission3;

import java.util.List;

public interface PermissionRequester {
    public void checkAppPermissions(List<String> list, PermissionsHelper.Callback callback);
    public void requestPermissions(List<String> list, String message, PermissionsHelper.Callback callback);
}
