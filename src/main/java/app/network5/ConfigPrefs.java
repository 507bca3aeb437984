/*
 * Wrappers over the "sp_upload_sdk_strategy" SharedPreferences file that read and write the
 * endpoint config strategy and the upload strategy key, and read the config params. Reads fall
 * back to an empty string. Writes return the synchronous commit() result, or false when they
 * refuse input or catch an exception.
 */
package app.network5;

import android.content.Context;
import android.text.TextUtils;

import mmc.endpoint.SessionTracker;

public class ConfigPrefs {
    /**
     * Uses SessionTracker's app context, not a passed one; returns "" for a missing key but null
     * when that context is absent or the read throws.
     */
    public static String getSpString(String path, String name) {
        try {
            if(SessionTracker.getAppContext() != null) {
                return SessionTracker.getAppContext().getSharedPreferences(path, Context.MODE_PRIVATE).getString(name, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getEndpointConfigStrategy(Context context) {
        String ret = "";
        try {
            if(context != null) {
                ret = context.getSharedPreferences("sp_upload_sdk_strategy",
                        Context.MODE_PRIVATE).getString("sp_endpoint_config_strategy_key", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Empty or null strategies are refused up front, so a blank value never replaces a stored one.
     */
    public static boolean saveEndpointConfigStrategy(Context context, String strategy) {
        if(TextUtils.isEmpty(strategy)) {
            return false;
        }
        try {
            if(context != null) {
                return context.getSharedPreferences("sp_upload_sdk_strategy",
                        Context.MODE_PRIVATE).edit().putString("sp_endpoint_config_strategy_key", strategy).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Keeps the endpoint config also where the app's other processes read it. */
    public static boolean saveMultiProcess(Context context, String strategy) {
        // This writer has no try/catch, so an exception from getSharedPreferences or commit
        // reaches the caller.
        if(TextUtils.isEmpty(strategy) || context == null) {
            return false;
        }
        return context.getSharedPreferences("sp_upload_sdk_strategy",
                Context.MODE_MULTI_PROCESS).edit().putString("sp_endpoint_config_strategy_key", strategy).commit();
    }

    public static boolean saveUploadStrategyKey(Context context, String strategyKey) {
        // Nothing is checked first: a null context throws and is caught, returning false, and an
        // empty or null key is written as given.
        try {
            return context.getSharedPreferences("sp_upload_sdk_strategy",
                    Context.MODE_PRIVATE).edit().putString("sp_upload_sdk_strategy_key", strategyKey).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getEndpointConfigParams() {
        // Goes through getSpString, so the result can be null when no app context is available.
        return getSpString("sp_upload_sdk_strategy", "sp_endpoint_config_params_key");
    }
}
