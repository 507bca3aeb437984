/*
 * Checks a permission in two stages. First comes the Context permission check; then, if the
 * permission maps to an app op, that op is checked or noted through AppOpsCompat for a package.
 * checkCallingPermission and checkSelfPermission only choose the pid, uid and package before
 * handing off to checkPermissionForUid.
 */
package app.compat;

import android.content.Context;
import android.os.Binder;
import android.os.Process;

import androidx.core.util.ObjectsCompat;

public final class PermissionChecker2 {

    // Returns 0 when granted, -1 when the permission is denied, -2 when the app op denies it.
    public static int checkPermissionForUid(Context context, String permission, int pid, int uid, String packageName) {
        // Only -1 from checkPermission ends the check here; any other result goes on to the app-op
        // stage.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }

        String opString = appops.AppOpsCompat.permissionToOp(permission);
        // A permission with no app op is granted as soon as the first check passes.
        if (opString == null) {
            return 0;
        }
        if (packageName == null) {
            // With no package given, the first package found for the uid is used; a uid with no
            // packages is reported as denied (-1), not as an app-op denial.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            packageName = packages[0];
        }

        int noteMode;
        // When the uid and package are this app's own, checkOrNoteProxyOp is used; otherwise
        // noteProxyOpNoThrow notes the op for that package.
        if (Process.myUid() == uid && ObjectsCompat.equals(context.getPackageName(), packageName)) {
            noteMode = appops.AppOpsCompat.checkOrNoteProxyOp(context, uid, opString, packageName);
        } else {
            noteMode = appops.AppOpsCompat.noteProxyOpNoThrow(context, opString, packageName);
        }
        // Any non-zero mode maps to -2, not just one particular mode.
        return noteMode == 0 ? 0 : -2;
    }

    public static int checkCallingPermission(Context context, String permission) {
        // The calling package is known only when the call comes from this same process; for other
        // callers it stays null and is looked up from the calling uid.
        String callingPkg = Binder.getCallingPid() == Process.myPid() ? context.getPackageName() : null;
        return checkPermissionForUid(context, permission, Binder.getCallingPid(), Binder.getCallingUid(), callingPkg);
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Passing this app's own package skips the uid package lookup and takes the own-uid branch
        // for the app-op check.
        return checkPermissionForUid(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
