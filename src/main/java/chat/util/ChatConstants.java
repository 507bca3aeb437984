/*
 * Reads the signed-in user's data through the SDK registry held by DialogManager2, returning null
 * or 0 when the registry, module or data is missing. Also checks whether an activity can no longer
 * be used.
 */
package chat.util;

import android.app.Activity;

import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sdk.modules.app.userinfo.UserInfoData;
import com.dalveren.sdk.modules.app.userinfo.UserInfoModule;

import sdkholder.DialogManager2;

public class ChatConstants {
    public static UserInfoData getUserInfo() {
        SDKRegistry registry = DialogManager2.getRegistry();
        if (registry != null) {
            UserInfoModule module = registry.getUserInfo();
            if (module != null) {
                return module.getUserInfo();
            }
        }
        return null;
    }

    public static long getUserId() {
        UserInfoData ud = getUserInfo();
        // 0 stands in as the id whenever no user info is available.
        if (ud == null)
            return 0;
        return ud.getUserId();
    }

    public static boolean isActivityGone(Activity activity) {
        // True for a null, finishing or destroyed activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
