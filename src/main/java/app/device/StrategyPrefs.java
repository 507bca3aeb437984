/*
 * Reads and writes booleans in one private SharedPreferences file, returning the default or
 * skipping the write when no app Context is registered or the access throws.
 */
package app.device;

import android.content.Context;

public class StrategyPrefs {
    private static final String SP_NAME = "sp_upload_sdk_strategy";

    public static boolean getBoolean(String key, boolean defValue) {
        Context context = MmsSdkUtils.getAppContext();
        if (context == null) {
            return defValue;
        }
        try {
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putBoolean(String key, boolean value) {
        Context context = MmsSdkUtils.getAppContext();
        if (context == null) {
            return;
        }
        try {
            // apply() saves asynchronously, so this returns before the value reaches disk.
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
